package com.ixy.group.util;

import android.util.Log;

/** Stand-in of the XY core SDK's logger: writes to android.util.Log under one tag. */
public final class LogUtils {
    private static final String TAG = "XYSDK";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
