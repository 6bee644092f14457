package com.ixy.group.http.api;

import android.content.Context;

import com.ixy.group.http.client.OpenCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in of the XY core SDK's game-server client. The server's address is the system property
 * {@value #SERVER_URL_PROPERTY} (for example http://127.0.0.1:8080); the request runs on the
 * calling thread and its answer goes to the callback before the call returns.
 */
public class HttpManager {
    public static final String SERVER_URL_PROPERTY = "xy.server.url";

    public HttpManager(Context context) {
    }

    public void queryOrderRequest(String orderId, OpenCallBack callBack) {
        try {
            URL url = new URL(System.getProperty(SERVER_URL_PROPERTY) + "/order/query?orderId="
                    + URLEncoder.encode(orderId, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                callBack.onFail(status, "HTTP " + status);
                return;
            }
            JSONObject answer;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                answer = new JSONObject(body.toString(StandardCharsets.UTF_8.name()));
            }
            callBack.onSuccess(new ResponseData(answer.getInt("code"), answer.optString("msg"),
                    answer.optString("data")));
        } catch (IOException | JSONException e) {
            callBack.onFail(-1, e.toString());
        }
    }
}
