package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/** Stand-in of the UC game SDK's call parameters (see cn.uc.gamesdk.UCGameSdk). */
public class SDKParams extends HashMap<String, Object> {
}
