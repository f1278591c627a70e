/*
 * Binding base exposing an ImageView, a ViewPager and a TabLayout of one layout as final fields,
 * assigned once from ActivityClasshistoryBindingImpl.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityClasshistoryBinding extends ViewDataBinding {
    public final android.widget.ImageView ivBack;
    public final android.support.v4.view.ViewPager vp;
    public final android.support.design.widget.TabLayout tlTit;

    /**
     * Parameter order must match the Impl's cast order, indices 1 to 3.
     */
    protected ActivityClasshistoryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ImageView ivBack, android.support.v4.view.ViewPager vp, android.support.design.widget.TabLayout tlTit) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.vp = vp;
        this.tlTit = tlTit;
    }
}
