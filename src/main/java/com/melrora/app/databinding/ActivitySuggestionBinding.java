/*
 * Holds four views of one layout, a RecyclerView, a Button and two EditTexts, as public final
 * fields. The subclass finds them and calls the constructor, which forwards the root to the
 * superclass before assigning the fields.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivitySuggestionBinding extends ViewDataBinding {
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.Button btSubmit;
    public final android.widget.EditText etSuggest;
    public final android.widget.EditText etMobile;

    /**
     * The two EditText parameters are adjacent and share a type, so swapping them in a caller
     * would compile without error.
     */
    protected ActivitySuggestionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.support.v7.widget.RecyclerView recyclerView, android.widget.Button btSubmit, android.widget.EditText etSuggest, android.widget.EditText etMobile) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.btSubmit = btSubmit;
        this.etSuggest = etSuggest;
        this.etMobile = etMobile;
    }
}
