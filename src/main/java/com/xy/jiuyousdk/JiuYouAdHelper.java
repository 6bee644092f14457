/*
 * Wraps the NGAdSdk reward-video API in a singleton that keeps the host activity, the callback and
 * the last loaded ad. initApp must run first so the app id and the video placement id are copied
 * from InitParams. init then starts the library with that app id. On success it calls
 * NGAdSdk.start, and only start's success sets mAdInitSuccess. loadVideo refuses to run until that
 * flag is set; otherwise it loads an ad on the UI thread and stores it in mNGRewardVideoAd.
 * showVideo attaches listeners to the stored ad, shows it when ready and clears the field, so each
 * loaded ad is shown once. Every callback method that takes an int receives 2.
 */
package com.xy.jiuyousdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.sirius.nga.NGAdSdk;
import cn.sirius.nga.ad.NGAdBase;
import cn.sirius.nga.ad.NGRewardVideoAd;
import cn.sirius.nga.config.AdPlacement;
import cn.sirius.nga.config.LocationProvider;
import cn.sirius.nga.config.NGAdConfig;
import cn.sirius.nga.config.NGCustomController;

import com.ixy.group.util.LogUtils;
import com.ixy.group.view.ProgressDialog;
import com.ixy.group.xysdk.model.init.InitParams;
import com.xy.adsdk.XYAdCallback;

import java.util.List;

public class JiuYouAdHelper {
    private static String TAG = "JiuYouAdHelper";

    /**
     * Stays empty unless initApp receives a non-empty id; init passes it to the ad config as it
     * is.
     */
    private String appId = "";

    /**
     * Ad code position id used by loadVideo; it is empty until initApp sets it.
     */
    private String videoPosId = "";

    public static JiuYouAdHelper instance = null;

    private Activity mActivity;

    private ProgressDialog progressDialog;
    //播放视频广告的Api对象
    private NGRewardVideoAd mNGRewardVideoAd;

    /**
     * Set by init; loadVideo and showVideo call it without a null check, so init must come before
     * them.
     */
    private XYAdCallback mAdCallback;

    /**
     * Becomes true only after both NGAdSdk.init and NGAdSdk.start report success; nothing resets
     * it.
     */
    private boolean mAdInitSuccess = false;

