/*
 * Binding base exposing two TextViews and four EditTexts of one layout as final fields, so a
 * screen reads entered text straight from them. The fields are set once from
 * ActivityGetpwdBindingImpl.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityGetpwdBinding extends ViewDataBinding {
    public final android.widget.TextView tvGetcode;
    public final android.widget.TextView tvConfim;
    public final android.widget.EditText etPhonenum;
    public final android.widget.EditText etCode;
    public final android.widget.EditText etPwd;
    public final android.widget.EditText etRepwd;

    /**
     * The six view arguments follow the Impl's index order 1 to 6; swapping two of the same type
     * would compile but bind the wrong views.
     */
    protected ActivityGetpwdBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView tvGetcode, android.widget.TextView tvConfim, android.widget.EditText etPhonenum, android.widget.EditText etCode, android.widget.EditText etPwd, android.widget.EditText etRepwd) {
        super(bindingComponent, root, localFieldCount);
        this.tvGetcode = tvGetcode;
        this.tvConfim = tvConfim;
        this.etPhonenum = etPhonenum;
        this.etCode = etCode;
        this.etPwd = etPwd;
        this.etRepwd = etRepwd;
    }
}
