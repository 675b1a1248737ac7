package com.fenvorix.xiuyan.mine;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.BaseFragment;
import com.fenvorix.xiuyan.databinding.FragmentMineBinding;

/**
 * 我的-页面
 */
public class MineFragment extends BaseFragment<MineVM, FragmentMineBinding> {

    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user may have logged in, paid or logged out elsewhere, so the page asks again each time it shows.
        viewModel.getUserInfo(requireContext());
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }
}
