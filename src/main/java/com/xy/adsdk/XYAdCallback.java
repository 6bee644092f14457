package com.xy.adsdk;

/**
 * The game hears reward-video results through this, handed in with XYAdSDK.init. The int is the
 * ad type; reward videos report 2.
 */
public interface XYAdCallback {
    void onAdLoadSuccess(int adType);
    void onAdLoadFail(int adType);
    void onAdShow(int adType);
    void onAdClicked(int adType);
    void onAdClose(int adType);
    void onAdFail(int adType);
    void onRewarded();
}
