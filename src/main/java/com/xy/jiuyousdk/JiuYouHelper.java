/*
 * Bridges the UCGameSdk game platform to a JiuYouResultCallback. initApp copies the game id and
 * the orientation flag from InitParams. init registers an event receiver and starts the platform,
 * and login, logout, pay, submitRoleData and exit then forward requests to it. Results come back
 * asynchronously through annotated receiver methods. These turn platform events into callback
 * calls, exit listener calls, or an order query through HttpManager. The activity, context,
 * callback and HTTP client stored by init are used by later calls, so init must run first.
 * onDestroy unregisters the receiver.
 */
package com.xy.jiuyousdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.ixy.group.http.api.HttpManager;
import com.ixy.group.http.api.ResponseData;
import com.ixy.group.http.client.OpenCallBack;
import com.ixy.group.util.LogUtils;
import com.ixy.group.util.SDKUtils;
import com.ixy.group.xysdk.callback.XYResultListener;
import com.ixy.group.xysdk.model.init.InitParams;
import com.ixy.group.xysdk.pay.MPayInfo;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class JiuYouHelper  {
    private static JiuYouHelper instance;

    public static JiuYouHelper getInstance(){
        if (instance == null) {
            synchronized (JiuYouHelper.class){
                if (instance == null){
                    instance = new JiuYouHelper();
                }
            }
        }
        return instance;
    }

    protected Context mContext;

    protected Activity mActivity;

    /**
     * Set by init; the receiver handlers and the order queries report through it.
     */
    protected JiuYouResultCallback mCallback;

    protected HttpManager httpManager;

    /**
     * Set by exit and read by the exit and exit-cancel event handlers.
     */
    protected XYResultListener exitResultListener;

    /**
     * Raw game id from InitParams. init parses it with Integer.parseInt, so by then it must be a
     * decimal integer string, or init throws NumberFormatException.
     */
    public String gameId = "";

    /**
     * Only 0 selects landscape in init; any other value, including this default of 1, selects
     * portrait.
     */
    public int isLandScape = 1;

    private SDKEventReceiver sdkEventReceiver;

    public UCGameSdk ucGameSdk;

    /**
     * A null game id or one equal to "0" is only logged; the value is still stored and reaches
     * parseInt in init.
     */
    public void initApp(Application application, InitParams param) {
        if (param.getGameId() == null||param.getGameId().equals("0")) {
            LogUtils.d("JiuYouHelper ---> gameId未配置");
        }
        gameId = param.getGameId();
        isLandScape = param.getLandScape();
    }

    /**
     * Queries an order's state after the payment page closes and maps it to inBillingResult. The
     * result is 0 only when the response code is 200 and the decoded data has state 1. A request
     * failure, a non-200 code or any other state gives 203, and a JSON parse error reports
     * nothing.
     */
    private void queryOrderRequest(String orderId) {
        // The request is posted to the main looper, so it starts on the main thread whatever
        // thread the event arrived on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                httpManager.queryOrderRequest(orderId, new OpenCallBack() {
                    @Override
                    public void onFail(int code, String msg) {
                        LogUtils.d("jiuyouSDK ---- queryOrderRequest onFail："+msg);
                        mCallback.inBillingResult(203, "支付取消");
                    }

                    @Override
                    public void onSuccess(ResponseData data) {
                        if (data.getCode() == 200) {
                            try {
                                // The response payload passes through SDKUtils.decodeSpecial
                                // before it is parsed as JSON.
                                String  decode = new SDKUtils(mContext).decodeSpecial(data.getData());
                                JSONObject datajson = new JSONObject(decode);
                                if (datajson.getInt("state") == 1){
                                    mCallback.inBillingResult(0, "支付成功");
                                }else{
                                    mCallback.inBillingResult(203, "支付取消");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            mCallback.inBillingResult(203, "支付取消");
                        }
                        LogUtils.d("jiuyouSDK ---- queryOrderRequest onSuccess:"+data.getMsg());
                    }
                });
            }
        });
    }

    public void init(Activity activity, Context context, JiuYouResultCallback callback) {
        LogUtils.d("jiuyouSDK -- init -- activity: " + activity);
        mActivity = activity;
        mContext = context;
        mCallback = callback;
        httpManager = new HttpManager(mContext);

        // Each private handler is selected by the event id in its @Subscribe annotation. The
        // receiver is registered before initSdk runs, so it is in place when init events arrive.
        sdkEventReceiver = new SDKEventReceiver() {
            @Subscribe(event = 1)
            private void onInitSucc() {
                LogUtils.d("jiuyouSDK init success");
                mCallback.initSuccess();
            }

            @Subscribe(event = 2)
            private void onInitFailed(String desc) {
                LogUtils.d( "jiuyouSDK init fail: " + desc);
            }

            @Subscribe(event = 4)
            private void onLoginSucc(String sid) {
                // The session id is wrapped as a JSON object with a single sid key before it is
                // passed to the callback.
                JSONObject loginInfoJo = new JSONObject();
                try {
                    loginInfoJo.put("sid", sid);
                    mCallback.onLoginSuccess(loginInfoJo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Subscribe(event = 5)
            private void onLoginFailed(String desc) {
                // Every login failure reaches the callback as code 203; the platform's description
                // is only logged.
                LogUtils.d("jiuyouSDK 登录失败: " + desc);
                mCallback.onLoginFail(203,"登录失败");
            }

            @Subscribe(event = 13)
            private void onLogoutSucc() {
                mCallback.onLogout();
            }

            @Subscribe(event = 14)
            private void onLogoutFailed() {
                LogUtils.w("jiuyouSDK 切换账号失败");
            }

            @Subscribe(event = 15)
            private void onExit(String desc) {
                // Reports success to the exit listener, then ends the process with System.exit(0),
                // so nothing after this runs.
                LogUtils.w("jiuyouSDK onExit");
                exitResultListener.onSuccess(new Bundle());
                System.exit(0);
            }

            @Subscribe(event = 16)
            private void onExitCancel(String desc) {

                exitResultListener.onFail(203,"取消退出");
            }

            @Subscribe(event = 7)
            private void onCreateOrderSucc(OrderInfo orderInfo) {
                LogUtils.d("jiuyouSDK onCreateOrderSucc orderInfo: " + orderInfo);
            }

            @Subscribe(event = 8)
            private void onPayUserExit(OrderInfo orderInfo) {
                // The payment outcome is not read from this event; the order id is checked through
                // queryOrderRequest instead.
                queryOrderRequest(orderInfo.getOrderId());
                LogUtils.d("jiuyouSDK：页面关闭");
            }

            @Subscribe(event = 23)
            private void onAccountSwitchRequest(final String sid) {
                // An account switch request is reported as a logout; the new sid is not passed on.
                mCallback.onLogout();
            }

        };

        UCGameSdk.defaultSdk().registerSDKEventReceiver(sdkEventReceiver);
        ucGameSdk  = UCGameSdk.defaultSdk();
        ParamInfo initParamInfo = new ParamInfo();
        // Throws NumberFormatException unless initApp left a decimal integer in gameId.
        initParamInfo.setGameId(Integer.parseInt(gameId));
        if(isLandScape == 0 ){
            initParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        }else{
            initParamInfo.setOrientation(UCOrientation.PORTRAIT);
        }
        SDKParams initSdkParams = new SDKParams();
        initSdkParams.put("gameParams", initParamInfo);
        initSdkParams.put("game_had_request_permission", true);
        // An AliLackActivityException here is only printed and no callback is made; the init
        // result is otherwise delivered through the receiver events.
        try {
            ucGameSdk.initSdk(activity, initSdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }

    }

    public void login(){
        LogUtils.d("jiuyouSDK -- login -- mActivity: " + mActivity);
        try {
            // Both the not-initialized and the missing-activity cases are only logged, and the
            // callback hears nothing; a login result arrives through the receiver events.
            ucGameSdk.login(mActivity, null);
        }catch (AliNotInitException e){
            e.printStackTrace();
            LogUtils.w("jiuyouSDK: sdk init fail");
        }
        catch (AliLackActivityException e) {
            e.printStackTrace();
            LogUtils.w("jiuyouSDK: sdk activity is null");
        }
    }

    public void logout(){
        LogUtils.d("jiuyouSDK -- logout -- mActivity: " + mActivity);
        try {
            // Both exceptions are ignored; a logout is reported only through the logout event
            // handler.
            UCGameSdk.defaultSdk().logout(mActivity, null);
        } catch (AliNotInitException | AliLackActivityException e) {
        }
    }
    /**
     * Reads seven required string fields from jsonStr and copies them into SDKParams under the
     * same keys. A missing field raises JSONException, which is printed and stops the payment
     * before the platform is called.
     */
    public void pay(final MPayInfo info, String jsonStr) {

        try {
            JSONObject json = new JSONObject(jsonStr);

            String callbackInfo = json.getString("callbackInfo");
            String notifyUrl = json.getString("notifyUrl");
            String amount = json.getString("amount");
            String cpOrderId = json.getString("cpOrderId");
            String accountId = json.getString("accountId");
            String signType = json.getString("signType");
            String sign = json.getString("sign");

            SDKParams sdkParams = new SDKParams();
            sdkParams.put("callbackInfo", callbackInfo);
            sdkParams.put("notifyUrl", notifyUrl);
            sdkParams.put("amount", amount);
            sdkParams.put("cpOrderId", cpOrderId);
            sdkParams.put("accountId", accountId);
            sdkParams.put("signType", signType);
            sdkParams.put("sign", sign);

            ucGameSdk.pay(mActivity, sdkParams);
        } catch (IllegalArgumentException e) {
            // Each platform exception is only logged; payment results arrive later through the
            // receiver events.
            LogUtils.w("jiuyou: 传⼊参数错误异常处理");
        } catch (AliNotInitException e) {
            LogUtils.w("jiuyou: 未初始化或正在初始化时，异常处理");
        } catch (AliLackActivityException e) {
            LogUtils.w("jiuyou: activity为空，异常处理");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the role fields into SDKParams, renaming timeCreate to roleCTime and serverId and
     * serverName to zoneId and zoneName. roleLevel and timeCreate must be present and numeric. A
     * missing one throws NullPointerException and a non-numeric one throws NumberFormatException,
     * both before the platform is called.
     */
    public  void  submitRoleData(HashMap<String, String> roleParam){

        SDKParams sdkparams = new SDKParams();
        sdkparams.put("roleId", roleParam.get("roleId"));
        sdkparams.put("roleName", roleParam.get("roleName"));
        sdkparams.put("roleLevel", Long.valueOf(Objects.requireNonNull(roleParam.get("roleLevel"))));
        sdkparams.put("roleCTime", Long.valueOf(Objects.requireNonNull(roleParam.get("timeCreate"))));
        sdkparams.put("zoneId", roleParam.get("serverId"));
        sdkparams.put("zoneName", roleParam.get("serverName"));
        try {
            UCGameSdk.defaultSdk().submitRoleData(mActivity, sdkparams);
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is stored before the request, so the exit or exit-cancel handler can answer it.
     */
    public void exit(Context context, XYResultListener listener) {
        exitResultListener = listener;
        try {
            ucGameSdk.exit(mActivity, null);
        } catch (AliNotInitException e) {
            e.printStackTrace();
            LogUtils.w("sdk init fail");
        }catch (AliLackActivityException e) {
            e.printStackTrace();
            LogUtils.w("sdk activity is null");
        }
    }


    /**
     * ucGameSdk and sdkEventReceiver are assigned only in init, so this must follow init.
     */
    public void onDestroy() {
        ucGameSdk.unregisterSDKEventReceiver(sdkEventReceiver);
    }
}
