/*
 * Shows background templates in a two-column staggered grid, loaded page by page for one tag id.
 * Given a tagId argument, it hides its tag strip and loads that tag at once. Without arguments, it
 * waits for the view model's tag list, builds the strip and starts on the first tag. All loading
 * goes through queryList: refresh and tab taps reset pageNo before calling it, the scroll listener
 * calls it as is, and each reply advances pageNo or ends paging. Tapping a grid item opens
 * TemplatePreviewActivity with that item.
 */
package com.fenvorix.xiuyan.backgroup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.evletor.sdk.adapter.BackgroupAdapter;
import com.evletor.sdk.entity.BackgroupEntity;
import com.evletor.sdk.meij.TemplatePreviewActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.adapter.HomeTypeAdapter;
import com.fenvorix.xiuyan.base.BaseFragment;
import com.fenvorix.xiuyan.data.FindTypeBean;
import com.fenvorix.xiuyan.databinding.FragmentChildTemplateBinding;
import com.fenvorix.xiuyan.template.TemplateChildVM;

import java.util.List;

public class BackgroupsFragment extends BaseFragment<TemplateChildVM, FragmentChildTemplateBinding> {

    /**
     * Next page to request, starting at 1; it is raised only after a page comes back with items.
     */
    private int pageNo = 1;
    private String tagId;
    private BackgroupAdapter mAdapter;
    /**
     * Last visible position in each column, sized to the span count on the first scroll and reused
     * after that.
     */
    private int[] lastPositions;
    /** True from a page request until its reply, so a scroll that stops again asks for no page twice. */
    private boolean loading;
    /** True once a later page came back empty; a first-page request clears it. */
    private boolean noMoreData;

    /**
     * One page of the home tab strip: the backgrounds of that tag, without a tag strip of its own.
     */
    public static BackgroupsFragment newInstance(String tagId) {
        Bundle args = new Bundle();
        args.putString("tagId", tagId);
        BackgroupsFragment fragment = new BackgroupsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initImmersionBar() {
        dealCommon();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_child_template;
    }

    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
        // The grid and its adapter are set up before any query, since every non-empty reply writes
        // into mAdapter.
        initDataList();
        if (getArguments() != null) {
            // With arguments the tag is fixed, so the tab strip stays hidden and no tab list is
            // observed.
            binding.rlType.setVisibility(View.GONE);
            tagId = getArguments().getString("tagId");
            queryList();
            return;
        }
        // The view is the lifecycle owner, so the callback goes with this fragment's view.
        viewModel.getBgTabList().observe(getViewLifecycleOwner(), list -> initTabList(list));
    }


    /**
     * Builds the tab strip with the first tag selected and loads that tag's first page. The list
     * needs at least one entry, as its first id is read directly.
     */
    private void initTabList(List<FindTypeBean> list) {
        binding.rlType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        HomeTypeAdapter mTypeAdapter = new HomeTypeAdapter(list, 0, 1);
        binding.rlType.setAdapter(mTypeAdapter);
        mTypeAdapter.setISelectValue(new HomeTypeAdapter.ISelectValue() {
            @Override
            public void getSelectValue(String id, int position) {
                // On a tab tap, moves the highlight, recycles and redraws the grid's adapter, then
                // restarts at page 1 for the new tag. That change of tag also makes replies for
                // the old tag be dropped.
                mTypeAdapter.setPositionSelect(position);
                if (mAdapter != null && mAdapter.getDataList() != null) {
                    mAdapter.recycle();
                    mAdapter.notifyDataSetChanged();
                }
                tagId = id;
                pageNo = 1;
                queryList();
            }
        });
        tagId = list.get(0).getId();
        pageNo = 1;
        queryList();
    }

