/*
 * Runs XYAdSDK's reward-video flow under Robolectric with the NGAdSdk classes built here, and
 * checks the exact order of reports the callback writes into calls, each as the event name plus
 * the ad type. Every test runs initApp, then init with a live activity and the recording callback,
 * then loadVideo or showVideo.
 */
package com.xy.adsdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixy.group.xysdk.model.init.InitParams;
import com.xy.jiuyousdk.JiuYouAdHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XYAdSDKTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * When true, each load report calls showVideo from inside the callback, so a show begins while
     * the load is still being reported.
     */
    private boolean showOnLoad;
    private final XYAdCallback callback = new XYAdCallback() {
        @Override public void onAdLoadSuccess(int adType) {
            calls.add("loadSuccess " + adType);
            if (showOnLoad) {
                XYAdSDK.getInstance().showVideo();
            }
        }
        @Override public void onAdLoadFail(int adType) { calls.add("loadFail " + adType); }
        @Override public void onAdShow(int adType) { calls.add("show " + adType); }
        @Override public void onAdClicked(int adType) { calls.add("clicked " + adType); }
        @Override public void onAdClose(int adType) { calls.add("close " + adType); }
        @Override public void onAdFail(int adType) { calls.add("fail " + adType); }
        @Override public void onRewarded() { calls.add("rewarded"); }
    };
    private Activity activity;

    @Before
    public void setUp() {
        // The static JiuYouAdHelper.instance is nulled here and again before each second init in a
        // test, while XYAdSDK.getInstance keeps returning one object across tests.
        JiuYouAdHelper.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void initApp(String appId, String slotId) {
        InitParams params = new InitParams();
        params.setGuangAppid(appId);
        params.setGuaranteedRewordId(slotId);
        XYAdSDK.getInstance().initApp(RuntimeEnvironment.getApplication(), params);
    }

    @Test
    public void emptyIdsKeepTheStoredOnesAndInitLetsVideosLoad() {
        initApp("app-1", "slot-1");
        // Empty ids after good ones: the test expects loading still to work, so app-1 and slot-1
        // from the first call stay in use.
        initApp("", "");
        XYAdSDK.getInstance().init(activity, activity, callback);
        XYAdSDK.getInstance().loadVideo();
        // One loadVideo gives two reports because NGAdSdk's loader calls onRewardVideoAdLoad and
        // then onRewardVideoCached for each ad.
        assertEquals(Arrays.asList("loadSuccess 2", "loadSuccess 2"), calls);
    }

    @Test
    public void loadVideoFailsBeforeInitSucceededAndOnTheSdksError() {
        // NGAdSdk.init fails on an empty app id, so start fails and the SDK never becomes ready to
        // load.
        initApp("", "slot-1");
        XYAdSDK.getInstance().init(activity, activity, callback);
        XYAdSDK.getInstance().loadVideo();
        assertEquals(Arrays.asList("loadFail 2"), calls);

        calls.clear();
        // Without this reset the first test's rule would apply, and the empty slot here would keep
        // slot-1 from the first half.
        JiuYouAdHelper.instance = null;
        initApp("app-1", "");
        XYAdSDK.getInstance().init(activity, activity, callback);
        XYAdSDK.getInstance().loadVideo();
        assertEquals(Arrays.asList("loadFail 2"), calls);
    }

    @Test
    public void showVideoLoadsAnAdWhenNoneIsLoadedAndPlaysIt() {
        initApp("app-1", "slot-1");
        XYAdSDK.getInstance().init(activity, activity, callback);
        XYAdSDK.getInstance().showVideo();
        // No ad is loaded, so showVideo first loads one (two load reports); the played video then
        // reports show, a valid reward and close, and onVideoComplete adds no entry.
        assertEquals(Arrays.asList("loadSuccess 2", "loadSuccess 2", "show 2", "rewarded", "close 2"),
                calls);
    }

    @Test
    public void showVideoReportsWhenNoAdCanBeShown() {
        initApp("", "slot-1");
        XYAdSDK.getInstance().init(activity, activity, callback);
        XYAdSDK.getInstance().showVideo();
        assertEquals(Arrays.asList("loadFail 2"), calls);

        calls.clear();
        JiuYouAdHelper.instance = null;
        initApp("app-1", "slot-1");
        XYAdSDK.getInstance().init(activity, activity, callback);
        showOnLoad = true;
        XYAdSDK.getInstance().loadVideo();
        // Trace: the first load report asks for a show before NGAdSdk calls cache() on the ad,
        // giving fail 2; the cached report asks again and the ad plays.
        assertEquals(Arrays.asList("loadSuccess 2", "fail 2", "loadSuccess 2", "show 2", "rewarded",
                "close 2"), calls);
    }
}
