/*
 * Home screen fragment that fills a banner carousel and a tab strip with paged content from two
 * LiveData streams returned by HomeVM. initData binds the view model and starts the banner
 * request. When tabs arrive, it builds a horizontal tab RecyclerView and a ViewPager with one page
 * per tab, keeping the two selections in step in both directions. A banner tap either opens the
 * membership flow through HomeVM.onGotoVip or launches a tool activity chosen from the banner
 * title. The carousel's auto-play starts in onStart and stops in onDestroyView.
 */
package com.fenvorix.xiuyan.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evletor.sdk.tencent.MeijAiActivity;
import com.evletor.sdk.ui.MeijBeforeAfterActivity;
import com.evletor.sdk.ui.MeijIntroduceActivity;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.adapter.HomeTypeAdapter;
import com.fenvorix.xiuyan.backgroup.BackgroupsFragment;
import com.fenvorix.xiuyan.base.BaseFragment;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.data.BannerBean;
import com.fenvorix.xiuyan.data.FindTypeBean;
import com.fenvorix.xiuyan.databinding.FragmentHomeBinding;
import com.fenvorix.xiuyan.holder.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeVM, FragmentHomeBinding> {

    @Override
    public void initImmersionBar() {
        dealCommon();
    }

    @Override
    public void initData() {
        super.initData();
        // Gives the layout's expressions the view model before any data is observed.
        binding.setViewModel(viewModel);
        initBanner();
        // The view is the lifecycle owner, so this observer goes with the fragment's view. Each
        // getBgTabList call starts a new request.
        viewModel.getBgTabList().observe(getViewLifecycleOwner(), tabs -> initTabList(tabs));// 初始化顶部分类
    }

    private void initTabList(List<FindTypeBean> tabs) {
        // Shows the strip only once a tab list arrives; HomeVM emits nothing for a failed or empty
        // response.
        binding.rlTab.setVisibility(View.VISIBLE);
        binding.rlTab.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)); //设置横行
        // Builds a new adapter each time the tab list is delivered.
        HomeTypeAdapter mTypeAdapter = new HomeTypeAdapter(tabs, 0, 1);
        binding.rlTab.setAdapter(mTypeAdapter);
        mTypeAdapter.setISelectValue(new HomeTypeAdapter.ISelectValue() {
            @Override
            public void getSelectValue(String selectValue, int position) {
                // A tab click updates the highlighted tab and moves the pager, which in turn fires
                // onPageSelected below.
                mTypeAdapter.setPositionSelect(position);
                binding.viewPager.setCurrentItem(position);
            }
        });

        // 监听左右滑动切换内容
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                if (tabs.size() >= i) {
                    // Swiping between pages scrolls the strip so the matching tab stays visible,
                    // and highlights that tab.
                    binding.rlTab.scrollToPosition(i);
                    mTypeAdapter.setPositionSelect(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // There is one BackgroupsFragment per tab, built from that tab's id. The page count equals
        // the tab count, so page and tab indices match.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                return BackgroupsFragment.newInstance(tabs.get(i).getId());
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTitle();
            }
        });
    }

    /**
     * 首页banner的数据
     */
    private void initBanner() {
        viewModel.getBannerList().observe(getViewLifecycleOwner(), new Observer<List<BannerBean.DataDTO>>() {
            @Override
            public void onChanged(List<BannerBean.DataDTO> banners) {
                List<String> imageUrls = new ArrayList<>();
                for (BannerBean.DataDTO db : banners) {
                    // Keeps absolute URLs as they are. Other paths are appended to BASE_URL with
                    // its last character dropped. For example, a base ending in "/" and the path
                    // "/img/a.png" join with a single slash.
                    if (db.getShowImg().startsWith("http")) {
                        imageUrls.add(db.getShowImg());
                    } else {
                        imageUrls.add(Cons.BASE_URL.substring(0, Cons.BASE_URL.length() - 1) + db.getShowImg());
                    }
                }
                binding.banner.setBannerStyle(1)
                        .setImages(imageUrls)
                        //设置图片加载器
                        .setImageLoader(new GlideImageLoader())
                        //设置banner动画效果
                        .setBannerAnimation(Transformer.Default)
                        .setDelayTime(3000)
                        .isAutoPlay(true)
                        .setIndicatorGravity(6)
                        //banner设置方法全部调用完毕时最后调用
                        .start();

                binding.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Treats titles as commands. "vip" opens the membership flow, and any
                        // other non-empty title is passed to gotoActivity as the tool type. An
                        // empty or null title does nothing.
                        if (banners != null && banners.size() > 0) {
                            if ("vip".equals(banners.get(position).getTitle())) {// 表示广告有vip
                                viewModel.onGotoVip(binding.banner);
                            } else if (!TextUtils.isEmpty(banners.get(position).getTitle())) {
                                gotoActivity(banners.get(position).getTitle());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Picks the tool screen from the type and passes the type on as the "tool_type" extra.
     * Example: "triple_cover" opens MeijIntroduceActivity and "AI_Painting" opens MeijAiActivity.
     * An unlisted type such as "old_photo_repair" falls through to MeijBeforeAfterActivity.
     */
    private void gotoActivity(String toolType) {
        Intent intent;
        switch (toolType) {
            case "AI_Painting"://Ai画画
                intent = new Intent(getActivity(), MeijAiActivity.class);
                break;
            case "change_size"://改尺寸
            case "revise_picture"://修图
            case "one_click_puzzle"://一键拼图
            case "photo_border"://照片包边
            case "triple_cover":
            case "picture_moves":
                intent = new Intent(getActivity(), MeijIntroduceActivity.class);
                break;
            default:
                intent = new Intent(getActivity(), MeijBeforeAfterActivity.class);
                break;
        }
        intent.putExtra("tool_type", toolType);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        binding.banner.startAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops auto-play when the view goes away, so the carousel does not keep cycling for a
        // destroyed view.
        binding.banner.stopAutoPlay();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }
}
