/*
 * Stand-in for the AnyThink SDK's interstitial (see ATSDK): a show puts the "AD" placeholder in a
 * dialog over the activity and reports it shown; closing the dialog reports the close.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATInterstitial {
    private final String mPlacementId;
    private ATInterstitialListener mListener;
    private boolean mReady;

    public ATInterstitial(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        ATSDK.answerLoad(mPlacementId, error -> {
            mReady = error == null;
            if (error == null) {
                mListener.onInterstitialAdLoaded();
            } else {
                mListener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void show(Activity activity) {
        if (!mReady) {
            return;
        }
        mReady = false;
        ATAdInfo info = new ATAdInfo();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(ATSDK.placeholder(activity));
        dialog.setOnDismissListener(d -> mListener.onInterstitialAdClose(info));
        dialog.show();
        mListener.onInterstitialAdShow(info);
    }
}
