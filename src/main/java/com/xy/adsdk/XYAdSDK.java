/*
 * Singleton facade that forwards each ad call unchanged to the JiuYouAdHelper singleton: initApp
 * stores the ids, init starts the ad library, then loadVideo fetches a reward video and showVideo
 * plays it.
 */
package com.xy.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ixy.group.xysdk.model.init.InitParams;
import com.xy.jiuyousdk.JiuYouAdHelper;

public class XYAdSDK {
    // 单例模式
    private static XYAdSDK instance;

    /**
     * Creates the instance lazily, using double-checked locking on the class object.
     */
    public static XYAdSDK getInstance(){
        if (instance == null) {
            synchronized (XYAdSDK.class){
                if (instance == null){
                    instance = new XYAdSDK();
                }
            }
        }
        return instance;
    }
    /**
     * SDK Application 中初始化
     * @param application
     * @param param
     */
    public void initApp(Application application, InitParams param) {
        JiuYouAdHelper.getInstance().initApp(application, param);
    }

    /**
     * SDK 初始化
     * @param activity
     * @param context
     * @param callBack
     */
    public void init(Activity activity, Context context, XYAdCallback callBack){
        // The context argument is not passed on; only the activity and the callback reach the
        // helper.
        JiuYouAdHelper.getInstance().init(activity, callBack);
    }

    /**
     * 加载视频
     */
    public void loadVideo(){
        JiuYouAdHelper.getInstance().loadVideo();
    }

    /**
     * 展示视频
     */
    public void showVideo(){
        JiuYouAdHelper.getInstance().showVideo();
    }
}
