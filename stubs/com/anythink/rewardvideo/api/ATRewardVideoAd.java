/*
 * Stand-in for the AnyThink SDK's rewarded video (see ATSDK): a filled ad is ready, and a show
 * puts the "AD" placeholder in a dialog and reports the start; on the main looper the video then
 * ends, rewards and closes. A user who closes the dialog before that gets the close alone.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdStatus;

import java.util.Map;

public class ATRewardVideoAd {
    private final String mPlacementId;
    private ATRewardVideoListener mListener;
    private boolean mReady;

    public ATRewardVideoAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    /** The stand-in sends no reward to a server, so it has no use for the extras. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        ATSDK.answerLoad(mPlacementId, error -> {
            mReady = error == null;
            if (error == null) {
                mListener.onRewardedVideoAdLoaded();
            } else {
                mListener.onRewardedVideoAdFailed(error);
            }
        });
    }

    public boolean isAdReady() {
        return mReady;
    }

    public AdStatus checkAdStatus() {
        return new AdStatus(mReady);
    }

    /**
     * The ad never reports a click, so onRewardedVideoAdPlayClicked never fires here, unlike the
     * AnyThink SDK, where a tap on the playing ad reports it.
     */
    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo();
        if (!mReady) {
            new Handler(Looper.getMainLooper()).post(() ->
                    mListener.onRewardedVideoAdPlayFailed(new AdError("no ad is ready"), info));
            return;
        }
        mReady = false;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(ATSDK.placeholder(activity));
        dialog.setOnDismissListener(d -> mListener.onRewardedVideoAdClosed(info));
        dialog.show();
        mListener.onRewardedVideoAdPlayStart(info);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dialog.isShowing()) {
                mListener.onRewardedVideoAdPlayEnd(info);
                mListener.onReward(info);
                dialog.dismiss();
            }
        });
    }
}
