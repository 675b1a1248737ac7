/*
 * Fragment base that inflates its binding in onCreateView. Once the view exists, it sets the
 * binding's lifecycle owner, creates the view model named by its first type argument, and then
 * calls initImmersionBar and initData.
 */
package com.fenvorix.xiuyan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseFragment<VM extends BaseVM, B extends ViewDataBinding> extends Fragment {
    protected VM viewModel;
    protected B binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the view lifecycle owner rather than the fragment, so binding observers stop when
        // the view is destroyed even while the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Scoped to this fragment, so each fragment gets its own view model instead of sharing the
        // activity's.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(BaseVM.<VM>viewModelClass(getClass()));
        initImmersionBar();
        initData();
    }

    public void initImmersionBar() {
    }

    public void initData() {
    }

    public void dealCommon() {
    }

    public abstract int getContentViewId();
}
