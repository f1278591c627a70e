/*
 * Finds the layout's id-tagged views in one pass and hands them to ActivityAboutweBinding. The
 * static table maps each view id to an index in the array mapBindings fills, and those indices are
 * cast back to view types. No variables or observed fields exist, so the binding hooks do nothing.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class ActivityAboutweBindingImpl extends ActivityAboutweBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_version, 2);
        sViewsWithIds.put(R.id.tv_xieyi, 3);
        sViewsWithIds.put(R.id.tv_weixingongzhonghao, 4);
        sViewsWithIds.put(R.id.tv_update, 5);
    }

    public ActivityAboutweBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the array size: highest index 5 plus one. Adding a view means index 6 and size 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityAboutweBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5]);
        // Records this binding on the root's tag so it can be found from the view later.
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
