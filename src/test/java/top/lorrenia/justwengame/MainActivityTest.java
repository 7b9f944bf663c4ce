/*
 * Checks one start of MainActivity with consent already stored. The immersion bar is set and the
 * activity is registered on EventBus. flRoot's first child is a WebView that loads the bundled
 * asset page, with JavaScript on and the "android" bridge registered.
 */
package top.lorrenia.justwengame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The start job: MainActivity as the host starts it, with consent already given. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startPutsThePageWithItsBridgeIntoFlRoot() {
        TestHost.freshApp();
        // Without stored consent the start would show the privacy dialog first.
        SPUtils.getInstance().put("yinshi", "1");
        // setup() runs create, start and resume, so all start-up work has happened before the
        // assertions.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(activity.mImmersionBar);
        assertTrue(EventBus.getDefault().isRegistered(activity));
        FrameLayout flRoot = activity.findViewById(R.id.flRoot);
        WebView webView = (WebView) flRoot.getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);
        // The page is loaded from the app's assets, not from the network.
        assertEquals("file:///android_asset/index.html", shadow.getLastLoadedUrl());
        assertNotNull(shadow.getJavascriptInterface("android"));
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        // Page scripts may reach the bridge but no local files or content.
        assertFalse(settings.getAllowUniversalAccessFromFileURLs() || settings.getAllowFileAccessFromFileURLs()
                || settings.getAllowFileAccess() || settings.getAllowContentAccess());
    }
}
