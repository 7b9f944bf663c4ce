/*
 * Stand-in for the AnyThink SDK's banner (see ATSDK): a filled banner shows the "AD" placeholder
 * with a close control, whose click reports onBannerClose.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATBannerView extends FrameLayout {
    private String mPlacementId;
    private ATBannerListener mListener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        mPlacementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        mListener = listener;
    }

    /**
     * This stub loads once and never refreshes, so the auto-refresh callbacks never fire, whereas
     * the SDK can refresh a banner by itself.
     */
    public void loadAd() {
        ATSDK.answerLoad(mPlacementId, error -> {
            if (error != null) {
                mListener.onBannerFailed(error);
                return;
            }
            ATAdInfo info = new ATAdInfo();
            removeAllViews();
            addView(ATSDK.placeholder(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            TextView close = new TextView(getContext());
            close.setText("关闭");
            close.setPadding(16, 8, 16, 8);
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.DKGRAY);
            close.setOnClickListener(v -> mListener.onBannerClose(info));
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.END | Gravity.TOP));
            mListener.onBannerLoaded();
            mListener.onBannerShow(info);
        });
    }
}
