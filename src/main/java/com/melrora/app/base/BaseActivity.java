package com.melrora.app.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.melrora.app.R;
import com.melrora.app.databinding.ActivityBaseBinding;

/**
 * A screen whose layout is bound into bindingView. The layout sits in activity_base under a
 * loading view, and is shown once the subclass calls showContentView().
 */
public class BaseActivity<SV extends ViewDataBinding> extends AppCompatActivity {
    protected SV bindingView;
    private ActivityBaseBinding baseBinding;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        baseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_base, null, false);
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, baseBinding.container, true);
        bindingView.getRoot().setVisibility(View.GONE);
        super.setContentView(baseBinding.getRoot());
    }

    protected void showContentView() {
        baseBinding.llLoading.setVisibility(View.GONE);
        bindingView.getRoot().setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getView(@IdRes int id) {
        return (T) findViewById(id);
    }

    /** Called with the new state when the network connection changes. */
    public void netWorkChang(boolean isNetworkOn) {
    }
}
