package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class ActivityNeedetailBindingImpl extends ActivityNeedetailBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 hold ImageViews and slots 3 to 13 hold TextViews, in the same order as the
        // superclass parameters. For example, tv_name is slot 8.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.riv_avator, 2);
        sViewsWithIds.put(R.id.tv_beizhu, 3);
        sViewsWithIds.put(R.id.tv_classtime, 4);
        sViewsWithIds.put(R.id.tv_delete, 5);
        sViewsWithIds.put(R.id.tv_experience, 6);
        sViewsWithIds.put(R.id.tv_grade, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_reset_edit, 9);
        sViewsWithIds.put(R.id.tv_sex, 10);
        sViewsWithIds.put(R.id.tv_teachername, 11);
        sViewsWithIds.put(R.id.tv_teachesex, 12);
        sViewsWithIds.put(R.id.tv_tedian, 13);
    }

    public ActivityNeedetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 14 is slot 0 plus thirteen mapped slots. Slot 13, for tv_tedian, is the highest
        // index read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ActivityNeedetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the ImageView/TextView boundary between slots 2 and 3 is checked by the casts. Any
        // reordering among slots 3 to 13 passes silently and binds the wrong TextView to a field.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13]);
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
        // Returns false for any id, since the layout declares no variable.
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
