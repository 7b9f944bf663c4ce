/*
 * Each test starts MainActivity from a cleared store and follows one consent path: the policy
 * dialog shown and agreed, shown and refused, or skipped because consent is already stored.
 * ATSDK's recorded app id shows whether SDK setup ran. It stays null until consent, then takes the
 * stored id or, when none is stored, the app's default. Placement ids follow the same rule, as
 * toponBanner and toponJiLi show.
 */
package top.lorrenia.justwengame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.anythink.core.api.ATSDK;
import com.blankj.utilcode.util.SPUtils;
import com.example.model_toponad.ToponConf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import top.lorrenia.privacy.DialogYinShi;
import top.lorrenia.privacy.PrivacyInit;

/** The privacy consent and the ad SDK set-up that follows it, from MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    @Before
    public void setUp() {
        // Nothing is stored, so each start here is a first start unless the test stores consent.
        TestHost.freshApp();
    }

    /**
     * Right after setup, the privacy dialog must be the latest dialog and already showing.
     */
    private Dialog firstStartDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogYinShi);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeingOnFirstStartStoresConsentAndSetsUpTheSdk() {
        // A stored placement must win over the default, while unstored ones fall back to it.
        SPUtils.getInstance().put("toponBanner", "banner-7");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = firstStartDialog();
        // The SDK must not be set up while consent is pending.
        assertNull(ATSDK.getAppId());

        TextView content = dialog.findViewById(R.id.tvContent);
        URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        assertEquals(PrivacyInit.webYinShiUrl, links[0].getURL());
        // Clicking the span opens the policy as an ACTION_VIEW intent, which Robolectric records
        // instead of starting.
        links[0].onClick(content);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(PrivacyInit.webYinShiUrl), opened.getData());

        // Agreeing must store consent and close the dialog, and only then set up the SDK with the
        // stored and default ids.
        dialog.findViewById(R.id.tvSure).performClick();
        assertEquals("1", SPUtils.getInstance().getString("yinshi"));
        assertFalse(dialog.isShowing());
        assertEquals("banner-7", ToponConf.toponBanner);
        assertEquals("YOUR_REWARD_PLACEMENT_ID", ToponConf.toponJiLi);
        assertEquals("YOUR_NATIVE_PLACEMENT_ID", ToponConf.toponXinxiLiu);
        assertEquals("YOUR_TOPON_APP_ID", ATSDK.getAppId());
        assertEquals("YOUR_TOPON_APP_KEY", ATSDK.getAppKey());
    }

    @Test
    public void disagreeingClosesTheAppWithoutTheSdk() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = firstStartDialog();

        dialog.findViewById(R.id.tvClose).performClick();
        // finishAllActivities is expected to finish this activity.
        assertTrue(controller.get().isFinishing());
        assertFalse(dialog.isShowing());
        // Refusal stores no consent and leaves the SDK unset.
        assertEquals("", SPUtils.getInstance().getString("yinshi"));
        assertNull(ATSDK.getAppId());
    }

    @Test
    public void laterStartShowsNoDialogAndStartsTheSdkAtOnce() {
        SPUtils.getInstance().put("yinshi", "1");
        SPUtils.getInstance().put("toponAppId", "app-3");
        Robolectric.buildActivity(MainActivity.class).setup();

        // No dialog was created at all, and the stored app id reached the SDK during start.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("app-3", ATSDK.getAppId());
    }
}
