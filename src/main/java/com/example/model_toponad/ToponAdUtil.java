/*
 * Loads and shows five kinds of AnyThink ads (banner, splash, rewarded video, interstitial and
 * native) using placement ids read from static ToponConf fields. Results go back to callers
 * through the three small interfaces at the end. The banner, splash, rewarded and interstitial ads
 * are built against the activity on top of the stack at call time, while native ads use the
 * activity passed in. The rewarded ad object sits in a static ToponConf field and so is shared by
 * every instance, but its load and reward state (jiliIsLoad, mShowId, mEcpm) is per instance and
 * is written by the listener that loadJiLiAd installs. showXinXi must run before showNativeAd,
 * which depends on the request and container that showXinXi stores.
 */
package com.example.model_toponad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.model_toponad.event.BannerChangeEvent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ToponAdUtil {
    public static String TAG = ToponAdUtil.class.getName();
    /**
     * Optional. It is notified only from onRewardedVideoAdLoaded and is set through onListener,
     * which returns this for chaining.
     */
    AdLinstener mAdLinstener;
    /**
     * Optional receiver of rewarded-ad outcomes, set through jiliCallBack. While it is null,
     * failure and close reports are dropped.
     */
    JiLiListener mJiLiListener;

    public ToponAdUtil onListener(AdLinstener mAdLinstener) {
        this.mAdLinstener = mAdLinstener;
        return this;
    }

    /**
     * Replaced on each startSplash call and read by the listener's onAdLoaded when the load
     * finishes.
     */
    private ATSplashAd mSplashAd;
    /**
     * Reset to false by every loadJiLiAd call and every close, and set true only in
     * onRewardedVideoAdLoaded.
     * startJiLiAd uses it to choose between showing and loading.
     */
    public boolean jiliIsLoad = false;
    /**
     * Show id and eCPM of the last rewarded ad that granted a reward. Both are written in onReward
     * and read on close.
     */
    private String mShowId;
    private double mEcpm;

    /**
     * Adds a new banner view to the given group, as wide as the screen and wrap-content high, and
     * starts loading it. Each call adds another view. After a load failure or a user close, the
     * whole group is hidden through its own post, and a close also posts a BannerChangeEvent on
     * the default EventBus.
     */
    public void startBanner(ViewGroup viewGroup) {


        LogUtils.e("----------------a" + ToponConf.toponBanner);
        ATBannerView atBannerView = new ATBannerView(ActivityUtils.getTopActivity());
        atBannerView.setPlacementId(ToponConf.toponBanner);
        atBannerView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        viewGroup.addView(atBannerView);
        atBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                LogUtils.e("onBannerLoaded");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                LogUtils.e("onBannerLoaded"+adError.getFullErrorInfo());
                viewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        viewGroup.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                viewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        viewGroup.setVisibility(View.GONE);
                        EventBus.getDefault().post(new BannerChangeEvent());
                    }
                });
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }
        });
        atBannerView.loadAd();
    }


    /**
     * Loads a splash ad for the current top activity and, if it loads in time, shows it in
     * container. Timeout, no fill and dismissal each end in listener.onClose through a ThreadUtils
     * task. With a null listener these endings are only logged or ignored.
     */
    public void startSplash(ViewGroup container, ToponSplashListener listener) {
        Activity topActivity = ActivityUtils.getTopActivity();
        ATSplashAdListener splashAdListener = new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // Shows into the caller's container, using the activity captured when startSplash
                // was called. An ad that loaded after the timeout, which has already led to
                // onClose, is not shown.
                if (!isTimeout) {
                    mSplashAd.show(topActivity, container);
                }

            }

            @Override
            public void onAdLoadTimeout() {
                LogUtils.e("+++++++++++++");

                if (listener!=null){
                    // The one-second sleep runs on an IO thread, so onClose is delayed without
                    // blocking the thread that delivered the SDK callback.
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                        @Override
                        public Object doInBackground() throws Throwable {
                            Thread.sleep(1000);
                            return null;
                        }

                        @Override
                        public void onSuccess(Object result) {
                            listener.onClose();

                        }
                    });
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                LogUtils.e("+++++++++++++1"+adError.getFullErrorInfo());

                if (listener!=null){
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                        @Override
                        public Object doInBackground() throws Throwable {
                            Thread.sleep(1000);
                            return null;
                        }

                        @Override
                        public void onSuccess(Object result) {
                            listener.onClose();

                        }
                    });
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                if (listener!=null){
                    // Dismissal uses the same task path but with an empty background step, so
                    // onClose follows without the one-second delay.
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                        @Override
                        public Object doInBackground() throws Throwable {
                            return null;
                        }

                        @Override
                        public void onSuccess(Object result) {
                            listener.onClose();

                        }
                    });
                }
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {

            }
        };
        // mSplashAd must be assigned before loadAd, because onAdLoaded reads this field to show
        // the ad.
        mSplashAd = new ATSplashAd(topActivity, ToponConf.toponKaiPing, splashAdListener);

        mSplashAd.loadAd();
        System.out.println("===============");

    }

    /**
     * Creates the shared rewarded ad once for ToponConf.toponJiLi and tags it with the user id
     * under three key spellings, both as the SDK custom map and as local extra. It then starts a
     * load and installs a fresh listener. With isLoad true the ad is shown from
     * onRewardedVideoAdLoaded through startJiLiAd. Otherwise it is only marked loaded for a later
     * startJiLiAd.
     */
    public void loadJiLiAd(String userId, boolean isLoad) {
        if (ToponConf.mRewardVideoAd == null) {
            // Built against whatever activity is on top at the first call, then reused for every
            // later load because the field is static.
            ToponConf.mRewardVideoAd = new ATRewardVideoAd(ActivityUtils.getTopActivity(), ToponConf.toponJiLi);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("userid", userId);
        map.put("userId", userId);
        ATSDK.initCustomMap(map);

        ToponConf.mRewardVideoAd.setLocalExtra(map);
        ToponConf.mRewardVideoAd.load();
        // Cleared so that a startJiLiAd arriving before the load callback loads again instead of
        // trying to show.
        jiliIsLoad = false;
        // Each call replaces the listener, so only the latest call's isLoad and userId are used
        // when a load finishes.
        ToponConf.mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (mAdLinstener != null) {
                    mAdLinstener.onLoad();
                }

                jiliIsLoad = true;
                // jiliIsLoad is already true here, so startJiLiAd goes straight to the ready
                // checks and the show instead of loading again.
                if (isLoad) {

                    startJiLiAd(userId);
                }
                LogUtils.e("--------------onRewardedVideoAdLoaded");

            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                LogUtils.e("--------------onRewardedVideoAdLoaded");

                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                // A failed load leaves jiliIsLoad false, so the next startJiLiAd loads again. The
                // caller receives a fixed error message.
                if (mJiLiListener!=null){
                    mJiLiListener.onError("暂无匹配的广告");
                }

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                if (mJiLiListener!=null){
                    // mShowId is written only in onReward and cleared at each close. A close with a
                    // show id is reported as a shown ad, and a close without one is reported as an
                    // error with a toast.
                    if (StrUtil.isNotBlank(mShowId)){
                        mJiLiListener.onShow(mShowId,""+mEcpm);
                    }else {
                        mJiLiListener.onError("广告关闭");
                        ToastUtils.showLong("广告关闭");
                    }
                }
                // Both are reset so that the next ad's close is judged only by its own onReward
                // and the next startJiLiAd loads fresh.
                mShowId = null;
                jiliIsLoad = false;

            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                System.out.println("----------------------------");
                System.out.println("----------------------------");

                System.out.println(JSONUtil.toJsonStr(atAdInfo));
                System.out.println("----------------------------");
                System.out.println("----------------------------");

               // Kept until close, where mEcpm is reported through string concatenation. For
               // example, 12.5 becomes "12.5".
               mShowId  =  atAdInfo.getShowId();
               mEcpm =atAdInfo.getEcpm();
            }
        });
    }

    /**
     * Shows the rewarded ad only when this instance has seen it load and both SDK readiness checks
     * pass. If it is marked loaded but not ready, it only shows a toast, and jiliIsLoad stays
     * true. When the ad object is missing or not marked loaded, it calls loadJiLiAd with isLoad
     * true, so the show follows from the load callback.
     */
    public void startJiLiAd(String userId) {
        if (ToponConf.mRewardVideoAd != null && jiliIsLoad) {
            if (ToponConf.mRewardVideoAd.isAdReady() && ToponConf.mRewardVideoAd.checkAdStatus().isReady()) {
                ToponConf.mRewardVideoAd.show(ActivityUtils.getTopActivity());
            } else {
                ToastUtils.showLong("广告拉取异常");
            }
        } else {
            loadJiLiAd(userId, true);
        }
    }

    public ToponAdUtil jiliCallBack(JiLiListener mJiLiListener) {
        this.mJiLiListener = mJiLiListener;
        return this;
    }

    /**
     * Hands the user id to the SDK custom map under a single upper-case key and returns this for
     * chaining. loadJiLiAd sets its own map with other key spellings.
     */
    public ToponAdUtil setUserId(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("USER_ID", userId);
        ATSDK.initCustomMap(map);
        return this;
    }

    /**
     * Native state shared by showXinXi and showNativeAd: the container passed in, the self-render
     * child found in it, and the ad currently rendered.
     */
    ATNativeAdView mATNativeAdView;
    View mSelfRenderView;
    NativeAd mNativeAd;

    /**
     * Created once and reused for every later interstitial load.
     */
    private ATInterstitial mInterstitialAd;

    /**
     * Loads an interstitial and shows it on the top activity as soon as it loads and reports
     * ready. Failures are only logged, and nothing is reported to callers. Each call installs a
     * new listener.
     */
    public void startChaPingAd() {
        if (mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(ActivityUtils.getTopActivity(), ToponConf.toponChaPing);
        }
        mInterstitialAd.load();

        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                if (mInterstitialAd.isAdReady()) {
                    mInterstitialAd.show(ActivityUtils.getTopActivity());

                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
            }
        });

    }

    /**
     * Replaced by every showXinXi call. showNativeAd does nothing while it is null.
     */
    private ATNative mAtNative;

    /**
     * Stores the container, then requests a native ad for ToponConf.toponXinxiLiu. On load it
     * records the current time in milliseconds under the preference key xinxiTime and renders the
     * ad through showNativeAd. A failed load is only logged and leaves the container untouched.
     */
    public void showXinXi(Activity context, ATNativeAdView atNativeAdView) {

        LogUtils.e("-----------" + ToponConf.toponXinxiLiu);
        mATNativeAdView = atNativeAdView;

        mAtNative = new ATNative(context, ToponConf.toponXinxiLiu, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                SPUtils.getInstance().put("xinxiTime", new Date().getTime());
                Log.i(TAG, "onNativeAdLoaded");
                System.out.println("-------sqs");
                showNativeAd();
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                System.out.println("-------sws");
            }
        });

        Map<String, Object> localExMap = new HashMap<>();
        // The requested height is three quarters of the top activity's screen width in pixels,
        // truncated. A 1080-pixel-wide screen gives 810. The same value goes under two keys.
        int height = (int) (ActivityUtils.getTopActivity().getResources().getDisplayMetrics().widthPixels * 0.75);
        localExMap.put("gdtad_height", height);
        localExMap.put("key_height", height);
        mAtNative.setLocalExtra(localExMap);
        mAtNative.makeAdRequest();
    }

    /**
     * Returns quietly unless a native request exists and the SDK reports a ready ad. The
     * self-render view is looked up in the container on the first call and then kept for every
     * later call.
     */
    public void showNativeAd() {
        if (mAtNative == null) {
            return;
        }
        if (!mAtNative.checkAdStatus().isReady()) {
            return;
        }

        if (mSelfRenderView == null) {
            mSelfRenderView = mATNativeAdView.findViewById(R.id.native_selfrender_view);
        }
        System.out.println(mSelfRenderView);

        NativeAd nativeAd = mAtNative.getNativeAd();
        if (nativeAd != null) {
            // The previously shown ad is destroyed before the new one takes its place, so at most
            // one native ad is held.
            if (mNativeAd != null) {
                mNativeAd.destory();
            }
            mNativeAd = nativeAd;

            ATNativePrepareInfo nativePrepareInfo = new ATNativePrepareInfo();

            // A self-render ad renders into mSelfRenderView, an express ad into the container alone;
            // both are then prepared and get an event listener.
            if (!mNativeAd.isNativeExpress()) {
                mNativeAd.renderAdContainer(mATNativeAdView , mSelfRenderView);
            } else {
                mNativeAd.renderAdContainer(mATNativeAdView , null);
            }

            mNativeAd.prepare(mATNativeAdView, nativePrepareInfo);
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView entity, ATAdInfo atAdInfo) {
                    if (mATNativeAdView != null){
                        // The container turns white only after an impression is reported, not when
                        // rendering starts.
                        mATNativeAdView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                    Log.i(TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo atAdInfo) {
                    Log.i(TAG, "native ad onAdClicked:\n" + atAdInfo.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView entity) {
                    Log.i(TAG, "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView entity) {
                    Log.i(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView entity, int progress) {
                    Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                }
            });
        }

    }

    /**
     * onShow receives the show id and eCPM text of a rewarded ad that granted a reward before it
     * closed. onError receives a fixed message for a failed load or for a close without a reward.
     */
    public interface JiLiListener {

        void onError(String errorMsg);

        void onShow( String showId,String ecpm);
    }

    /**
     * Called when a splash ends by dismissal, load timeout or no fill.
     */
    public interface ToponSplashListener {
        void onClose();
    }

    /**
     * Told each time a rewarded ad finishes loading.
     */
    public interface AdLinstener {
        void onLoad();
    }
}
