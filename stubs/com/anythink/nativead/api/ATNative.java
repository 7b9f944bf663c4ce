/*
 * Stand-in for the AnyThink SDK's native ad request (see ATSDK): a filled request holds one
 * NativeAd, rendered at the height asked for under "key_height", and self-render where the
 * placement is served so.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdStatus;

import java.util.HashMap;
import java.util.Map;

public class ATNative {
    private final String mPlacementId;
    private final ATNativeNetworkListener mListener;
    private Map<String, Object> mLocalExtra = new HashMap<>();
    private NativeAd mNativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        mLocalExtra = localExtra;
    }

    public void makeAdRequest() {
        ATSDK.answerLoad(mPlacementId, error -> {
            if (error != null) {
                mListener.onNativeAdLoadFail(error);
                return;
            }
            Object height = mLocalExtra.get("key_height");
            mNativeAd = new NativeAd(height instanceof Integer ? (Integer) height : ViewGroup.LayoutParams.WRAP_CONTENT,
                    !ATSDK.isSelfRender(mPlacementId));
            mListener.onNativeAdLoaded();
        });
    }

    public AdStatus checkAdStatus() {
        return new AdStatus(mNativeAd != null);
    }

    /** Hands the loaded ad over once. */
    public NativeAd getNativeAd() {
        NativeAd nativeAd = mNativeAd;
        mNativeAd = null;
        return nativeAd;
    }
}
