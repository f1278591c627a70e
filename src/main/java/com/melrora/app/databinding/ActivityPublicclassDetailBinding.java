/*
 * Holds direct references to seven views of one layout: a RecyclerView, a SmoothRefreshLayout and
 * five TextViews. The concrete subclass finds the views and passes them to the constructor, which
 * stores each one in a public final field so callers reach them without looking them up.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityPublicclassDetailBinding extends ViewDataBinding {
    public final android.support.v7.widget.RecyclerView lvKechenglist;
    public final me.dkzwm.widget.srl.SmoothRefreshLayout srlMenu;
    public final android.widget.TextView tvGetclass;
    public final android.widget.TextView tvZhuanti;
    public final android.widget.TextView tvSubject;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvAlerdySee;

    /**
     * Parameter order must match the order in which the subclass passes its array slots; swapping
     * two TextView arguments would still compile but would point the fields at the wrong views.
     */
    protected ActivityPublicclassDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.support.v7.widget.RecyclerView lvKechenglist, me.dkzwm.widget.srl.SmoothRefreshLayout srlMenu, android.widget.TextView tvGetclass, android.widget.TextView tvZhuanti, android.widget.TextView tvSubject, android.widget.TextView tvTime, android.widget.TextView tvAlerdySee) {
        super(bindingComponent, root, localFieldCount);
        this.lvKechenglist = lvKechenglist;
        this.srlMenu = srlMenu;
        this.tvGetclass = tvGetclass;
        this.tvZhuanti = tvZhuanti;
        this.tvSubject = tvSubject;
        this.tvTime = tvTime;
        this.tvAlerdySee = tvAlerdySee;
    }
}
