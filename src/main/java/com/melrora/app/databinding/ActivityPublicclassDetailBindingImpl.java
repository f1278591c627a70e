/*
 * Finds this layout's seven views by id and hands them to ActivityPublicclassDetailBinding. The
 * public constructor has mapBindings walk the root view and fill an array, and the private
 * constructor casts slots 1 to 7 into the superclass fields and tags the root. Every binding hook
 * is empty or returns false, so the object only carries view references.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class ActivityPublicclassDetailBindingImpl extends ActivityPublicclassDetailBinding {
    /**
     * Maps each layout id to its slot in the bindings array; the slot numbers must agree with the
     * indexes read in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lv_kechenglist, 1);
        sViewsWithIds.put(R.id.srl_menu, 2);
        sViewsWithIds.put(R.id.tv_getclass, 3);
        sViewsWithIds.put(R.id.tv_zhuanti, 4);
        sViewsWithIds.put(R.id.tv_subject, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.tv_alerdy_see, 7);
    }

    public ActivityPublicclassDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 8 covers slots 0 to 7, and slot 0 is never read here; a new slot above 7
        // needs this size raised too, or it falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityPublicclassDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If an id is absent from the inflated layout, its slot stays null and so does the field;
        // a view of another type under that id throws ClassCastException here.
        super(bindingComponent, root, 0, (android.support.v7.widget.RecyclerView) bindings[1], (me.dkzwm.widget.srl.SmoothRefreshLayout) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7]);
        // Tags the root with this binding so the library can later return the same binding for
        // that view.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because executeBindings does nothing, so there is never pending work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be attached to this binding.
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
