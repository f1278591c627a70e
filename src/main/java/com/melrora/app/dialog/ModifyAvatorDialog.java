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
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.melrora.app.R;

/**
 * Chooser between taking a photo and picking one from the device. Like the other dialogs here, it
 * is held as a static singleton.
 */
public class ModifyAvatorDialog {
    private static ModifyAvatorDialog commonDialog;
    private static Dialog loadingDialog;
    private Context context;
    private View dialogView;

    private ModifyAvatorDialog() {
    }

    public static ModifyAvatorDialog getInstance() {
        if (commonDialog == null) {
            synchronized (new Object()) {
                if (commonDialog == null) {
                    commonDialog = new ModifyAvatorDialog();
                }
            }
        }
        return commonDialog;
    }

    public ModifyAvatorDialog tag(Context context) {
        this.context = context;
        return this;
    }

    //初始化dialog
    private void initProgressDialog(final Context context) {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_modifyavator, null);//得到加载view
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.getWindow().setWindowAnimations(R.style.common_loading_dialog);
        loadingDialog.setCanceledOnTouchOutside(true);// 设置点击屏幕Dialog消失
        loadingDialog.setCancelable(true);// 设置返回键可用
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
        loadingDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        View tv_cancle = dialogView.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示dialog
     */
    public ModifyAvatorDialog show() {
        // A second call while it shows, as from a double tap, keeps the shown one: a new one would
        // cover it and leave it with nothing to dismiss it.
        if (isShowing()) {
            return this;
        }
        // Otherwise the dialog is rebuilt on every call from the context given to tag(), which must
        // be non-null here. Returns this so the caller can fetch the two option views after
        // showing.
        initProgressDialog(context);
        if (loadingDialog != null && isLiving(context)) {
            loadingDialog.show();
            Window window = loadingDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            // Applied after show(): a centred window of 150 x 175 dp.
            params.width = ConvertUtils.dp2px(150);
            params.height = ConvertUtils.dp2px(175);
            window.setAttributes(params);
        } else {
            // Not shown on a finishing Activity: the fields no longer hold it.
            loadingDialog = null;
            commonDialog = null;
        }
        return this;
    }

    /*
     *Activity是否存活
     */
    private static boolean isLiving(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity == null) {
                return false;
            }
            if (activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 关闭dialog
     */
    public void dismiss() {
        // Also clears a dialog that a back press or outside touch has cancelled.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
            commonDialog = null;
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
     * Both getters read from the view that show() inflates, so they only work after show().
     * Neither option dismisses the dialog.
     */
    public TextView getPaiZhao() {
        return dialogView.findViewById(R.id.tv_take_picture);
    }

    public TextView getSelectPic() {
        return dialogView.findViewById(R.id.tv_from_mobile);
    }


}
