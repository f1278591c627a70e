/*
 * Abstract binding for the personal-centre screen. It holds twenty-four views: a top container, a
 * column of text entries, avatar and profile texts, three count texts, a refresh layout and an
 * MZBannerView. The subclass supplies all of them through a single positional constructor, and
 * each is stored in a public final field. Because the fields are final and set only here, a view
 * swapped at runtime is not reflected in the binding.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentMeBinding extends ViewDataBinding {
    public final android.widget.LinearLayout llTop;
    public final android.widget.TextView tvMyMessage;
    public final android.widget.TextView tvMyclass;
    public final android.widget.TextView tvNewhand;
    public final android.widget.TextView tvKefu;
    public final android.widget.TextView tvSuggestion;
    public final android.widget.TextView tvSetting;
    public final android.widget.TextView tvKcPay;
    public final android.widget.TextView tvYaoqingyouli;
    public final android.widget.TextView tvFabuxuqiu;
    public final android.widget.TextView tvJinpaijiangshi;
    public final android.widget.TextView tvBuyClass;
    public final android.widget.TextView tvTuijian;
    public final android.widget.TextView tvMyXuqiu;
    public final android.widget.TextView tvLiaojiewe;
    public final android.widget.TextView tvMyzuoye;
    /**
     * The only ImageView here; the subclass casts slot 17 to it.
     */
    public final android.widget.ImageView ivAvator;
    public final android.widget.TextView tvNickname;
    public final android.widget.TextView tvPhone;
    public final android.widget.TextView tvSyKeshi;
    public final android.widget.TextView tvZsks;
    public final android.widget.TextView tvYsks;
    /**
     * This field is not filled from the id table. The subclass passes slot 0, which has no id
     * entry, as the second-to-last argument.
     */
    public final me.dkzwm.widget.srl.SmoothRefreshLayout smoothRefreshLayoutTestOverScroll;
    /**
     * An MZBannerView, a different class from the home-screen binding's Banner; the two are not
     * interchangeable.
     */
    public final com.zhouwei.mzbanner.MZBannerView banner;

    /**
     * Twenty-four views follow in a fixed order. The refresh layout comes second-to-last although
     * its slot is 0, so argument order and slot order differ only for that field.
     */
    protected FragmentMeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.LinearLayout llTop, android.widget.TextView tvMyMessage, android.widget.TextView tvMyclass, android.widget.TextView tvNewhand, android.widget.TextView tvKefu, android.widget.TextView tvSuggestion, android.widget.TextView tvSetting, android.widget.TextView tvKcPay, android.widget.TextView tvYaoqingyouli, android.widget.TextView tvFabuxuqiu, android.widget.TextView tvJinpaijiangshi, android.widget.TextView tvBuyClass, android.widget.TextView tvTuijian, android.widget.TextView tvMyXuqiu, android.widget.TextView tvLiaojiewe, android.widget.TextView tvMyzuoye, android.widget.ImageView ivAvator, android.widget.TextView tvNickname, android.widget.TextView tvPhone, android.widget.TextView tvSyKeshi, android.widget.TextView tvZsks, android.widget.TextView tvYsks, me.dkzwm.widget.srl.SmoothRefreshLayout smoothRefreshLayoutTestOverScroll, com.zhouwei.mzbanner.MZBannerView banner) {
        super(bindingComponent, root, localFieldCount);
        this.llTop = llTop;
        this.tvMyMessage = tvMyMessage;
        this.tvMyclass = tvMyclass;
        this.tvNewhand = tvNewhand;
        this.tvKefu = tvKefu;
        this.tvSuggestion = tvSuggestion;
        this.tvSetting = tvSetting;
        this.tvKcPay = tvKcPay;
        this.tvYaoqingyouli = tvYaoqingyouli;
        this.tvFabuxuqiu = tvFabuxuqiu;
        this.tvJinpaijiangshi = tvJinpaijiangshi;
        this.tvBuyClass = tvBuyClass;
        this.tvTuijian = tvTuijian;
        this.tvMyXuqiu = tvMyXuqiu;
        this.tvLiaojiewe = tvLiaojiewe;
        this.tvMyzuoye = tvMyzuoye;
        this.ivAvator = ivAvator;
        this.tvNickname = tvNickname;
        this.tvPhone = tvPhone;
        this.tvSyKeshi = tvSyKeshi;
        this.tvZsks = tvZsks;
        this.tvYsks = tvYsks;
        this.smoothRefreshLayoutTestOverScroll = smoothRefreshLayoutTestOverScroll;
        this.banner = banner;
    }
}
