/*
 * Hosts the app's three main pages in a ViewPager and keeps a row of three bottom buttons in step
 * with it. initData builds the page list and adapter first, then wires each button to move the
 * pager to a fixed index. The pager's page-selected callback feeds changeBottomView, so both
 * swiping and tapping end with one matching button checked. The order of fragments in fragmentList
 * is what ties indices 0, 1 and 2 to the home, tools and mine pages.
 */
package com.fenvorix.xiuyan.main;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.adapter.FragmentViewPagerAdapter;
import com.fenvorix.xiuyan.base.BaseActivity;
import com.fenvorix.xiuyan.databinding.ActivityMainBinding;
import com.fenvorix.xiuyan.home.HomeFragment;
import com.fenvorix.xiuyan.mine.MineFragment;
import com.fenvorix.xiuyan.tools.ToolsFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainVM, ActivityMainBinding> {

    //fragment的list
    private List<Fragment> fragmentList = new ArrayList<>();


    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
        // Pages and adapter are set up before the button listeners, so any tap already has a pager
        // with three pages to move.
        initPage();

        binding.rbHome.setOnClickListener( (v)-> {binding.vp.setCurrentItem(0);});
        binding.rbTools.setOnClickListener( (v)-> {binding.vp.setCurrentItem(1);});
        binding.rbMine.setOnClickListener( (v)-> {binding.vp.setCurrentItem(2);});
    }

    private void initPage() {
        fragmentList.add(new HomeFragment());
        fragmentList.add(new ToolsFragment());
        fragmentList.add(new MineFragment());

        // With three pages, a limit of 3 keeps every page alive, so none is rebuilt when the user
        // jumps two pages away.
        binding.vp.setOffscreenPageLimit(3);
        binding.vp.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This fires for swipes and for setCurrentItem calls alike, so the checked button
                // follows the pager rather than the tap.
                changeBottomView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void changeBottomView ( int index ) {

        // Indices outside 0 to 2 match no case and leave the buttons as they were.
        switch (index) {
            case 0: {
                binding.rbHome.setChecked(true);
                binding.rbTools.setChecked(false);
                binding.rbMine.setChecked(false);
                break;
            }
            case 1: {
                binding.rbHome.setChecked(false);
                binding.rbTools.setChecked(true);
                binding.rbMine.setChecked(false);
                break;
            }
            case 2: {
                binding.rbHome.setChecked(false);
                binding.rbTools.setChecked(false);
                binding.rbMine.setChecked(true);
                break;
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }
}
