/*
 * Drives the ad paths end to end under Robolectric. Each test starts MainActivity with consent
 * stored. It then either calls the WebView's "android" bridge or calls ToponAdUtil directly, and
 * checks dialogs, toasts, evaluated JavaScript and container views. ATSDK answers every load on
 * the main looper after the delay set by setLoadMillis, and fails the load when the app id or
 * placement is blank. A test therefore chooses failure by blanking a stored key before start or a
 * ToponConf field after it. Work that leaves the main thread is awaited with TestHost.waitUntil;
 * the rest needs only an idle of the main looper.
 */
package top.lorrenia.justwengame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.lorrenia.justwengame.TestHost.waitUntil;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.nativead.api.ATNativeAdView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.example.model_toponad.ToponAdUtil;
import com.example.model_toponad.ToponConf;
import com.example.model_toponad.event.BannerChangeEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import top.lorrenia.privacy.BaseCustomDialog;

/** The ad jobs: the page's bridge calls and the ad module's public calls, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private MainActivity activity;
    private WebView webView;
    private AndroidInterface android;

    @Before
    public void setUp() {
        TestHost.freshApp();
        // Storing consent first lets MainActivity start without the privacy dialog and set up the
        // SDK at once.
        SPUtils.getInstance().put("yinshi", "1");
    }

    /** Starts the app with the given placement stored as blank, so that it gets no ad. */
    private void start(String blankPlacement) {
        // With null every placement keeps its value. A key such as toponJiLi is blanked before the
        // activity starts, so the value read at start is blank and ATSDK fails that placement.
        if (blankPlacement != null) {
            SPUtils.getInstance().put(blankPlacement, "");
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page's WebView is expected as flRoot's first child, and the bridge is the object
        // registered under "android".
        webView = (WebView) ((ViewGroup) activity.findViewById(R.id.flRoot)).getChildAt(0);
        android = (AndroidInterface) shadowOf(webView).getJavascriptInterface("android");
    }

    /**
     * Each call adds a new container to flRoot, so the ad views get a parent attached to the
     * activity.
     */
    private FrameLayout container() {
        FrameLayout container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(R.id.flRoot)).addView(container);
        return container;
    }

    private static boolean toasted(String text) {
        // Only the latest toast counts, so an earlier toast with the same text does not satisfy
        // the check.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static boolean interstitialShown() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // The privacy and tip dialogs extend BaseCustomDialog, so the latest showing dialog that
        // does not is taken as ATInterstitial's ad dialog.
        return latest != null && !(latest instanceof BaseCustomDialog) && latest.isShowing();
    }

    private DialogTip2 openTip() {
        android.showAd();
        DialogTip2 tip = (DialogTip2) ShadowDialog.getLatestDialog();
        // Idling lets the banner and native loads that ATSDK posts to the main looper answer
        // before the tip is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return tip;
    }

    @Test
    public void showAdConfirmRewardsThePageThenShowsAnInterstitial() {
        start(null);
        DialogTip2 tip = openTip();
        assertTrue(tip.isShowing());
        // DialogTip2 is expected to fill the screen height instead of BaseCustomDialog's
        // wrap-content default.
        assertEquals(ScreenUtils.getScreenHeight(), tip.getWindow().getAttributes().height);
        ViewGroup banner = (ViewGroup) ((ViewGroup) tip.findViewById(R.id.flBanner)).getChildAt(0);
        assertTrue(banner instanceof ATBannerView && banner.getChildCount() > 0);
        assertEquals(2, ((ViewGroup) tip.findViewById(R.id.adViewNative)).getChildCount());

        tip.findViewById(R.id.btn_confirm).performClick();
        assertFalse(tip.isShowing());
        assertTrue(toasted("开始加载广告..."));
        // The reward arrives through work off the main thread, so the test polls here; a single
        // idle would check too early.
        waitUntil(() -> toasted("恭喜你，成功领取奖励！"));
        // The page learns of the reward only through window.sureOK(), which must be the last
        // script evaluated.
        assertEquals("window.sureOK()", shadowOf(webView).getLastEvaluatedJavascript());
        // An interstitial must follow the reward.
        waitUntil(AdJobsTest::interstitialShown);
    }

    @Test
    public void showAdCancelOnlyCloses() {
        start(null);
        DialogTip2 tip = openTip();
        tip.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(tip.isShowing());
        // Cancel must start nothing: no toast, and no rewarded ad created in ToponConf.
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(ToponConf.mRewardVideoAd);
    }

    @Test
    public void showAdWithoutAnAdShowsAnInterstitialAndTheRetryToast() {
        // With toponJiLi blank the reward load fails. An interstitial is still shown, followed by
        // the retry toast.
        start("toponJiLi");
        openTip().findViewById(R.id.btn_confirm).performClick();

        waitUntil(() -> toasted("信号不好链接建立失败，苦了你了，晚点再试试吧"));
        waitUntil(AdJobsTest::interstitialShown);
        // No script was evaluated, so the page receives no reward on failure.
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
    }

    private Dialog showAdXResult() {
        // showAdX returns its string to the page at once. The ad runs in the background and its
        // result dialog appears later.
        assertEquals("广告加载中...", android.showAdX());
        assertTrue(toasted("开始加载广告...请勿跳过...避免领取失败"));
        // The result dialog is the DialogTipXinxiTime, created only after the background ad work
        // ends.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogTipXinxiTime);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showAdXShowsTheRewardForFiveSeconds() {
        start(null);
        Dialog result = showAdXResult();
        assertEquals("观看完毕，奖励已领取", ((TextView) result.findViewById(R.id.tvTip)).getText().toString());
        assertTrue(result.isShowing());

        // The result dialog was bound with 5000 ms, so idling that long runs its delayed dismiss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertFalse(result.isShowing());
    }

    @Test
    public void showAdXWithoutAnAdShowsTheError() {
        start("toponJiLi");
        Dialog result = showAdXResult();
        // A blank placement gives the error text instead of the reward text, in the same timed
        // dialog.
        assertEquals("暂无匹配的广告", ((TextView) result.findViewById(R.id.tvTip)).getText().toString());
    }

    public static class BannerEvents {
        final List<BannerChangeEvent> got = new ArrayList<>();

        @Subscribe
        public void onEvent(BannerChangeEvent event) {
            got.add(event);
        }
    }

    @Test
    public void bannerShowsFailsHiddenAndClosesWithTheEvent() {
        start(null);
        BannerEvents events = new BannerEvents();
        EventBus.getDefault().register(events);
        FrameLayout container = container();
        new ToponAdUtil().startBanner(container);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());

        // Child 1 of the filled banner is its close control. Clicking it runs onBannerClose, which
        // must hide the container and post exactly one BannerChangeEvent.
        banner.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(1, events.got.size());
        // The activity's own EventBus registration must survive the banner close.
        assertTrue(EventBus.getDefault().isRegistered(activity));
        EventBus.getDefault().unregister(events);

        // Blanking the field after start makes the next banner load fail, and the failure must
        // hide its container.
        ToponConf.toponBanner = "";
        FrameLayout failing = container();
        new ToponAdUtil().startBanner(failing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, failing.getVisibility());
    }

    @Test
    public void nativeAdRendersAtThreeQuartersOfTheWidthAndTurnsWhiteOnImpression() {
        start(null);
        ATNativeAdView adView = new ATNativeAdView(activity);
        new ToponAdUtil().showXinXi(activity, adView);
        shadowOf(Looper.getMainLooper()).idle();

        // Showing a native ad must store a positive xinxiTime.
        assertTrue(SPUtils.getInstance().getLong("xinxiTime") > 0);
        // Example: on a 1080 px wide display the ad's first child must be 810 px high; the cast
        // drops any fraction.
        int height = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.75);
        assertEquals(height, adView.getChildAt(0).getLayoutParams().height);
        // The background turns white on the impression, so this also proves the impression was
        // reported.
        assertEquals(Color.WHITE, ((ColorDrawable) adView.getBackground()).getColor());

        // A self-render ad is shown in the container's own view and is tracked the same way.
        ATSDK.setSelfRenderPlacement(ToponConf.toponXinxiLiu);
        // Inflating dialog_tip2 gives the adViewNative the tip dialog really has, which the
        // self-render ad is expected to fill with native_selfrender_view.
        ATNativeAdView selfRendered = (ATNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.dialog_tip2, null).findViewById(R.id.adViewNative);
        new ToponAdUtil().showXinXi(activity, selfRendered);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.native_selfrender_view, selfRendered.getChildAt(0).getId());
        assertEquals(Color.WHITE, ((ColorDrawable) selfRendered.getBackground()).getColor());
    }

    @Test
    public void interstitialShowsOnceLoaded() {
        start(null);
        new ToponAdUtil().startChaPingAd();
        // Before the main looper runs, the load posted by ATSDK has not answered, so nothing is
        // shown yet.
        assertFalse(interstitialShown());
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial must show as soon as its load answers, with no further call.
        assertTrue(interstitialShown());
    }

    @Test
    public void splashShowsInTheContainerAndClosesAfterDismissalOrOneSecondAfterATimeoutOrNoAd() {
        start(null);
        FrameLayout container = container();
        // A one-element array lets the lambdas count closes; each startSplash below must close
        // exactly once.
        int[] closes = {0};
        new ToponAdUtil().startSplash(container, () -> closes[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        // After the idle the splash ad fills the container, but the close callback has not run
        // yet.
        assertEquals(1, container.getChildCount());
        assertEquals(0, closes[0]);
        // Three seconds of main-looper time pass before the close is awaited, and that close must
        // also empty the container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> closes[0] == 1);
        assertEquals(0, container.getChildCount());

        // An ad that loads after the timeout is not shown: the splash closed 1 s after the timeout.
        ATSDK.setLoadMillis(6000);
        // With loads taking 6000 ms, idling 5 s leaves the ad unanswered, yet the close must come.
        // The ad that answers in the following second must not be added.
        FrameLayout late = container();
        new ToponAdUtil().startSplash(late, () -> closes[0]++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> closes[0] == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, late.getChildCount());

        // Loads answer at once again, but the blank splash placement makes the load fail
        // immediately.
        ATSDK.setLoadMillis(0);
        ToponConf.toponKaiPing = "";
        long asked = System.currentTimeMillis();
        new ToponAdUtil().startSplash(container(), () -> closes[0]++);
        waitUntil(() -> closes[0] == 3);
        // Even an immediate failure must wait at least 1000 ms before the close runs.
        assertTrue(System.currentTimeMillis() - asked >= 1000);
    }

    @Test
    public void rewardedPreloadsWithTheUserIdThenShowsAndHandsTheIdOn() {
        start(null);
        int[] loads = {0};
        List<String> shows = new ArrayList<>();
        // onListener counts loads, and jiliCallBack records each show or error as a string for the
        // checks below.
        ToponAdUtil util = new ToponAdUtil().onListener(() -> loads[0]++).jiliCallBack(new ToponAdUtil.JiLiListener() {
            @Override
            public void onError(String errorMsg) {
                shows.add("error " + errorMsg);
            }

            @Override
            public void onShow(String showId, String ecpm) {
                shows.add(showId + " " + ecpm);
            }
        });
        // With false the call is expected only to preload: one load callback and no show.
        util.loadJiLiAd("user-9", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads[0]);
        assertTrue(shows.isEmpty());
        // The user id is expected under three spellings in ATSDK's custom map.
        for (String key : new String[] {"user_id", "userid", "userId"}) {
            assertEquals("user-9", ATSDK.getCustomMap().get(key));
        }

        util.startJiLiAd("user-9");
        shadowOf(Looper.getMainLooper()).idle();
        // Starting a preloaded ad shows it without another load, so the count stays 1.
        assertEquals(1, loads[0]);
        // ATAdInfo gives a random show id and an eCPM of 12.5, hence the pattern.
        assertTrue(shows.get(0).matches("\\S+ 12\\.5"));

        // An ad closed before its reward is reported as closed, not as the earlier reward.
        util.loadJiLiAd("user-9", false);
        shadowOf(Looper.getMainLooper()).idle();
        util.startJiLiAd("user-9");
        // The latest dialog is the rewarded ad's, and dismissing it is the user closing the ad
        // before any reward.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error 广告关闭", shows.get(1));
        // After a close, the next start loads a new ad and shows it.
        util.startJiLiAd("user-9");
        shadowOf(Looper.getMainLooper()).idle();
        // Three loads: the two explicit ones, plus the one made by the start that followed a
        // close.
        assertEquals(3, loads[0]);
        assertTrue(shows.get(2).matches("\\S+ 12\\.5"));

        util.setUserId("user-10");
        // setUserId is expected to write the id under USER_ID in the custom map.
        assertEquals("user-10", ATSDK.getCustomMap().get("USER_ID"));
    }
}
