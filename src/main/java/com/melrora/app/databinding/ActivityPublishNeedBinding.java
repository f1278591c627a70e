/*
 * Keeps references to nineteen views of one layout so code can reach them as fields: one EditText,
 * two ImageViews, a LinearLayout, a SmoothRefreshLayout and fourteen TextViews. The subclass
 * locates the views and calls the protected constructor once. The constructor first gives the
 * superclass the binding component, root and field count, then stores each argument in the public
 * final field of the same name.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityPublishNeedBinding extends ViewDataBinding {
    public final android.widget.EditText etXinggetedian;
    public final android.widget.ImageView ivBack;
    /**
     * Unlike every other field here, the subclass fills this one from slot 0 of its bindings
     * array, which has no entry in its id map, rather than from a lookup by id.
     */
    public final android.widget.LinearLayout llRoot;
    public final android.widget.TextView reset;
    public final android.widget.ImageView rivAvator;
    public final me.dkzwm.widget.srl.SmoothRefreshLayout srlXuqiu;
    public final android.widget.TextView tvConfim;
    public final android.widget.TextView tvEndTime;
    public final android.widget.TextView tvExperience;
    public final android.widget.TextView tvGrade;
    public final android.widget.TextView tvKeshijieshu;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvSelectDate;
    public final android.widget.TextView tvSex;
    public final android.widget.TextView tvSexSelect;
    public final android.widget.TextView tvStartTime;
    public final android.widget.TextView tvSubject;
    public final android.widget.TextView tvWriteDate;
    public final android.widget.TextView tvXingge;

    /**
     * The nineteen view arguments follow field declaration order, and the subclass passes its
     * slots in that same order; adding a view means a field, a parameter and an assignment here,
     * plus a matching slot and cast in the subclass.
     */
    protected ActivityPublishNeedBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.EditText etXinggetedian, android.widget.ImageView ivBack, android.widget.LinearLayout llRoot, android.widget.TextView reset, android.widget.ImageView rivAvator, me.dkzwm.widget.srl.SmoothRefreshLayout srlXuqiu, android.widget.TextView tvConfim, android.widget.TextView tvEndTime, android.widget.TextView tvExperience, android.widget.TextView tvGrade, android.widget.TextView tvKeshijieshu, android.widget.TextView tvName, android.widget.TextView tvSelectDate, android.widget.TextView tvSex, android.widget.TextView tvSexSelect, android.widget.TextView tvStartTime, android.widget.TextView tvSubject, android.widget.TextView tvWriteDate, android.widget.TextView tvXingge) {
        // The superclass must receive the root before the fields are set; being final, the fields
        // cannot change after this constructor returns.
        super(bindingComponent, root, localFieldCount);
        this.etXinggetedian = etXinggetedian;
        this.ivBack = ivBack;
        this.llRoot = llRoot;
        this.reset = reset;
        this.rivAvator = rivAvator;
        this.srlXuqiu = srlXuqiu;
        this.tvConfim = tvConfim;
        this.tvEndTime = tvEndTime;
        this.tvExperience = tvExperience;
        this.tvGrade = tvGrade;
        this.tvKeshijieshu = tvKeshijieshu;
        this.tvName = tvName;
        this.tvSelectDate = tvSelectDate;
        this.tvSex = tvSex;
        this.tvSexSelect = tvSexSelect;
        this.tvStartTime = tvStartTime;
        this.tvSubject = tvSubject;
        this.tvWriteDate = tvWriteDate;
        this.tvXingge = tvXingge;
    }
}