    public static JiuYouAdHelper getInstance() {
        if(instance == null){
            synchronized (JiuYouAdHelper.class){
                if (instance == null) {
                    instance = new JiuYouAdHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Copies each of the two ids only when it is non-empty; otherwise it logs a warning and keeps
     * the previous value, which starts empty.
     */
    public void initApp(Application application, InitParams param) {
        if (param.getGuangAppid().equals("")||TextUtils.isEmpty(param.getGuangAppid())) {
            Log.w(TAG, " ---------appId 为空");
        }else{
            appId = param.getGuangAppid();
        }
        if (param.getGuaranteedRewordId().equals("")||TextUtils.isEmpty(param.getGuaranteedRewordId())) {
            Log.w(TAG, " ---------videoPosId 为空");

        }else{
            videoPosId = param.getGuaranteedRewordId();
        }
    }

    /**
     * Stores the activity and the callback, then starts the library asynchronously. The method
     * returns before the result is known, so a loadVideo call made right after init can still see
     * mAdInitSuccess as false.
     */
    public void init(Activity activity, XYAdCallback callBack) {
        mActivity = activity;
        mAdCallback = callBack;

        NGAdSdk.init(activity, new NGAdConfig.Builder()
                .setAppId(appId)
                .setCustomController(new NGCustomController() {
                    // Each override in this controller only returns the base NGCustomController
                    // result, so the library gets the base class behavior for every query.
                    @Override
                    public boolean isCanUseLocation() {
                        return super.isCanUseLocation();
                    }

                    @Override
                    public LocationProvider getLocation() {
                        return super.getLocation();
                    }

                    @Override
                    public boolean alist() {
                        return super.alist();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return super.isCanUsePhoneState();
                    }

                    @Override
                    public String getDevImei() {
                        return super.getDevImei();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return super.isCanUseWifiState();
                    }

                    @Override
                    public String getMacAddress() {
                        return super.getMacAddress();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return super.isCanUseWriteExternal();
                    }

                    @Override
                    public boolean isCanUseOaid() {
                        return super.isCanUseOaid();
                    }

                    @Override
                    public String getDevOaid() {
                        return super.getDevOaid();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return super.isCanUseAndroidId();
                    }

                    @Override
                    public String getAndroidId() {
                        return super.getAndroidId();
                    }

                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return super.isCanUsePermissionRecordAudio();
                    }

                    @Override
                    public List<String> getCustomAppList() {
                        return super.getCustomAppList();
                    }

                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }

                    @Override
                    public List<String> getCustomDevImeis() {
                        return super.getCustomDevImeis();
                    }
                })
                .build(), new NGAdSdk.Callback() {
            @Override
            public void success() {
                // start is issued only after init succeeds, and only start's success sets the
                // ready flag. Failures of init or start are only logged, so later loadVideo calls
                // report onAdLoadFail(2).
                LogUtils.d(TAG + " --- ng ad sdk init success");
                //SDK初始化成功后，调用start
                NGAdSdk.start(new NGAdSdk.Callback() {
                    @Override
                    public void success() {
                        LogUtils.d(TAG + " --- ng ad sdk start success:" + NGAdSdk.isSdkReady());
                        mAdInitSuccess = true;
                    }

                    @Override
                    public void fail(int code, String msg) {
                        LogUtils.w(TAG + " --- ng ad sdk start fail: code = "+code + " msg = "+msg);
                    }
                });

            }

            @Override
            public void fail(int code, String msg) {
                LogUtils.w(TAG + " --- ng ad sdk init fail");
            }
        });
    }

    /**
     * 加载视频广告素材
     */
    public void loadVideo() {
        // A load before the library is ready fails at once, and the failure is reported on the
        // caller's thread.
        if(!mAdInitSuccess){
            mAdCallback.onAdLoadFail(2);
            return;
        }

        // Loading is posted to the activity's UI thread, so the result arrives through the
        // listener after this method returns.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The placement takes its code id from videoPosId, and the orientation value 1 is
                // passed unchanged.
                AdPlacement adPlacement = new AdPlacement.Builder()
                        .setCodeId(videoPosId) //广告代码位Id
                        .setOrientation(1)
                        .build();
                // A new ad native object is created from mActivity for every load request.
                NGAdSdk.getAdManager().createAdNative(mActivity).loadRewardVideoAd(adPlacement, new NGAdBase.RewardVideoAdListener(){
                    @Override
                    public void onError(int code, String message) {
                        LogUtils.w(TAG + "loadRewardVideoAd error:" + message);
                        mAdCallback.onAdLoadFail(2);
                    }

                    @Override
                    public void onRewardVideoAdLoad(NGRewardVideoAd rewardVideoAd) {
                        mNGRewardVideoAd = rewardVideoAd;
                        mAdCallback.onAdLoadSuccess(2);
                    }

                    // The loaded and cached events both store the ad and report success, so one
                    // load can call onAdLoadSuccess(2) twice, and the later ad object replaces the
                    // earlier one.
                    @Override
                    public void onRewardVideoCached(NGRewardVideoAd rewardVideoAd) {
                        mNGRewardVideoAd = rewardVideoAd;
                        mAdCallback.onAdLoadSuccess(2);
                    }
                });
            }
        });
    }

    /**
     * 展示播放视频
     */
    public void showVideo() {
        // All showing work, including the ready check, runs on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no stored ad, this branch calls loadVideo to fetch one; loadVideo reports
                // through onAdLoadFail(2) when the library is not ready.
                if (mNGRewardVideoAd == null) { //广告素材没有加载出来，需要再加载一次
                    loadVideo();
                    if (mNGRewardVideoAd != null) {
                        showVideo();
                    }
                } else {
                    //广告展示回调
                    mNGRewardVideoAd.setRewardAdInteractionListener(new NGRewardVideoAd.RewardAdInteractionListener(){

                        // Each playback event maps to one callback. A show becomes onAdShow, a bar
                        // click becomes onAdClicked, and both close and skip become onAdClose.
                        // Completion alone reports nothing.
                        @Override
                        public void onAdShow() {
                            mAdCallback.onAdShow(2);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            mAdCallback.onAdClicked(2);
                        }

                        @Override
                        public void onAdClose() {
                            mAdCallback.onAdClose(2);
                        }

                        @Override
                        public void onVideoComplete() {
                            //视频播放完成，可在该回调处理业务逻辑
                        }

                        @Override
                        public void onVideoError() {
                            // A playback error reports onAdFail(2), the same code used when the ad
                            // is not ready to show.
                            Log.d(TAG, "--------onVideoError");
                            //视频播放异常，可以在该回调处理业务逻辑
                            mAdCallback.onAdFail(2);
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            //视频播放完成，激励生效，可在该回调处理激励发放逻辑
                            if(isRewardValid){
                                // The reward is delivered only when isRewardValid is true;
                                // rewardType and extraInfo are not passed on.
                                mAdCallback.onRewarded();
                            }
                        }

                        // A user skip is reported the same way as a normal close.
                        @Override
                        public void onSkippedVideo() {
                            mAdCallback.onAdClose(2);
                            //视频播放过程中用户主动跳过视频，可以在该回调处理业务逻辑
                        }
                    });

                    //广告就绪后再展示
                    if (mNGRewardVideoAd.getMediationManager() != null && mNGRewardVideoAd.getMediationManager().isReady()){
                        // The ad is shown only when its mediation manager exists and reports
                        // ready.
                        mNGRewardVideoAd.showRewardVideoAd(mActivity); //展示广告
                        // Clearing the field makes the next showVideo load a fresh ad instead of
                        // replaying this one.
                        mNGRewardVideoAd = null;
                    } else {
                        // When the ad is not ready, it stays stored, so a later showVideo tries
                        // the same ad again.
                        mAdCallback.onAdFail(2);
                    }
                }
            }
        });
    }
}
