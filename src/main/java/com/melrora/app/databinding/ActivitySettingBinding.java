/*
 * Gives one layout's seven views as public final fields: four TextViews, an ImageView, a
 * RelativeLayout and a plain View. The concrete subclass passes them in, and the constructor
 * stores them after handing the root to the superclass.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    public final android.widget.TextView tvModifypwd;
    public final android.widget.TextView tvAboutWe;
    public final android.widget.TextView tvLoginout;
    public final android.widget.ImageView ivBack;
    public final android.widget.RelativeLayout rlCache;
    public final android.widget.TextView tvCache;
    /**
     * Typed as View rather than TextView, so only View methods are available on it without a
     * further cast.
     */
    public final android.view.View tvLine;

    protected ActivitySettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView tvModifypwd, android.widget.TextView tvAboutWe, android.widget.TextView tvLoginout, android.widget.ImageView ivBack, android.widget.RelativeLayout rlCache, android.widget.TextView tvCache, android.view.View tvLine) {
        super(bindingComponent, root, localFieldCount);
        this.tvModifypwd = tvModifypwd;
        this.tvAboutWe = tvAboutWe;
        this.tvLoginout = tvLoginout;
        this.ivBack = ivBack;
        this.rlCache = rlCache;
        this.tvCache = tvCache;
        this.tvLine = tvLine;
    }
}
