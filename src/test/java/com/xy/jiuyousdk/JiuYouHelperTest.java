/*
 * Checks JiuYouHelper's mapping of UCGameSdk events onto JiuYouResultCallback and XYResultListener
 * reports under Robolectric. Both the helper and UCGameSdk.defaultSdk are single shared instances,
 * so setUp inits with game id 123 (delivering initSuccess) and tearDown calls onDestroy. UCGameSdk
 * answers at once on the calling thread, and tests play the player's actions, such as a failed
 * login, an account switch or a cancelled exit, by calling deliverEvent themselves. Pay tests also
 * start a GameServer whose paid orders decide the billing result.
 */
package com.xy.jiuyousdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSdk;

import com.ixy.group.xysdk.callback.XYResultListener;
import com.ixy.group.xysdk.model.init.InitParams;
import com.ixy.group.xysdk.pay.MPayInfo;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JiuYouHelperTest {
    private final List<String> calls = new ArrayList<>();
    private final JiuYouResultCallback callback = new JiuYouResultCallback() {
        @Override public void initSuccess() { calls.add("initSuccess"); }
        @Override public void onLoginSuccess(String info) { calls.add("loginSuccess " + info); }
        @Override public void onLoginFail(int code, String msg) { calls.add("loginFail " + code + " " + msg); }
        @Override public void onLogout() { calls.add("logout"); }
        @Override public void inBillingResult(int code, String msg) { calls.add("billing " + code + " " + msg); }
    };
    private final JiuYouHelper helper = JiuYouHelper.getInstance();
    private final UCGameSdk sdk = UCGameSdk.defaultSdk();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        start("123");
    }

    @After
    public void tearDown() {
        // noEventReachesTheCallbackAfterOnDestroy expects onDestroy to cut the callback off from
        // events; because UCGameSdk is shared, skipping it could let a later test's events reach
        // an earlier test's callback.
        helper.onDestroy();
    }

    private void start(String gameId) {
        InitParams params = new InitParams();
        params.setGameId(gameId);
        params.setLandScape(0);
        helper.initApp(RuntimeEnvironment.getApplication(), params);
        helper.init(activity, activity, callback);
    }

    @Test
    public void initSucceedsOnlyWithAGameIdAboveZero() {
        assertEquals(Arrays.asList("initSuccess"), calls);

        // Ends the setUp session first so only the session started with "0" is listening.
        helper.onDestroy();
        calls.clear();
        start("0");
        assertEquals(Collections.emptyList(), calls);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("XYSDK");
        // The test expects no report at all for game id 0, only the logged message under the XYSDK
        // tag.
        assertTrue(logs.stream().anyMatch(item -> item.msg.contains("gameId未配置")));
    }

    @Test
    public void loginReportsTheSessionIdOrTheFailure() throws Exception {
        calls.clear();
        helper.login();
        assertEquals(1, calls.size());
        // The success info is JSON; the test reads its sid field, which must be non-empty.
        String sid = new JSONObject(calls.get(0).substring("loginSuccess ".length())).getString("sid");
        assertTrue(!sid.isEmpty());

        calls.clear();
        sdk.deliverEvent(5, "wrong password");
        // The expected message is fixed: the "wrong password" argument does not appear in the
        // report.
        assertEquals(Arrays.asList("loginFail 203 登录失败"), calls);
    }

    @Test
    public void logoutAndAccountSwitchBothReportLogout() {
        calls.clear();
        helper.logout();
        // logout() makes UCGameSdk deliver event 13; event 23 plays an account switch, and the
        // test expects both to reach onLogout.
        sdk.deliverEvent(23, "new-sid");
        assertEquals(Arrays.asList("logout", "logout"), calls);
    }

    @Test
    public void submitRoleDataRenamesTheServerAndTimeKeys() {
        HashMap<String, String> role = new HashMap<>();
        role.put("roleId", "r1");
        role.put("roleName", "Hero");
        role.put("roleLevel", "10");
        role.put("serverId", "s1");
        role.put("serverName", "North");
        role.put("timeCreate", "1700000000");
        helper.submitRoleData(role);
        // UCGameSdk logs the params map last, and a HashMap prints as key=value pairs, so the
        // checks below find each renamed key in that text.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UCGameSdk");
        String got = logs.get(logs.size() - 1).msg;
        for (String pair : new String[] {"roleId=r1", "roleName=Hero", "roleLevel=10",
                "roleCTime=1700000000", "zoneId=s1", "zoneName=North"}) {
            assertTrue(got, got.contains(pair));
        }
    }

    @Test
    public void cancelledExitReportsFailToTheListener() {
        List<String> exitCalls = new ArrayList<>();
        helper.exit(activity, new XYResultListener() {
            @Override public void onSuccess(Bundle bundle) { exitCalls.add("success"); }
            @Override public void onFail(int code, String msg) { exitCalls.add(code + " " + msg); }
        });
        // Event 16 plays the player cancelling the dialog; the listener gets 203 with a fixed
        // message, not the "cancel" argument.
        sdk.deliverEvent(16, "cancel");
        assertEquals(Arrays.asList("203 取消退出"), exitCalls);
    }

    @Test
    public void noEventReachesTheCallbackAfterOnDestroy() {
        calls.clear();
        helper.onDestroy();
        // Events 13 and 5 would otherwise report logout and a login failure.
        sdk.deliverEvent(13, null);
        sdk.deliverEvent(5, "late");
        assertEquals(Collections.emptyList(), calls);
    }

    /**
     * Builds a pay JSON holding every key UCGameSdk.pay requires, then idles the main looper so
     * the billing result arrives before the caller asserts.
     */
    private void pay(String cpOrderId) {
        helper.pay(new MPayInfo(), "{\"callbackInfo\":\"cb\",\"notifyUrl\":\"http://127.0.0.1/notify\","
                + "\"amount\":\"6.00\",\"cpOrderId\":\"" + cpOrderId + "\",\"accountId\":\"acc\","
                + "\"signType\":\"MD5\",\"sign\":\"abc\"}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payReportsTheStateTheGameServerHolds() throws Exception {
        GameServer server = GameServer.start();
        try {
            server.markPaid("order-paid");
            calls.clear();
            pay("order-paid");
            pay("order-unpaid");
            // UCGameSdk.pay delivers the same events for both orders, so only the server's paid
            // state tells 0 apart from 203.
            assertEquals(Arrays.asList("billing 0 支付成功", "billing 203 支付取消"), calls);
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running into
            // other tests.
            server.stop();
        }
    }

    @Test
    public void payErrorPaths() throws Exception {
        GameServer server = GameServer.start();
        server.markPaid("order-1");
        server.stop();
        calls.clear();
        // The order was marked paid but the server is stopped, so the query can't reach it and the
        // test expects the same 203 as an unpaid order.
        pay("order-1");
        assertEquals(Arrays.asList("billing 203 支付取消"), calls);

        calls.clear();
        // This JSON lacks five of the seven keys UCGameSdk.pay requires; the test expects no
        // billing report at all.
        helper.pay(new MPayInfo(), "{\"cpOrderId\":\"order-2\",\"amount\":\"6.00\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), calls);
    }
}
