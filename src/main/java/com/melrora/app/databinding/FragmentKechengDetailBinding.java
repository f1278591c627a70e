/*
 * Abstract binding for a course detail list. It holds a MaterialSmoothRefreshLayout, a
 * RecyclerView, a ProgressBar and an empty-state TextView. These are set once from the subclass's
 * mapped views.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentKechengDetailBinding extends ViewDataBinding {
    public final me.dkzwm.widget.srl.MaterialSmoothRefreshLayout srlPc;
    public final android.support.v7.widget.RecyclerView rvPublicclasses;
    public final android.widget.ProgressBar pbLoad;
    public final android.widget.TextView tvEmpty;

    /**
     * Parameter order fixes which mapped slot lands in which field.
     */
    protected FragmentKechengDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, me.dkzwm.widget.srl.MaterialSmoothRefreshLayout srlPc, android.support.v7.widget.RecyclerView rvPublicclasses, android.widget.ProgressBar pbLoad, android.widget.TextView tvEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.srlPc = srlPc;
        this.rvPublicclasses = rvPublicclasses;
        this.pbLoad = pbLoad;
        this.tvEmpty = tvEmpty;
    }
}
