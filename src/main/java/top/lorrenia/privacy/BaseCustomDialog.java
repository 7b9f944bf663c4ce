/*
 * A template dialog. onCreate, which Android runs on the first show, inflates the subclass's
 * layout, hands it to initView and only then sizes the window. A subclass changes the size by
 * overriding setWidth or setHeight, and binds its views once, in initView.
 */
package top.lorrenia.privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import top.lorrenia.model_privacy.R;

/**
 * A dialog in the dialog_custom style that inflates initLayout(), hands the view to initView and
 * sizes its window by setWidth and setHeight.
 */
public abstract class BaseCustomDialog extends Dialog {
    /** The side margin, in dp, that the window keeps unless a subclass asks for another. */
    private static final int MARGIN_DP = 30;

    public BaseCustomDialog(Context context) {
        super(context, R.style.dialog_custom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent drops the layout root's own layout params, so the window
        // size set below decides the dialog's size.
        View view = LayoutInflater.from(getContext()).inflate(initLayout(), null);
        setContentView(view);
        initView(view);
        // setWidth always receives the 30 dp default here. A subclass that wants another width
        // must override setWidth itself.
        getWindow().setLayout(setWidth(MARGIN_DP), setHeight());
    }

    /**
     * The window width: the screen width less the given side margin (in dp) on each side.
     */
    public int setWidth(int width) {
        // Example: on a 1080 px wide screen at density 3, 30 dp is 90 px, so the width is 1080 -
        // 180 = 900 px.
        return ScreenUtils.getScreenWidth() - 2 * SizeUtils.dp2px(width);
    }

    public int setHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public abstract int initLayout();

    protected abstract void initView(View view);
}
