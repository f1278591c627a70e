/*
 * Holds seven views of one form layout as public final fields: three TextViews and four EditTexts.
 * The subclass supplies them through the constructor, which passes the root to the superclass and
 * then stores each view.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
    /**
     * Typed as TextView, unlike the four EditText fields; an EditText in the layout would still
     * pass the subclass cast, since EditText extends TextView.
     */
    public final android.widget.TextView etGetclass;
    public final android.widget.TextView tvRegister;
    public final android.widget.TextView tvCode;
    public final android.widget.EditText etPhonenum;
    public final android.widget.EditText etNickname;
    public final android.widget.EditText etCode;
    public final android.widget.EditText etPwd;

    protected ActivityRegisterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView etGetclass, android.widget.TextView tvRegister, android.widget.TextView tvCode, android.widget.EditText etPhonenum, android.widget.EditText etNickname, android.widget.EditText etCode, android.widget.EditText etPwd) {
        super(bindingComponent, root, localFieldCount);
        this.etGetclass = etGetclass;
        this.tvRegister = tvRegister;
        this.tvCode = tvCode;
        this.etPhonenum = etPhonenum;
        this.etNickname = etNickname;
        this.etCode = etCode;
        this.etPwd = etPwd;
    }
}
