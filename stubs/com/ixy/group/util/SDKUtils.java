package com.ixy.group.util;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Stand-in of the XY core SDK's utilities: the game server sends its data fields in Base64. */
public class SDKUtils {
    public SDKUtils(Context context) {
    }

    public String decodeSpecial(String data) {
        return new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
    }
}
