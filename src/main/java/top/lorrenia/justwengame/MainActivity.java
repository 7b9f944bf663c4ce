/*
 * Hosts an AgentWeb WebView that loads the bundled index.html with JavaScript enabled and
 * registers AndroidInterface as "android". The AgentWeb is kept in a static field so
 * AndroidInterface can call back into the page later. Ad SDK setup through ToponInit waits until
 * PrivacyInit invokes its callback. The activity receives BannerChangeEvent posts from EventBus
 * between onCreate and onDestroy.
 */
package top.lorrenia.justwengame;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.model_toponad.ToponInit;
import com.example.model_toponad.event.BannerChangeEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.lorrenia.privacy.PrivacyInit;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate and read by AndroidInterface.showAd; it is null until onCreate has run.
     */
    public static AgentWeb mMAgentWeb;
    /*mImmersionBar 为当前状态栏对象,设置相应的状态栏属性*/
    public ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        // Paired with the unregister in onDestroy. EventBus requires the @Subscribe method onEvent
        // for this registration.
        EventBus.getDefault().register(this);
        // ToponInit runs only once PrivacyInit calls this lambda. The 6000 ms sleep that follows
        // runs on an IO thread, so the UI is not blocked.
        new PrivacyInit().init(() ->{
            new ToponInit().init(getApplication());
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    Thread.sleep(6000);
                    return null;
                }
                @Override
                public void onSuccess(Object result) {
                    runOnUiThread(()->{
                    });

                }
            });
        });
        // This must come before the builder below looks up R.id.flRoot.
        setContentView(R.layout.activity_main);

        AbsAgentWebSettings absAgentWebSettings = new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {

            }

            @Override
            public IAgentWebSettings toSetting(WebView webView) {
                // Starts from AgentWeb's default settings and overrides only the flags below.
                IAgentWebSettings toSetting = super.toSetting(webView);
                WebSettings webSettings = toSetting.getWebSettings();
                // The page is an asset and needs no file or content access, so page scripts get none.
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowFileAccess(false);
                webSettings.setAllowContentAccess(false);
                // DOM storage lets the page use localStorage and sessionStorage.
                webSettings.setDomStorageEnabled(true);
                System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
                String pathCach = getFilesDir().getAbsolutePath() + "/1234xxxx";
                System.out.println(pathCach);
                System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
                webSettings.setJavaScriptEnabled(true);//启用JS特效
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setAppCacheEnabled(true);//启用缓存
                return toSetting;
            }
        };

        // The WebView fills flRoot with no progress indicator and uses STRICT_CHECK. go() starts
        // loading the asset page.
        mMAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.flRoot), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .setAgentWebWebSettings(absAgentWebSettings)
                .createAgentWeb()
                .ready()
                .go("file:///android_asset/index.html");

        // Page scripts reach this object as window.android; only its @JavascriptInterface methods
        // are callable.
        mMAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mMAgentWeb));


        SPUtils.getInstance().getString("yinshi", "").equals("1");

    }
    /**
     * EventBus calls this on the posting thread by default, so the 6000 ms wait is moved to an IO
     * thread.
     */
    @Subscribe
    public void onEvent(BannerChangeEvent event) {
        LogUtils.e("---------------");
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                Thread.sleep(6000);
                return null;
            }
            @Override
            public void onSuccess(Object result) {
                runOnUiThread(()->{
                });

            }
        });
    }
    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .autoStatusBarDarkModeEnable(true, 0.2f);
        // Applies the dark status-bar font settings configured above.
        mImmersionBar.init();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding and calling into the destroyed activity.
        EventBus.getDefault().unregister(this);
        System.out.println("-=-=-=-=-=-=-=-=-=-=-=1-=-=-=-=");

    }
}
