/*
 * Abstract binding that holds fifteen views of the course screen as public final fields. These
 * include the content and empty containers, a ViewPager with a TabLayout, and text views for the
 * upcoming class. A subclass maps the views from the inflated tree and hands them in through the
 * constructor, which is the only place the fields are set. The binding declares no variables.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentKechengBinding extends ViewDataBinding {
    public final android.widget.LinearLayout llContent;
    public final android.widget.LinearLayout llEmpty;
    public final android.widget.TextView tvBaoming;
    public final android.widget.TextView tvSelectTeacher;
    public final android.widget.TextView tvTip;
    /**
     * vp and tablayout are stored independently; nothing in this class attaches the tabs to the
     * pager, so the screen using them must do it.
     */
    public final android.support.v4.view.ViewPager vp;
    public final android.support.design.widget.TabLayout tablayout;
    public final android.widget.TextView ivCalendar;
    public final android.widget.TextView tvHistory;
    public final android.widget.TextView tvInclass;
    public final android.widget.RelativeLayout rlWillclass;
    public final android.widget.TextView kcName;
    public final android.widget.TextView kcInfor;
    public final android.widget.TextView tvUsername;
    public final android.widget.TextView tvTime;

    /**
     * Arguments are positional, so a subclass must pass views in exactly this order. For example,
     * the sixth view argument must be the ViewPager and the seventh the TabLayout, or the cast in
     * the subclass fails.
     */
    protected FragmentKechengBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.LinearLayout llContent, android.widget.LinearLayout llEmpty, android.widget.TextView tvBaoming, android.widget.TextView tvSelectTeacher, android.widget.TextView tvTip, android.support.v4.view.ViewPager vp, android.support.design.widget.TabLayout tablayout, android.widget.TextView ivCalendar, android.widget.TextView tvHistory, android.widget.TextView tvInclass, android.widget.RelativeLayout rlWillclass, android.widget.TextView kcName, android.widget.TextView kcInfor, android.widget.TextView tvUsername, android.widget.TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.llContent = llContent;
        this.llEmpty = llEmpty;
        this.tvBaoming = tvBaoming;
        this.tvSelectTeacher = tvSelectTeacher;
        this.tvTip = tvTip;
        this.vp = vp;
        this.tablayout = tablayout;
        this.ivCalendar = ivCalendar;
        this.tvHistory = tvHistory;
        this.tvInclass = tvInclass;
        this.rlWillclass = rlWillclass;
        this.kcName = kcName;
        this.kcInfor = kcInfor;
        this.tvUsername = tvUsername;
        this.tvTime = tvTime;
    }
}
