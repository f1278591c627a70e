/*
 * Abstract binding for the upcoming-class list. It holds a refresh layout, a RecyclerView, a
 * ProgressBar and two TextViews (tvDaixuexi and tvEmpty). Each is set once from views mapped by
 * the subclass.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentKechengDetailWillBinding extends ViewDataBinding {
    /**
     * Typed as the plain SmoothRefreshLayout, unlike the Material variant in the course detail
     * binding. The layout's view must match this declared type.
     */
    public final me.dkzwm.widget.srl.SmoothRefreshLayout srlPc;
    public final android.support.v7.widget.RecyclerView rvPublicclasses;
    public final android.widget.ProgressBar pbLoad;
    public final android.widget.TextView tvDaixuexi;
    public final android.widget.TextView tvEmpty;

    protected FragmentKechengDetailWillBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, me.dkzwm.widget.srl.SmoothRefreshLayout srlPc, android.support.v7.widget.RecyclerView rvPublicclasses, android.widget.ProgressBar pbLoad, android.widget.TextView tvDaixuexi, android.widget.TextView tvEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.srlPc = srlPc;
        this.rvPublicclasses = rvPublicclasses;
        this.pbLoad = pbLoad;
        this.tvDaixuexi = tvDaixuexi;
        this.tvEmpty = tvEmpty;
    }
}
