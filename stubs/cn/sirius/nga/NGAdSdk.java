package cn.sirius.nga;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.sirius.nga.ad.NGAdBase;
import cn.sirius.nga.ad.NGRewardVideoAd;
import cn.sirius.nga.config.AdPlacement;
import cn.sirius.nga.config.NGAdConfig;

/**
 * Stand-in of the NG ad SDK, which can't be had here: init checks the app id, start makes the SDK
 * ready, and a ready SDK loads a reward video for any non-empty code id, at once and in-process:
 * the ad is reported loaded, then cached and ready to show.
 */
public final class NGAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static boolean initialized;
    private static boolean ready;

    private NGAdSdk() {
    }

    public static void init(Context context, NGAdConfig config, Callback callback) {
        ready = false;
        initialized = !TextUtils.isEmpty(config.getAppId());
        if (initialized) {
            callback.success();
        } else {
            callback.fail(1001, "app id is empty");
        }
    }

    public static void start(Callback callback) {
        if (!initialized) {
            callback.fail(1002, "sdk is not initialized");
            return;
        }
        ready = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static AdManager getAdManager() {
        return new AdManager();
    }

    public static final class AdManager {
        public AdNative createAdNative(Activity activity) {
            return new AdNative();
        }
    }

    public static final class AdNative {
        public void loadRewardVideoAd(AdPlacement placement, NGAdBase.RewardVideoAdListener listener) {
            if (!ready) {
                listener.onError(2001, "sdk is not ready");
            } else if (TextUtils.isEmpty(placement.getCodeId())) {
                listener.onError(2002, "code id is empty");
            } else {
                NGRewardVideoAd ad = new NGRewardVideoAd(placement.getCodeId());
                listener.onRewardVideoAdLoad(ad);
                ad.cache();
                listener.onRewardVideoCached(ad);
            }
        }
    }
}
