/*
 * Holds the layout's two EditText views as public final fields, so callers reach them without
 * findViewById. ActivityLoginappBindingImpl finds both views in the view tree and passes them to
 * this constructor, which hands the rest to ViewDataBinding.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityLoginappBinding extends ViewDataBinding {
    public final android.widget.EditText etPhonenum;
    public final android.widget.EditText etPwd;

    protected ActivityLoginappBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.EditText etPhonenum, android.widget.EditText etPwd) {
        super(bindingComponent, root, localFieldCount);
        this.etPhonenum = etPhonenum;
        this.etPwd = etPwd;
    }
}
