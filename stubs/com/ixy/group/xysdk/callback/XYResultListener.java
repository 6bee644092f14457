package com.ixy.group.xysdk.callback;

import android.os.Bundle;

/** Stand-in of the XY core SDK's result listener. */
public interface XYResultListener {
    void onSuccess(Bundle bundle);

    void onFail(int code, String msg);
}
