package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class ActivityMyteacherdetailBindingImpl extends ActivityMyteacherdetailBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 hold the TabLayout and the ViewPager, and slots 3 and 4 hold the two
        // TextViews. The order must match the superclass parameters.
        sViewsWithIds.put(R.id.tablayout, 1);
        sViewsWithIds.put(R.id.vp, 2);
        sViewsWithIds.put(R.id.tv_sendpic, 3);
        sViewsWithIds.put(R.id.tv_luyin, 4);
    }

    public ActivityMyteacherdetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 5 is slot 0 plus four mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityMyteacherdetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TabLayout and ViewPager casts need the support-library classes, so a layout using
        // other classes throws ClassCastException here.
        super(bindingComponent, root, 0, (android.support.design.widget.TabLayout) bindings[1], (android.support.v4.view.ViewPager) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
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
        // Returns false for every id, because the layout binds no variable.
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