    private void queryList() {
        // Each call observes a fresh result, tied to this fragment's view.
        final String queryTag = tagId;
        final int queryPage = pageNo;
        loading = true;
        // A first-page request reopens paging that an empty later page had ended.
        if (pageNo == 1) noMoreData = false;
        viewModel.getQueryBgList(tagId, pageNo).observe(getViewLifecycleOwner(), response -> {
            // A reply for a tag or page that is no longer the one wanted is dropped.
            if (!TextUtils.equals(queryTag, tagId) || queryPage != pageNo) return;
            loading = false;
            if (response != null) {
                if (response.getDataList() != null && response.getDataList().size() > 0) {
                    // The flag is true only for page 1, the request made by a refresh or a new
                    // tag.
                    mAdapter.addAll(response.getDataList(), pageNo == 1);
                    pageNo++;
                    binding.swipeFind.finishLoadMore(0);
                    binding.swipeFind.finishRefresh();
                    binding.rlNone.setVisibility(View.GONE);
                } else {
                    // An empty first page shows the empty view. An empty later page ends paging,
                    // both here and in the refresh layout's footer.
                    if (pageNo == 1) {
                        binding.swipeFind.finishRefresh(0);
                        binding.swipeFind.finishLoadMore(0);
                        binding.rlNone.setVisibility(View.VISIBLE);
                    } else {
                        noMoreData = true;
                        binding.swipeFind.setNoMoreData(true);
                        binding.swipeFind.finishRefresh(0);
                        binding.swipeFind.finishLoadMore(0);
                    }
                }
            } else {
                // A null reply only stops the spinners; loading is already cleared, so a later
                // scroll can try again.
                binding.swipeFind.finishRefresh(0);
                binding.swipeFind.finishLoadMore(0);
            }
        });
    }

    private void initDataList() {
        // Footer load-more is switched off, so later pages are asked for from the scroll listener
        // below, while the load-more callback still points at queryList.
        binding.swipeFind.setEnableLoadMore(false);
        binding.swipeFind.setEnableLoadMoreWhenContentNotFull(false);
        binding.swipeFind.setEnableOverScrollDrag(true);
        binding.swipeFind.setEnableAutoLoadMore(true);
        binding.swipeFind.setEnableOverScrollBounce(false);
        binding.swipeFind.setEnableFooterFollowWhenNoMoreData(true);
        binding.swipeFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                queryList();
            }
        });
        // Refresh starts over from page 1 for the current tag.
        binding.swipeFind.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            queryList();
        });
        binding.rvFind.setHasFixedSize(true);
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Items aren't shifted between columns to fill gaps.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.rvFind.setLayoutManager(manager);
        // Glide is bound to this fragment, so image loads follow its lifecycle.
        mAdapter = new BackgroupAdapter(getContext(), Glide.with(this));
        binding.rvFind.setAdapter(mAdapter);
        binding.rvFind.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page when scrolling stops with the last loaded item visible. With
                // 20 items, that is when the furthest visible index is 19, and only while no page is
                // pending and paging hasn't ended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && !noMoreData && lastVisibleItem + 1 == mAdapter.getDataList().size()) {
                    queryList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (lastPositions == null) {
                    lastPositions = new int[layoutManager.getSpanCount()];
                }
                layoutManager.findLastVisibleItemPositions(lastPositions);
                // With two columns and last positions [18, 19], the furthest visible item is 19.
                lastVisibleItem = findMax(lastPositions);

            }
        });
        // The item is cast to BackgroupEntity before it is put in the intent.
        mAdapter.setOnItemClickListener((position, item) -> {
            Intent intent = new Intent(requireActivity(), TemplatePreviewActivity.class);
            intent.putExtra("data", (BackgroupEntity) item);
            startActivity(intent);
        });
    }

    /**
     * Returns the largest entry; the array must hold at least one element, which the span count of
     * 2 gives.
     */
    private int findMax(int[] positions) {
        int value = positions[0];
        for (int item : positions) {
            if (item > value) {
                value = item;
            }
        }
        return value;
    }
}
