/*
 * Stand-in for the AnyThink SDK's native ad (see ATSDK): an express ad's render puts the "AD"
 * placeholder into the container; a self-render ad shows in the app's own view, and nothing
 * without one. Prepare reports an impression on the main looper once the ad shows.
 */
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class NativeAd {
    private final int mHeight;
    private final boolean mExpress;
    private boolean mShown;
    private View mPlaceholder;
    private ATNativeEventListener mListener;

    NativeAd(int height, boolean express) {
        mHeight = height;
        mExpress = express;
    }

    public boolean isNativeExpress() {
        return mExpress;
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        mShown = mExpress || selfRenderView != null;
        if (!mExpress) {
            return;
        }
        if (mPlaceholder == null) {
            mPlaceholder = ATSDK.placeholder(view.getContext());
        } else if (mPlaceholder.getParent() != null) {
            ((ViewGroup) mPlaceholder.getParent()).removeView(mPlaceholder);
        }
        view.addView(mPlaceholder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mHeight));
    }

    /**
     * Ignores the prepare info and only queues the impression, so onAdClicked and the video events
     * never fire here, whereas the AnyThink SDK reports a tap on the rendered ad through
     * onAdClicked.
     */
    public void prepare(ATNativeAdView view, ATNativePrepareInfo info) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null && mShown) {
                mListener.onAdImpressed(view, new ATAdInfo());
            }
        });
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        mListener = listener;
    }

    public void destory() {
        mListener = null;
        if (mPlaceholder != null && mPlaceholder.getParent() != null) {
            ((ViewGroup) mPlaceholder.getParent()).removeView(mPlaceholder);
        }
    }
}
