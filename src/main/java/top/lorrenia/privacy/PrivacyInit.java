/*
 * Runs the caller's callback at once when the stored "yinshi" preference equals "1"; otherwise it
 * shows a DialogYinShi over the top activity and runs the callback from the dialog's close
 * listener.
 */
package top.lorrenia.privacy;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * 隐私协议显示
 */
public class PrivacyInit {
    public static String webYinShiUrl = "https://policy.example/page.html";
    public void init(SureIt listener) {
        String yinshi = SPUtils.getInstance().getString("yinshi", "");
        // Any other value, including the default when the key is absent, takes the dialog path.
        if (yinshi.equals("1")) {
            listener.onSure();
        } else {
            DialogYinShi dialogYinShi = new DialogYinShi(ActivityUtils.getTopActivity());
            // onSure waits until the dialog closes, and this method never writes the preference
            // itself.
            dialogYinShi.setOnCloseListener(listener::onSure).show();
        }
    }


    public interface SureIt {
        void onSure();
    }
}
