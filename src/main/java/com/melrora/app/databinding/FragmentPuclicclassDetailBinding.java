/*
 * Abstract binding for a public-class detail list. It holds a SmoothRefreshLayout, a RecyclerView,
 * a loading container and an empty-state TextView, each set once from the subclass's mapped views.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentPuclicclassDetailBinding extends ViewDataBinding {
    public final me.dkzwm.widget.srl.SmoothRefreshLayout srlPc;
    public final android.support.v7.widget.RecyclerView rvPublicclasses;
    /**
     * Loading is shown by a RelativeLayout here, not the ProgressBar the course detail bindings
     * use.
     */
    public final android.widget.RelativeLayout rlLoad;
    public final android.widget.TextView tvEmpty;

    protected FragmentPuclicclassDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, me.dkzwm.widget.srl.SmoothRefreshLayout srlPc, android.support.v7.widget.RecyclerView rvPublicclasses, android.widget.RelativeLayout rlLoad, android.widget.TextView tvEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.srlPc = srlPc;
        this.rvPublicclasses = rvPublicclasses;
        this.rlLoad = rlLoad;
        this.tvEmpty = tvEmpty;
    }
}
