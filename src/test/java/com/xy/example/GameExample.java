/*
 * Plays a whole session end to end, printing every callback to standard output: it starts the game
 * server, sets up the ad SDK and JiuYouHelper from one InitParams, then logs in, submits a role,
 * pays, loads and shows a reward video, logs out and exits. Both SDKs take initApp before init, as
 * in their tests. Nothing is asserted; the printed lines are the result.
 */
package com.xy.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSdk;

import com.ixy.group.xysdk.callback.XYResultListener;
import com.ixy.group.xysdk.model.init.InitParams;
import com.ixy.group.xysdk.pay.MPayInfo;
import com.xy.adsdk.XYAdCallback;
import com.xy.adsdk.XYAdSDK;
import com.xy.jiuyousdk.JiuYouHelper;
import com.xy.jiuyousdk.JiuYouResultCallback;

import gameserver.GameServer;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game's part, run under Robolectric in a JVM of its own (mvn -q test-compile exec:exec):
 * the exit that the player confirms at the end ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() throws Exception {
        // Pay queries the order from this server; JiuYouHelperTest expects billing 203 when the
        // server is stopped.
        GameServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InitParams params = new InitParams();
        params.setGameId("123");
        params.setLandScape(0);
        // NGAdSdk.init fails on an empty app id, and XYAdSDKTest expects loads to fail when either
        // id is empty.
        params.setGuangAppid("ad-app-1");
        params.setGuaranteedRewordId("reward-slot-1");

        XYAdSDK ads = XYAdSDK.getInstance();
        ads.initApp(RuntimeEnvironment.getApplication(), params);
        ads.init(activity, activity, new XYAdCallback() {
            @Override public void onAdLoadSuccess(int adType) { print("onAdLoadSuccess", adType); }
            @Override public void onAdLoadFail(int adType) { print("onAdLoadFail", adType); }
            @Override public void onAdShow(int adType) { print("onAdShow", adType); }
            @Override public void onAdClicked(int adType) { print("onAdClicked", adType); }
            @Override public void onAdClose(int adType) { print("onAdClose", adType); }
            @Override public void onAdFail(int adType) { print("onAdFail", adType); }
            @Override public void onRewarded() { print("onRewarded"); }
        });
        JiuYouHelper game = JiuYouHelper.getInstance();
        // UCGameSdk.initSdk succeeds only with a game id above 0, so "123" gives initSuccess.
        game.initApp(RuntimeEnvironment.getApplication(), params);
        game.init(activity, activity, new JiuYouResultCallback() {
            @Override public void initSuccess() { print("initSuccess"); }
            @Override public void onLoginSuccess(String info) { print("onLoginSuccess", info); }
            @Override public void onLoginFail(int code, String msg) { print("onLoginFail", code, msg); }
            @Override public void onLogout() { print("onLogout"); }
            @Override public void inBillingResult(int code, String msg) { print("inBillingResult", code, msg); }
        });

        // UCGameSdk.login answers at once with a random id, printed inside onLoginSuccess's info.
        game.login();
        HashMap<String, String> role = new HashMap<>();
        role.put("roleId", "r1");
        role.put("roleName", "Hero");
        role.put("roleLevel", "10");
        role.put("serverId", "s1");
        role.put("serverName", "North");
        role.put("timeCreate", "1700000000");
        // UCGameSdk throws IllegalArgumentException if any role key is null; JiuYouHelperTest
        // shows serverId becoming zoneId, serverName zoneName and timeCreate roleCTime.
        game.submitRoleData(role);
        // All seven keys UCGameSdk.pay requires are present; JiuYouHelperTest expects no billing
        // report when they are not.
        game.pay(new MPayInfo(), "{\"callbackInfo\":\"cb\",\"notifyUrl\":\"http://127.0.0.1/notify\","
                + "\"amount\":\"6.00\",\"cpOrderId\":\"order-1\",\"accountId\":\"acc\","
                + "\"signType\":\"MD5\",\"sign\":\"abc\"}");
        // Runs the tasks queued on the main looper, after which the tests find the billing result
        // delivered; without it, the result may not be printed.
        shadowOf(Looper.getMainLooper()).idle();
        ads.loadVideo();
        ads.showVideo();
        // UCGameSdk.logout delivers event 13, printed as onLogout.
        game.logout();
        // UCGameSdk.exit only logs that the dialog is shown; nothing reaches the listener until an
        // answer event is delivered.
        game.exit(activity, new XYResultListener() {
            @Override public void onSuccess(Bundle bundle) { print("exit onSuccess", bundle); }
            @Override public void onFail(int code, String msg) { print("exit onFail", code, msg); }
        });
        // The player confirms the exit dialog: the listener hears it and the process ends.
        UCGameSdk.defaultSdk().deliverEvent(15, "confirmed");
    }

    /**
     * Joins the call name and each argument with single spaces through their toString, so
     * print("onLoginFail", 203, "x") prints "onLoginFail 203 x" and a null argument prints as
     * null.
     */
    private static void print(String call, Object... args) {
        StringBuilder line = new StringBuilder(call);
        for (Object arg : args) {
            line.append(' ').append(arg);
        }
        System.out.println(line);
    }
}
