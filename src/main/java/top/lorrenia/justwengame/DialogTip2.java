/*
 * Full-screen dialog that loads a banner into flBanner and a native ad into adViewNative when its
 * view is built. The confirm button calls the stored callback's onClick and then dismisses; cancel
 * only dismisses. setCallBack returns the dialog, so callers can chain show().
 */
package top.lorrenia.justwengame;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.example.model_toponad.ToponAdUtil;

import io.reactivex.disposables.Disposable;

import top.lorrenia.privacy.BaseCustomDialog;

public class DialogTip2 extends BaseCustomDialog {

    ClickCallBack callBack;
    private ImageView mIvClose;
    private TextView mIvClosePre;
    private Disposable mSubscribe;

    public DialogTip2(final Context context) {
        super(context);
    }
    /**
     * A null callback is allowed; confirm then only closes the dialog.
     */
    public DialogTip2 setCallBack(ClickCallBack callBack){
        this.callBack=callBack;
        return this;
    }
    @Override
    public int setWidth(int width) {
        // The width argument is ignored; the base class always receives 10.
        return super.setWidth(10);
    }

    @Override
    protected void initView(View view) {
        new ToponAdUtil().startBanner(view.findViewById(R.id.flBanner));
        new ToponAdUtil().showXinXi(ActivityUtils.getTopActivity(), view.findViewById(R.id.adViewNative));

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (callBack!=null)callBack.onClick();
            dismiss();
        });
    }

    @Override
    public int setHeight() {
        // Uses the full screen height, so the dialog covers the screen vertically.
        return ScreenUtils.getScreenHeight();
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_tip2;
    }


    public interface ClickCallBack {
        //开始回调
        void onStart();

        //点击确认回调
        void onClick();

    }
}
