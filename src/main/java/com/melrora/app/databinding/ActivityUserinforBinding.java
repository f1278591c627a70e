/*
 * Holds eight views of one layout as public final fields: four RelativeLayouts, three TextViews
 * and one ImageView. The concrete subclass locates them and calls the constructor once, which
 * hands the root to the superclass and then stores every view.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityUserinforBinding extends ViewDataBinding {
    public final android.widget.RelativeLayout rlModifyAvator;
    public final android.widget.RelativeLayout rlName;
    public final android.widget.RelativeLayout rlBirthday;
    public final android.widget.RelativeLayout rlGradle;
    public final android.widget.TextView tvName;
    public final android.widget.ImageView rivAvator;
    public final android.widget.TextView tvBirthday;
    public final android.widget.TextView tvGradle;

    /**
     * The four RelativeLayout parameters come first and share a type, and three TextViews follow
     * them, so this order must match the order in which the subclass passes its slots.
     */
    protected ActivityUserinforBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.RelativeLayout rlModifyAvator, android.widget.RelativeLayout rlName, android.widget.RelativeLayout rlBirthday, android.widget.RelativeLayout rlGradle, android.widget.TextView tvName, android.widget.ImageView rivAvator, android.widget.TextView tvBirthday, android.widget.TextView tvGradle) {
        super(bindingComponent, root, localFieldCount);
        this.rlModifyAvator = rlModifyAvator;
        this.rlName = rlName;
        this.rlBirthday = rlBirthday;
        this.rlGradle = rlGradle;
        this.tvName = tvName;
        this.rivAvator = rivAvator;
        this.tvBirthday = tvBirthday;
        this.tvGradle = tvGradle;
    }
}
