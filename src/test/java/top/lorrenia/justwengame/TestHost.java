/*
 * Gives each test a clean process state and a way to wait on work off the main thread. freshApp
 * must run first in every test, before any activity starts. Otherwise static state in SPUtils,
 * ATSDK and ToponConf would carry over between tests run in the same JVM.
 */
package top.lorrenia.justwengame;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.anythink.core.api.ATSDK;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.example.model_toponad.ToponConf;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test helper: each test gets the fresh process Android would start, and waits on the main looper. */
final class TestHost {
    private TestHost() {
    }

    static void freshApp() {
        // What utilcode's own provider does when Android starts the app.
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        // With a null listener init only records, and the null app id makes every load fail until
        // the app sets up the SDK.
        ATSDK.init(null, null, null, null, null);
        ATSDK.setSelfRenderPlacement(null);
        ATSDK.setLoadMillis(0);
        ToponConf.mRewardVideoAd = null;
    }

    /**
     * Idles the main looper until done holds, giving background steps up to 30 s: each start's own
     * 6 s wait holds a thread of utilcode's IO pool, so a later background step may queue behind it.
     */
    static void waitUntil(BooleanSupplier done) {
        // After each idle the condition is checked. It fails the test once 30 s have passed
        // without the condition holding.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // Parks 10 ms between checks so background threads can progress without a busy spin.
            LockSupport.parkNanos(10_000_000L);
        }
    }
}
