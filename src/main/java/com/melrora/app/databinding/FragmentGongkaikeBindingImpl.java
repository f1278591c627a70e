/*
 * Finds FragmentGongkaikeBinding's ViewPager and TabLayout by id. mapBindings fills a three-slot
 * array, slot 1 becomes vp and slot 2 tablayout after casts, and the root is tagged with this
 * binding. The overrides are empty, so the binding never changes the views.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class FragmentGongkaikeBindingImpl extends FragmentGongkaikeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vp, 1);
        sViewsWithIds.put(R.id.tablayout, 2);
    }

    public FragmentGongkaikeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 3 is the highest slot, 2, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentGongkaikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.support.v4.view.ViewPager) bindings[1], (android.support.design.widget.TabLayout) bindings[2]);
        // Tags the root so the library can return this binding for that view later.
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
