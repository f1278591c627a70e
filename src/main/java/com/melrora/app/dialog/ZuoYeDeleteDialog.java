package com.melrora.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.melrora.app.R;

/**
 * Shared delete-confirm dialog. After show(), the caller takes the confirm view from
 * getConfimTextView() and attaches its action, while cancel only dismisses.
 */
public class ZuoYeDeleteDialog {
    private static ZuoYeDeleteDialog commonDialog = null;
    private static Dialog loadingDialog = null;
    private Context context;
    private View v;
    private TextView tv_title;

    private ZuoYeDeleteDialog() {
    }

    public static ZuoYeDeleteDialog getInstance() {
        if (commonDialog == null) {
            synchronized (new Object()) {
                if (commonDialog == null) {
                    commonDialog = new ZuoYeDeleteDialog();
                }
            }
        }
        return commonDialog;
    }

    public ZuoYeDeleteDialog tag(Context context) {
        this.context = context;
        return this;
    }

    private void initProgressDialog(Context context) {
        v = LayoutInflater.from(context).inflate(R.layout.dialog_zuoyedelete, null);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);
        tv_title = (TextView) v.findViewById(R.id.tipTextView);
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        Window dialogWindow = loadingDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.common_loading_dialog);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // These values are overridden in show(), where the 150 dp height wins. At density 3 that
        // gives 630 × 450 px.
        lp.width = ConvertUtils.dp2px(210);// 宽度
        lp.height = ConvertUtils.dp2px(126);// 高度
        dialogWindow.setAttributes(lp);
        loadingDialog.setCanceledOnTouchOutside(true);//外部点击事件
        loadingDialog.setCancelable(true);//物理返回键事件
        // A back key or outside touch cancels it; dismiss then drops the fields, unless a later
        // show has already put a newer dialog in their place.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (dialog == loadingDialog) {
                    dismiss();
                }
            }
        });
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        v.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void show() {
        // A second call while it shows, as from a double tap, keeps the shown one: a new one would
        // cover it and leave it with nothing to dismiss it.
        if (isShowing()) {
            return;
        }
        // Otherwise builds a new view and dialog each call, so setText() and getConfimTextView()
        // work only after this. On a finishing Activity it isn't shown, and the fields no longer
        // hold it.
        initProgressDialog(this.context);
        if (loadingDialog == null || !isLiving(context)) {
            loadingDialog = null;
            commonDialog = null;
            return;
        }
        loadingDialog.show();
        Window dialogWindow = loadingDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ConvertUtils.dp2px(210);// 宽度
        lp.height = ConvertUtils.dp2px(150);// 高度
        dialogWindow.setAttributes(lp);
    }

    public void setText(String text) {
        // Ignored before show() and after dismiss().
        if (null != loadingDialog && tv_title !=null) {
            tv_title.setText(text);
        }
    }

    private static boolean isLiving(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity == null) {
                return false;
            }
            if ((activity).isFinishing()) {
                return false;
            }
        }
        return true;
    }

    public void dismiss() {
        // Also clears a dialog that the back key or an outside touch has cancelled.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
            commonDialog = null;
            tv_title = null;
            context = null;
        }
    }

    public boolean isShowing() {
        if (loadingDialog != null) {
            return loadingDialog.isShowing();
        }
        return false;
    }

    /**
     * v is null until the first show(). After dismiss() it still points at the old view.
     */
    public TextView getConfimTextView() {
        return (TextView) v.findViewById(R.id.tv_exit);
    }
}
