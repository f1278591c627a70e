/*
 * Keeps a ViewPager and a TabLayout of one layout as public final fields; the constructor stores
 * them after the superclass receives the root, and they never change afterwards.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentGongkaikeBinding extends ViewDataBinding {
    public final android.support.v4.view.ViewPager vp;
    public final android.support.design.widget.TabLayout tablayout;

    protected FragmentGongkaikeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.support.v4.view.ViewPager vp, android.support.design.widget.TabLayout tablayout) {
        super(bindingComponent, root, localFieldCount);
        this.vp = vp;
        this.tablayout = tablayout;
    }
}
