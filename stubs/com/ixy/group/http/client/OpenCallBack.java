package com.ixy.group.http.client;

import com.ixy.group.http.api.ResponseData;

/** Stand-in of the XY core SDK's request callback (see com.ixy.group.http.api.HttpManager). */
public interface OpenCallBack {
    void onSuccess(ResponseData data);

    void onFail(int code, String msg);
}
