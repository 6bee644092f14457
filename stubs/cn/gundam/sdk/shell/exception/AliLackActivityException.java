package cn.gundam.sdk.shell.exception;

/** Stand-in of the UC game SDK's error for a missing activity (see cn.uc.gamesdk.UCGameSdk). */
public class AliLackActivityException extends Exception {
}
