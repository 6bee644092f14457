package cn.gundam.sdk.shell.even;

/**
 * Stand-in of the UC game SDK's event receiver (see cn.uc.gamesdk.UCGameSdk): a subclass marks
 * its handlers with {@link Subscribe}.
 */
public abstract class SDKEventReceiver {
}
