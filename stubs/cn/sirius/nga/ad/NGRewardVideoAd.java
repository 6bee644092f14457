package cn.sirius.nga.ad;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in of a loaded NG reward video (see cn.sirius.nga.NGAdSdk): it is ready once its video is
 * cached, and showing it plays the whole video to its interaction listener, ending in a valid
 * reward and a close.
 */
public class NGRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public class MediationManager {
        public boolean isReady() {
            return cached;
        }
    }

    private final String codeId;
    private boolean cached;
    private RewardAdInteractionListener listener;

    public NGRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    /** Stand-in only: NGAdSdk calls this when the video is on the device. */
    public void cache() {
        cached = true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationManager getMediationManager() {
        return new MediationManager();
    }

    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onVideoComplete();
        Bundle extraInfo = new Bundle();
        extraInfo.putString("codeId", codeId);
        listener.onRewardArrived(true, 0, extraInfo);
        listener.onAdClose();
    }
}
