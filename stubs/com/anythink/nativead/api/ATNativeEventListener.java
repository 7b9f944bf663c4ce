/* Stand-in for the AnyThink SDK's native ad events (see ATSDK). */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeEventListener {
    void onAdImpressed(ATNativeAdView view, ATAdInfo atAdInfo);

    void onAdClicked(ATNativeAdView view, ATAdInfo atAdInfo);

    void onAdVideoStart(ATNativeAdView view);

    void onAdVideoEnd(ATNativeAdView view);

    void onAdVideoProgress(ATNativeAdView view, int progress);
}
