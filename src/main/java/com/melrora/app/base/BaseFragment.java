/*
 * Base for fragments that inflate fragment_base and bind the subclass layout, named by
 * setContent(), into its container. The content starts hidden. A subclass calls showContentView()
 * when its data is ready, or showError() to show the retry view, which hides itself, shows the
 * loading view and calls onRefresh(). onActivityCreated runs init() and then loadData(), after
 * onCreateView has set bindingView.
 */
package com.melrora.app.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrora.app.R;
import com.melrora.app.databinding.FragmentBaseBinding;

/**
 * A fragment whose layout, setContent(), is bound into bindingView inside fragment_base, which
 * also holds a loading view and an error view that retries through onRefresh(). init() runs once
 * the views exist, then loadData().
 */
public abstract class BaseFragment<SV extends ViewDataBinding> extends Fragment {
    protected SV bindingView;
    private FragmentBaseBinding baseBinding;

    public abstract int setContent();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base, container, false);
        // Attached to the base container, so bindingView's root lives inside fragment_base.
        bindingView = DataBindingUtil.inflate(inflater, setContent(), baseBinding.container, true);
        // The content stays hidden until showContentView(), so until then only fragment_base's own
        // views can be seen.
        bindingView.getRoot().setVisibility(View.GONE);
        baseBinding.tvErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching back to the loading view before onRefresh() keeps the error view from
                // showing during the retry.
                baseBinding.tvErrorRefresh.setVisibility(View.GONE);
                baseBinding.llLoading.setVisibility(View.VISIBLE);
                onRefresh();
            }
        });
        return baseBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init() runs before loadData(), so a subclass can set up its views before it requests
        // data.
        init();
        loadData();
    }

    protected void init() {
    }

    protected void loadData() {
    }

    /** Retries after showError(). */
    protected void onRefresh() {
    }

    protected void showContentView() {
        baseBinding.llLoading.setVisibility(View.GONE);
        baseBinding.tvErrorRefresh.setVisibility(View.GONE);
        bindingView.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the loading view and the content; a retry click is the way out of this state.
     */
    protected void showError() {
        baseBinding.llLoading.setVisibility(View.GONE);
        bindingView.getRoot().setVisibility(View.GONE);
        baseBinding.tvErrorRefresh.setVisibility(View.VISIBLE);
    }
}
