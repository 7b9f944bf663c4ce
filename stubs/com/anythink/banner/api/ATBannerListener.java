/* Stand-in for the AnyThink SDK's banner callbacks (see ATSDK). */
package com.anythink.banner.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATBannerListener {
    void onBannerLoaded();

    void onBannerFailed(AdError adError);

    void onBannerShow(ATAdInfo atAdInfo);

    void onBannerClicked(ATAdInfo atAdInfo);

    void onBannerClose(ATAdInfo atAdInfo);

    void onBannerAutoRefreshed(ATAdInfo atAdInfo);

    void onBannerAutoRefreshFail(AdError adError);
}
