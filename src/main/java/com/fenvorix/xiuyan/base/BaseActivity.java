/*
 * Base screen that sets the data-binding content view and creates the view model named by its
 * first type argument, then runs dealCommon and initData in that order.
 */
package com.fenvorix.xiuyan.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity<VM extends BaseVM, B extends ViewDataBinding> extends AppCompatActivity {
    protected VM viewModel;
    protected B binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getContentViewId());
        // Lets LiveData in binding expressions update with this activity's lifecycle.
        binding.setLifecycleOwner(this);
        // AndroidViewModelFactory builds the view model through a constructor that takes the
        // Application, which BaseVM has.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(BaseVM.<VM>viewModelClass(getClass()));
        // By default this sets dark status bar text, and subclasses may override it.
        dealCommon();
        initData();
    }

    public void initData() {
    }

    public void dealCommon() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    public abstract int getContentViewId();
}
