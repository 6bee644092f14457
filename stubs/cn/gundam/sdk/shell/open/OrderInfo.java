package cn.gundam.sdk.shell.open;

/** Stand-in of the UC game SDK's order (see cn.uc.gamesdk.UCGameSdk). */
public class OrderInfo {
    private final String orderId;

    public OrderInfo(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
