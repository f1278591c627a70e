package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class ActivityPayclassBindingImpl extends ActivityPayclassBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the ImageView, slots 2 and 3 are RecyclerViews, and slots 4 to 7 are
        // TextViews. The order must match the superclass parameters.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rv_hierarchy, 2);
        sViewsWithIds.put(R.id.rv_keshi_list, 3);
        sViewsWithIds.put(R.id.tv_alipay, 4);
        sViewsWithIds.put(R.id.tv_grade, 5);
        sViewsWithIds.put(R.id.tv_paynow, 6);
        sViewsWithIds.put(R.id.tv_weixin, 7);
    }

    public ActivityPayclassBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 8 is slot 0 plus seven mapped slots. Slot 7, for tv_weixin, is the highest index
        // read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityPayclassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts catch only type mismatches. For example, if rv_hierarchy and rv_keshi_list
        // swapped slots, both casts would still pass and the fields would point at the wrong
        // lists.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.support.v7.widget.RecyclerView) bindings[2], (android.support.v7.widget.RecyclerView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7]);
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
        // Rejects every variable id by returning false, since the layout binds none.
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
