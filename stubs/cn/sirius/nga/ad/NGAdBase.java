package cn.sirius.nga.ad;

/** Stand-in of the NG ad SDK's listener holder (see cn.sirius.nga.NGAdSdk). */
public interface NGAdBase {
    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(NGRewardVideoAd rewardVideoAd);

        void onRewardVideoCached(NGRewardVideoAd rewardVideoAd);
    }
}
