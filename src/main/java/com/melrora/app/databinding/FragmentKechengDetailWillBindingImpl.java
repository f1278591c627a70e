/*
 * Concrete upcoming-class binding. A static table maps five layout ids to slots 1 through 5,
 * mapBindings fills the array, and the private constructor casts each slot into the parent fields.
 * No variables exist, so every binding hook is empty.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class FragmentKechengDetailWillBindingImpl extends FragmentKechengDetailWillBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.srl_pc, 1);
        sViewsWithIds.put(R.id.rv_publicclasses, 2);
        sViewsWithIds.put(R.id.pb_load, 3);
        sViewsWithIds.put(R.id.tv_daixuexi, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
    }

    public FragmentKechengDetailWillBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots are needed, since tv_empty sits at index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentKechengDetailWillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two TextViews are told apart only by position. Slot 4 is tvDaixuexi and slot 5 is
        // tvEmpty, so swapping table entries would swap the fields silently.
        super(bindingComponent, root, 0, (me.dkzwm.widget.srl.SmoothRefreshLayout) bindings[1], (android.support.v7.widget.RecyclerView) bindings[2], (android.widget.ProgressBar) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5]);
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
