/*
 * Gives the page's JavaScript two methods that start a ToponAdUtil ad and report how it went;
 * MainActivity registers this object under the name "android". showAdX starts the ad at once and
 * shows a DialogTipXinxiTime message when the listener reports an error or a show. showAd first
 * shows a DialogTip2, and only its confirm button starts the ad. On a show, showAd calls
 * window.sureOK() in the page through MainActivity.mMAgentWeb. In both showAd outcomes it then
 * calls startChaPingAd. Both methods return a fixed status string before any ad result exists.
 */
package top.lorrenia.justwengame;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.hutool.json.JSONArray;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.model_toponad.ToponAdUtil;
import com.just.agentweb.AgentWeb;

public class AndroidInterface {
    private static JSONArray mObjects;

    public AndroidInterface(AgentWeb agentWeb) {
    }


    /**
     * Runs on the WebView's JavaScript bridge thread and returns at once, so the page learns the
     * ad's outcome only from the dialogs shown later.
     */
    @JavascriptInterface//JS回调
    public String showAdX() {
        System.out.println("-=-=-=-=-=-=-=-=2-=-=-=-=-=-=-=");
        Toast.makeText(ActivityUtils.getTopActivity(), "开始加载广告...请勿跳过...避免领取失败", Toast.LENGTH_SHORT).show();
        // The background step does nothing; ThreadUtils delivers onSuccess on the main thread, so
        // this is how ad loading gets onto the UI thread.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public void onSuccess(Object result) {
                // A fresh ToponAdUtil is made per call. The listener is attached through
                // jiliCallBack before startJiLiAd is called on its result, and the device id from
                // DeviceUtils is passed to startJiLiAd.
                new ToponAdUtil().jiliCallBack(new ToponAdUtil.JiLiListener() {
                    @Override
                    public void onError(String err) {
                        System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
                        // The same empty-task hop puts the dialog on the main thread, whichever
                        // thread the listener is called on.
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                                @Override
                                public void onSuccess(Object result) {
                                    new DialogTipXinxiTime(ActivityUtils.getTopActivity()).bindErr(err, 5000, false).show();
                            }

                            @Override
                            public Object doInBackground() throws Throwable {
                                return null;
                            }
                        });


                    }

                    @Override
                    public void onShow(String showId, String ecpm) {
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                            @Override
                            public void onSuccess(Object result) {
                                new DialogTipXinxiTime(ActivityUtils.getTopActivity()).bindErr("观看完毕，奖励已领取", 5000, false).show();
                            }

                            @Override
                            public Object doInBackground() throws Throwable {
                                return null;
                            }
                        });
                    }
                }).startJiLiAd(DeviceUtils.getUniqueDeviceId());
            }

            @Override
            public Object doInBackground() {
                return null;
            }
        });


        return "广告加载中...";
    }

    /**
     * Unlike showAdX, this method asks the user before any ad loads. The returned string reaches
     * the page before the dialog even appears.
     */
    @JavascriptInterface//JS回调
    public String showAd() {
        // JavaScript interface calls arrive off the UI thread, and the dialog must be built on it,
        // so the work is posted to the top activity.
        ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                new DialogTip2(ActivityUtils.getTopActivity()).setCallBack(new DialogTip2.ClickCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onClick() {
                        Toast.makeText(ActivityUtils.getTopActivity(), "开始加载广告...", Toast.LENGTH_SHORT).show();
                        new ToponAdUtil().jiliCallBack(new ToponAdUtil.JiLiListener() {
                            @Override
                            public void onError(String err) {
                                System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
                                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        // The error path also calls startChaPingAd and then shows
                                        // a toast.
                                        new ToponAdUtil().startChaPingAd();
                                        Toast.makeText(ActivityUtils.getTopActivity(), "信号不好链接建立失败，苦了你了，晚点再试试吧", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public Object doInBackground() throws Throwable {
                                        return null;
                                    }
                                });


                            }

                            @Override
                            public void onShow(String showId, String ecpm) {
                                // This needs MainActivity.onCreate to have set the static
                                // AgentWeb; the page must define window.sureOK.
                                MainActivity.mMAgentWeb.getJsAccessEntrace().callJs("window.sureOK()");
                                Toast.makeText(ActivityUtils.getTopActivity(), "恭喜你，成功领取奖励！", Toast.LENGTH_SHORT).show();
                                // After the page is told, startChaPingAd runs on the main thread
                                // through the same empty-task hop.
                                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        new ToponAdUtil().startChaPingAd();
                                    }

                                    @Override
                                    public Object doInBackground() throws Throwable {
                                        return null;
                                    }
                                });
                            }
                        }).startJiLiAd(DeviceUtils.getUniqueDeviceId());

                    }
                }).show();
            }
        });


        return "广告加载中...";
    }
}
