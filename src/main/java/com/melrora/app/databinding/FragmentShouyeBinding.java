/*
 * Abstract binding for the home screen. It holds a MaterialSmoothRefreshLayout, a RecyclerView of
 * public classes, a JzvdShouYe video player, a recommendation ImageView and a com.youth Banner.
 * The subclass supplies these views once, and they are kept in public final fields.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentShouyeBinding extends ViewDataBinding {
    public final me.dkzwm.widget.srl.MaterialSmoothRefreshLayout srlShouye;
    public final android.support.v7.widget.RecyclerView rvShouyePublicclasses;
    /**
     * JzvdShouYe comes from this app's views package, so the layout must declare that exact class
     * for the cast to succeed.
     */
    public final com.melrora.app.views.JzvdShouYe videoplayer;
    public final android.widget.ImageView givTuijian;
    public final com.youth.banner.Banner banner;

    protected FragmentShouyeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, me.dkzwm.widget.srl.MaterialSmoothRefreshLayout srlShouye, android.support.v7.widget.RecyclerView rvShouyePublicclasses, com.melrora.app.views.JzvdShouYe videoplayer, android.widget.ImageView givTuijian, com.youth.banner.Banner banner) {
        super(bindingComponent, root, localFieldCount);
        this.srlShouye = srlShouye;
        this.rvShouyePublicclasses = rvShouyePublicclasses;
        this.videoplayer = videoplayer;
        this.givTuijian = givTuijian;
        this.banner = banner;
    }
}
