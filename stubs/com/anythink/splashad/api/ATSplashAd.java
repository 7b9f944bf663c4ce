/*
 * Stand-in for the AnyThink SDK's splash (see ATSDK): a load not answered within TIMEOUT_MILLIS
 * reports the timeout, and an ad that loads after it reports onAdLoaded(true). A show puts the
 * "AD" placeholder into the container and dismisses it after SHOW_MILLIS.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATSplashAd {
    private static final int SHOW_MILLIS = 3000;
    private static final int TIMEOUT_MILLIS = 5000;
    private final String mPlacementId;
    private final ATSplashAdListener mListener;
    private boolean mTimedOut;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public void loadAd() {
        Handler main = new Handler(Looper.getMainLooper());
        Runnable timeout = () -> {
            mTimedOut = true;
            mListener.onAdLoadTimeout();
        };
        main.postDelayed(timeout, TIMEOUT_MILLIS);
        ATSDK.answerLoad(mPlacementId, error -> {
            main.removeCallbacks(timeout);
            if (error == null) {
                mListener.onAdLoaded(mTimedOut);
            } else if (!mTimedOut) {
                mListener.onNoAdError(error);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = new ATAdInfo();
        View ad = ATSDK.placeholder(activity);
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mListener.onAdShow(info);
        // The ad always dismisses itself after SHOW_MILLIS and onAdClick never fires, whereas the
        // AnyThink SDK's splash reports a tap on the ad through onAdClick.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            container.removeView(ad);
            mListener.onAdDismiss(info, new ATSplashAdExtraInfo());
        }, SHOW_MILLIS);
    }
}
