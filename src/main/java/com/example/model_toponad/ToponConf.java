/*
 * Static ad settings shared by the whole process: one app id and key, one placement id per ad
 * kind, and the single rewarded ad. All stay null until assigned, and tests overwrite them
 * directly to force failures.
 */
package com.example.model_toponad;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

/**
 * The app credentials and placement IDs that ToponInit.init copies from SPUtils, read by ToponAdUtil.
 */
public class ToponConf {
    public static String toponAppId;
    public static String toponAppKey;
    public static String toponJiLi;
    public static String toponChaPing;
    public static String toponBanner;
    public static String toponKaiPing;
    public static String toponXinxiLiu;
    /**
     * The one rewarded ad shared by every ToponAdUtil; loadJiLiAd creates it on first use.
     */
    public static ATRewardVideoAd mRewardVideoAd;
}
