/*
 * Builds the view references for ActivityPublishNeedBinding by id. mapBindings walks the root view
 * and fills a 19-slot array using the id map, then the private constructor casts the slots into
 * the superclass fields and tags the root. Slot 0 has no id entry yet is passed as llRoot, so that
 * field depends on mapBindings filling slot 0 itself. All binding hooks do nothing.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class ActivityPublishNeedBindingImpl extends ActivityPublishNeedBinding {
    /**
     * Ids map to slots 1 through 18; llRoot has no entry because it is read from slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_xinggetedian, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.reset, 3);
        sViewsWithIds.put(R.id.riv_avator, 4);
        sViewsWithIds.put(R.id.srl_xuqiu, 5);
        sViewsWithIds.put(R.id.tv_confim, 6);
        sViewsWithIds.put(R.id.tv_end_time, 7);
        sViewsWithIds.put(R.id.tv_experience, 8);
        sViewsWithIds.put(R.id.tv_grade, 9);
        sViewsWithIds.put(R.id.tv_keshijieshu, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.tv_select_date, 12);
        sViewsWithIds.put(R.id.tv_sex, 13);
        sViewsWithIds.put(R.id.tv_sex_select, 14);
        sViewsWithIds.put(R.id.tv_start_time, 15);
        sViewsWithIds.put(R.id.tv_subject, 16);
        sViewsWithIds.put(R.id.tv_write_date, 17);
        sViewsWithIds.put(R.id.tv_xingge, 18);
    }

    public ActivityPublishNeedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 19 is the highest slot, 18, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private ActivityPublishNeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, not slot order: slot 0 goes third, as
        // llRoot, between slots 2 and 3. Each cast throws ClassCastException if the layout holds a
        // different view type under that id, and a missing id gives a null field.
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[4], (me.dkzwm.widget.srl.SmoothRefreshLayout) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[18]);
        // Links the root view to this binding so a later lookup on that view returns it.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending because executeBindings is empty and no variable can be set.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so this binding accepts no variables.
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
