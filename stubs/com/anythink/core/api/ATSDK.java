/*
 * Stand-in for the AnyThink ad SDK, which no registry here serves and which is not rebuilt: it
 * records what the app hands it and answers every ad request on the main looper with a plain
 * placeholder ad, or with an AdError when it has no app id or the placement id is blank.
 */
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class ATSDK {
    private static String sAppId;
    private static String sAppKey;
    private static Map<String, Object> sCustomMap = new HashMap<>();
    private static String sSelfRenderPlacement;
    private static long sLoadMillis;

    /**
     * Does nothing in this stub, unlike the SDK, which switches its network debug logging on or
     * off.
     */
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void init(Context context, String appId, String appKey, ATNetworkConfig config,
                            ATSDKInitListener listener) {
        sAppId = appId;
        sAppKey = appKey;
        if (listener == null) {
            return;
        }
        if (isBlank(appId)) {
            listener.onFail("app id is blank");
        } else {
            listener.onSuccess();
        }
    }

    public static void initCustomMap(Map<String, Object> map) {
        sCustomMap = new HashMap<>(map);
    }

    public static String getAppId() {
        return sAppId;
    }

    public static String getAppKey() {
        return sAppKey;
    }

    public static Map<String, Object> getCustomMap() {
        return sCustomMap;
    }

    /** The stand-in's own: how long the ad server takes to answer a load. */
    public static void setLoadMillis(long millis) {
        sLoadMillis = millis;
    }

    /**
     * The stand-in's own: answers a load later on the main looper, with null when an ad fills and
     * with the reason when none can.
     */
    public static void answerLoad(String placementId, Consumer<AdError> answer) {
        // Unlike the SDK, which requests ads from its servers, this stub never lacks fill. Only a
        // blank app id or a blank placement id gives an error.
        String why = isBlank(sAppId) ? "SDK not initialised: no app id"
                : isBlank(placementId) ? "no ad: the placement id is blank" : null;
        new Handler(Looper.getMainLooper()).postDelayed(() -> answer.accept(why == null ? null : new AdError(why)),
                sLoadMillis);
    }

    /** The stand-in's own: the native placement that the ad server fills with self-render ads. */
    public static void setSelfRenderPlacement(String placementId) {
        sSelfRenderPlacement = placementId;
    }

    public static boolean isSelfRender(String placementId) {
        return placementId != null && placementId.equals(sSelfRenderPlacement);
    }

    /** The stand-in's own: the plain "AD" placeholder that every filled ad shows. */
    public static TextView placeholder(Context context) {
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight(120);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.rgb(255, 224, 130));
        return ad;
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
