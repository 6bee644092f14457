package com.ixy.group.http.api;

/** Stand-in of the XY core SDK's server answer: code, message and the encoded data field. */
public class ResponseData {
    private final int code;
    private final String msg;
    private final String data;

    public ResponseData(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
