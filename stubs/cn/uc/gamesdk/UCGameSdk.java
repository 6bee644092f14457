package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in of the UC game SDK, a sign-in and billing service that can't be had here. Results come
 * back as events through {@link #deliverEvent}, at once and on the calling thread. The pages the
 * real SDK shows are not drawn: what a player does on them (confirm or cancel the exit dialog, ask
 * to switch account, fail a login) is played by calling deliverEvent. Billing answers unpaid: the
 * pay page is closed without paying.
 */
public final class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static final UCGameSdk DEFAULT = new UCGameSdk();
    private static final String[] ROLE_KEYS =
            {"roleId", "roleName", "roleLevel", "roleCTime", "zoneId", "zoneName"};
    private static final String[] PAY_KEYS =
            {"callbackInfo", "notifyUrl", "amount", "cpOrderId", "accountId", "signType", "sign"};

    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<>();
    private boolean initialized;

    private UCGameSdk() {
    }

    public static UCGameSdk defaultSdk() {
        return DEFAULT;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    /**
     * Calls each registered receiver's own methods marked {@code @Subscribe(event = event)}, with
     * arg where the method takes one.
     */
    public void deliverEvent(int event, Object arg) {
        for (SDKEventReceiver receiver : receivers) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                method.setAccessible(true);
                try {
                    if (method.getParameterCount() == 1) {
                        method.invoke(receiver, arg);
                    } else {
                        method.invoke(receiver);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("event " + event + " failed in " + method, e);
                }
            }
        }
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        requireActivity(activity);
        Object gameParams = params.get("gameParams");
        initialized = gameParams instanceof ParamInfo && ((ParamInfo) gameParams).getGameId() > 0;
        if (initialized) {
            deliverEvent(1, null);
        } else {
            deliverEvent(2, "gameParams holds no game id above 0");
        }
    }

    public void login(Activity activity, SDKParams params)
            throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        deliverEvent(4, UUID.randomUUID().toString());
    }

    public void logout(Activity activity, SDKParams params)
            throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        deliverEvent(13, null);
    }

    public void pay(Activity activity, SDKParams params)
            throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        requireKeys(params, PAY_KEYS);
        OrderInfo orderInfo = new OrderInfo((String) params.get("cpOrderId"));
        deliverEvent(7, orderInfo);
        deliverEvent(8, orderInfo);
    }

    public void submitRoleData(Context context, SDKParams params)
            throws AliLackActivityException, AliNotInitException {
        requireReady(context);
        requireKeys(params, ROLE_KEYS);
        Log.i(TAG, "submitRoleData " + params);
    }

    /** Opens the exit dialog; the player's answer comes as event 15 (confirm) or 16 (cancel). */
    public void exit(Activity activity, SDKParams params)
            throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        Log.i(TAG, "exit dialog shown");
    }

    private void requireReady(Context context) throws AliLackActivityException, AliNotInitException {
        requireActivity(context);
        if (!initialized) {
            throw new AliNotInitException();
        }
    }

    private static void requireActivity(Context context) throws AliLackActivityException {
        if (context == null) {
            throw new AliLackActivityException();
        }
    }

    private static void requireKeys(SDKParams params, String[] keys) {
        for (String key : keys) {
            if (params.get(key) == null) {
                throw new IllegalArgumentException(key + " is missing");
            }
        }
    }
}
