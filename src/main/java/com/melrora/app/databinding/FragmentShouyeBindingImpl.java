/*
 * Concrete home-screen binding. Four layout ids map to slots 1 through 4, and mapBindings fills
 * the array. The private constructor casts slot 0 to the refresh layout and slots 1 to 4 to the
 * remaining fields. No variables exist, so every hook is empty.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class FragmentShouyeBindingImpl extends FragmentShouyeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The refresh layout has no id entry; the constructor takes it from slot 0 instead.
        sViewsWithIds.put(R.id.rv_shouye_publicclasses, 1);
        sViewsWithIds.put(R.id.videoplayer, 2);
        sViewsWithIds.put(R.id.giv_tuijian, 3);
        sViewsWithIds.put(R.id.banner, 4);
    }

    public FragmentShouyeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentShouyeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the parent: slot 0 goes to srlShouye, then slots 1 to 4 in sequence.
        // The banner is cast to the com.youth Banner, not the MZBannerView used in the
        // personal-centre binding.
        super(bindingComponent, root, 0, (me.dkzwm.widget.srl.MaterialSmoothRefreshLayout) bindings[0], (android.support.v7.widget.RecyclerView) bindings[1], (com.melrora.app.views.JzvdShouYe) bindings[2], (android.widget.ImageView) bindings[3], (com.youth.banner.Banner) bindings[4]);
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
