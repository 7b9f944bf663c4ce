/*
 * A timed message dialog. bindErr stores the text, sets cancelability and schedules dismiss on the
 * main looper. BaseCustomDialog's onCreate later calls initView, which reads the stored text. So
 * bindErr must come before the first show, or the tip shows no text.
 */
package top.lorrenia.justwengame;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import top.lorrenia.privacy.BaseCustomDialog;

/**
 * Shows one line of text and closes itself after the time given to bindErr.
 */
public class DialogTipXinxiTime extends BaseCustomDialog {
    private String mText;

    public DialogTipXinxiTime(Context context) {
        super(context);
    }

    public DialogTipXinxiTime bindErr(String text, int millis, boolean cancelable) {
        mText = text;
        setCancelable(cancelable);
        // The countdown starts here, not at show. Dismissing a dialog that is not showing does
        // nothing.
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, millis);
        return this;
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_tip_xinxi_time;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tvTip)).setText(mText);
    }
}
