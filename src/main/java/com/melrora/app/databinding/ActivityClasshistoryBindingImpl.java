/*
 * Collects three views by id in one mapBindings pass and passes them, cast to ImageView, ViewPager
 * and TabLayout, to ActivityClasshistoryBinding. There are no variables, so the update hooks do no
 * work.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class ActivityClasshistoryBindingImpl extends ActivityClasshistoryBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.vp, 2);
        sViewsWithIds.put(R.id.tl_tit, 3);
    }

    public ActivityClasshistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the highest index 3 plus one; a missing id would leave its index null and so the
        // field null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityClasshistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.support.v4.view.ViewPager) bindings[2], (android.support.design.widget.TabLayout) bindings[3]);
        // Tags the root with this binding for later lookup from the view.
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
        // No variables exist, so any id gets false.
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
