package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityNeedetailBinding extends ViewDataBinding {
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView rivAvator;
    public final android.widget.TextView tvBeizhu;
    public final android.widget.TextView tvClasstime;
    public final android.widget.TextView tvDelete;
    public final android.widget.TextView tvExperience;
    public final android.widget.TextView tvGrade;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvResetEdit;
    public final android.widget.TextView tvSex;
    public final android.widget.TextView tvTeachername;
    public final android.widget.TextView tvTeachesex;
    public final android.widget.TextView tvTedian;

    /**
     * The parameter order is the contract with ActivityNeedetailBindingImpl: for example, tvName
     * is the eighth view and comes from bindings[8]. Inserting a new view means shifting every
     * later parameter and slot together.
     */
    protected ActivityNeedetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ImageView ivBack, android.widget.ImageView rivAvator, android.widget.TextView tvBeizhu, android.widget.TextView tvClasstime, android.widget.TextView tvDelete, android.widget.TextView tvExperience, android.widget.TextView tvGrade, android.widget.TextView tvName, android.widget.TextView tvResetEdit, android.widget.TextView tvSex, android.widget.TextView tvTeachername, android.widget.TextView tvTeachesex, android.widget.TextView tvTedian) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.rivAvator = rivAvator;
        this.tvBeizhu = tvBeizhu;
        this.tvClasstime = tvClasstime;
        this.tvDelete = tvDelete;
        this.tvExperience = tvExperience;
        this.tvGrade = tvGrade;
        this.tvName = tvName;
        this.tvResetEdit = tvResetEdit;
        this.tvSex = tvSex;
        this.tvTeachername = tvTeachername;
        this.tvTeachesex = tvTeachesex;
        this.tvTedian = tvTedian;
    }
}
