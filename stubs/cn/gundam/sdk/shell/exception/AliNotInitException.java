package cn.gundam.sdk.shell.exception;

/** Stand-in of the UC game SDK's error for a call before init (see cn.uc.gamesdk.UCGameSdk). */
public class AliNotInitException extends Exception {
}
