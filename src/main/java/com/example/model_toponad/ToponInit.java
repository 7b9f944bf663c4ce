/*
 * Copies the app id, the app key and six placement ids from SPUtils preferences into static
 * ToponConf fields, using the given default for any absent key, then initialises the AnyThink SDK
 * with that id and key. It should run before any ToponAdUtil call, because those read the
 * placement ids from ToponConf.
 */
package com.example.model_toponad;

import android.app.Application;

import com.anythink.core.api.ATNetworkConfig;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATSDKInitListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;

public class ToponInit {
    public void init(Application application) {

        ToponConf.toponAppId = SPUtils.getInstance().getString("toponAppId","YOUR_TOPON_APP_ID");
        LogUtils.e("toponAppId: " + ToponConf.toponAppId);

        ToponConf.toponAppKey = SPUtils.getInstance().getString("toponAppKey","YOUR_TOPON_APP_KEY");
        ToponConf.toponJiLi = SPUtils.getInstance().getString("toponJiLi","YOUR_REWARD_PLACEMENT_ID");
        ToponConf.toponChaPing = SPUtils.getInstance().getString("toponChaPing","YOUR_INTERSTITIAL_PLACEMENT_ID");
        ToponConf.toponBanner = SPUtils.getInstance().getString("toponBanner","YOUR_BANNER_PLACEMENT_ID");
        ToponConf.toponKaiPing = SPUtils.getInstance().getString("toponKaiPing","YOUR_SPLASH_PLACEMENT_ID");
        ToponConf.toponXinxiLiu = SPUtils.getInstance().getString("toponXinxiLiu","YOUR_NATIVE_PLACEMENT_ID");

        // Network debug logging is switched off. Both init outcomes are ignored, so a failed init
        // is never reported to the caller.
        ATSDK.setNetworkLogDebug(false);
        ATSDK.init(application, ToponConf.toponAppId, ToponConf.toponAppKey, new ATNetworkConfig(), new ATSDKInitListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(String s) {
            }
        });
    }
}
