package cn.gundam.sdk.shell.open;

/** Stand-in of the UC game SDK's screen orientation (see cn.uc.gamesdk.UCGameSdk). */
public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
