/*
 * Concrete course-screen binding. A static table maps each layout id to a slot index, and
 * mapBindings fills an array of views by those indices. The private constructor then casts each
 * slot to its field type and passes it up. No variables or observable fields exist, so the binding
 * hooks do nothing.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class FragmentKechengBindingImpl extends FragmentKechengBinding {
    /**
     * Shared by all instances and filled once in the static block. Each id must have a distinct
     * index from 1 upward that matches the slot read in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.ll_empty, 2);
        sViewsWithIds.put(R.id.tv_baoming, 3);
        sViewsWithIds.put(R.id.tv_select_teacher, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.vp, 6);
        sViewsWithIds.put(R.id.tablayout, 7);
        sViewsWithIds.put(R.id.iv_calendar, 8);
        sViewsWithIds.put(R.id.tv_history, 9);
        sViewsWithIds.put(R.id.tv_inclass, 10);
        sViewsWithIds.put(R.id.rl_willclass, 11);
        sViewsWithIds.put(R.id.kc_name, 12);
        sViewsWithIds.put(R.id.kc_infor, 13);
        sViewsWithIds.put(R.id.tv_username, 14);
        sViewsWithIds.put(R.id.tv_time, 15);
    }

    public FragmentKechengBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count must be one more than the highest index. tv_time uses 15, so 16 slots are
        // needed; a new view needs a new table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FragmentKechengBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 has no id in the table and is not used here. A view whose type differs from its
        // cast throws ClassCastException at construction.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.support.v4.view.ViewPager) bindings[6], (android.support.design.widget.TabLayout) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.RelativeLayout) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15]);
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
