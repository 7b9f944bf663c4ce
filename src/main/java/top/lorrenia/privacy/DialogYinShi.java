/*
 * Builds the consent text with the policy title turned into a link to PrivacyInit.webYinShiUrl,
 * and wires an agree button and a refuse button. Back and outside touches cannot cancel it, so one
 * of the two buttons is the only way out.
 */
package top.lorrenia.privacy;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import top.lorrenia.model_privacy.R;

/**
 * The privacy consent asked for on first start. Agreeing stores "yinshi" = "1" and runs the close
 * listener; disagreeing closes the app.
 */
public class DialogYinShi extends BaseCustomDialog {
    private static final String POLICY = "《隐私政策》";
    private OnCloseListener mOnCloseListener;

    public DialogYinShi(Context context) {
        super(context);
        setCancelable(false);
    }

    public DialogYinShi setOnCloseListener(OnCloseListener onCloseListener) {
        mOnCloseListener = onCloseListener;
        return this;
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_yinshi;
    }

    @Override
    protected void initView(View view) {
        TextView tvContent = view.findViewById(R.id.tvContent);
        String text = "欢迎使用" + getContext().getString(R.string.app_name) + "！请阅读" + POLICY
                + "，同意后开始使用。";
        SpannableString content = new SpannableString(text);
        // The span covers the first occurrence of POLICY in the built text, from start to start
        // plus its length.
        int start = text.indexOf(POLICY);
        content.setSpan(new URLSpan(PrivacyInit.webYinShiUrl), start, start + POLICY.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(content);
        // Without LinkMovementMethod the URLSpan is still drawn, but taps on it do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // Consent is stored before the listener runs, so a listener that reads the flag
            // already sees it.
            SPUtils.getInstance().put("yinshi", "1");
            dismiss();
            if (mOnCloseListener != null) mOnCloseListener.onClose();
        });
        view.findViewById(R.id.tvClose).setOnClickListener(v -> {
            dismiss();
            // Refusing stores nothing, so consent stays unset and no listener runs.
            ActivityUtils.finishAllActivities();
        });
    }

    public interface OnCloseListener {
        void onClose();
    }
}
