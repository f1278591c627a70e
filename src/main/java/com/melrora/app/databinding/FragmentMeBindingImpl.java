/*
 * Concrete personal-centre binding. The static table gives twenty-three layout ids the slots 1
 * through 23, and mapBindings fills an array of views. The private constructor casts each slot and
 * forwards it in the parent's parameter order. Slot 0 goes to the refresh layout without any id
 * entry. All binding hooks are empty because the layout declares no variables.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class FragmentMeBindingImpl extends FragmentMeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices follow the parent's parameter order. ll_top is 1 and banner is 23, and the
        // refresh layout has no entry at all.
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.tv_my_message, 2);
        sViewsWithIds.put(R.id.tv_myclass, 3);
        sViewsWithIds.put(R.id.tv_newhand, 4);
        sViewsWithIds.put(R.id.tv_kefu, 5);
        sViewsWithIds.put(R.id.tv_suggestion, 6);
        sViewsWithIds.put(R.id.tv_setting, 7);
        sViewsWithIds.put(R.id.tv_kc_pay, 8);
        sViewsWithIds.put(R.id.tv_yaoqingyouli, 9);
        sViewsWithIds.put(R.id.tv_fabuxuqiu, 10);
        sViewsWithIds.put(R.id.tv_jinpaijiangshi, 11);
        sViewsWithIds.put(R.id.tv_buy_class, 12);
        sViewsWithIds.put(R.id.tv_tuijian, 13);
        sViewsWithIds.put(R.id.tv_my_xuqiu, 14);
        sViewsWithIds.put(R.id.tv_liaojiewe, 15);
        sViewsWithIds.put(R.id.tv_myzuoye, 16);
        sViewsWithIds.put(R.id.iv_avator, 17);
        sViewsWithIds.put(R.id.tv_nickname, 18);
        sViewsWithIds.put(R.id.tv_phone, 19);
        sViewsWithIds.put(R.id.tv_sy_keshi, 20);
        sViewsWithIds.put(R.id.tv_zsks, 21);
        sViewsWithIds.put(R.id.tv_ysks, 22);
        sViewsWithIds.put(R.id.banner, 23);
    }

    public FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count is 24 because banner uses index 23; slot 0 is also part of this range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] appears second-to-last, out of numeric order, to match the parent's
        // smoothRefreshLayoutTestOverScroll parameter. Moving it would put the wrong view type
        // into a cast and throw.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[16], (android.widget.ImageView) bindings[17], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[22], (me.dkzwm.widget.srl.SmoothRefreshLayout) bindings[0], (com.zhouwei.mzbanner.MZBannerView) bindings[23]);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
