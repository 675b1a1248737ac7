/*
 * Shows the tools page as a two-column grid of fixed tool entries and opens the matching screen
 * when one is tapped. initData binds ToolsVM to the layout and builds the list. A tap stores the
 * entry's isFree flag in preferences under its id. gotoActivity then picks an activity from that
 * id and passes the id on as the tool_type extra.
 */
package com.fenvorix.xiuyan.tools;

import android.content.Intent;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.evletor.common.prefrences.PreferencesRepository;
import com.evletor.sdk.tencent.MeijAiActivity;
import com.evletor.sdk.ui.MeijBeforeAfterActivity;
import com.evletor.sdk.ui.MeijIntroduceActivity;
import com.evletor.sdk.util.ScreenUtils;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.adapter.HomeToolsAdapter;
import com.fenvorix.xiuyan.base.BaseFragment;
import com.fenvorix.xiuyan.data.ToolsBean;
import com.fenvorix.xiuyan.databinding.FragmentToolsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具-页面
 */
public class ToolsFragment extends BaseFragment<ToolsVM, FragmentToolsBinding> {
    private HomeToolsAdapter mAdapter;
    /**
     * Filled only by initRecyclerView; each call appends another full set of fourteen entries, so
     * the list is built only once, from initData.
     */
    private List<ToolsBean> dataList = new ArrayList<>();

    @Override
    public void initImmersionBar() {
        dealCommon();
    }

    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
        initRecyclerView();
    }

    private void initRecyclerView() {
        //添加数据
        dataList.add(new ToolsBean("old_photo_repair", R.mipmap.btn_tool_nav_lzpxf, false, true));
        dataList.add(new ToolsBean("black_and_white_coloring", R.mipmap.btn_tool_nav_hbss, false, true));
        dataList.add(new ToolsBean("AI_Painting", R.mipmap.btn_tool_nav_aihh));
        dataList.add(new ToolsBean("change_background", R.mipmap.btn_tool_nav_yjkt));
        dataList.add(new ToolsBean("picture_moves", R.mipmap.btn_tool_nav_zpdql));
        dataList.add(new ToolsBean("age_conversion", R.mipmap.btn_tool_nav_zpblq));
        dataList.add(new ToolsBean("one_click_puzzle", R.mipmap.btn_tool_nav_yjpt));
        dataList.add(new ToolsBean("photo_amplify", R.mipmap.btn_tool_nav_wsfd));
        dataList.add(new ToolsBean("triple_cover", R.mipmap.btn_tool_nav_slfm, true));
        dataList.add(new ToolsBean("ID_Photo", R.mipmap.btn_tool_nav_zjz));
        dataList.add(new ToolsBean("cartoon_avatar", R.mipmap.btn_tool_nav_kttx));
        dataList.add(new ToolsBean("head_day", R.mipmap.btn_tool_nav_jrtx));
        dataList.add(new ToolsBean("stylistic_shifts", R.mipmap.btn_tool_nav_fgzh, false, true));
        dataList.add(new ToolsBean("gender_conversion", R.mipmap.btn_tool_nav_xbbh, false, true));

        // The adapter takes this same list instance, so the order of the adds above is the display
        // order.
        mAdapter = new HomeToolsAdapter(dataList);
        // A fixed size lets RecyclerView skip a full relayout when the adapter content changes.
        binding.rlTools.setHasFixedSize(true);
        // The decoration assumes 2 columns with 15dp gaps, outer edges included; if the grid's
        // span count changes, the 2 here must change with it.
        binding.rlTools.addItemDecoration(
                new GridSpacingItemDecoration(2, ScreenUtils.dp2px(15), true)
        );

        binding.rlTools.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((position, item) -> {
            ToolsBean bean = (ToolsBean) item;
            String id = bean.getId();
            //保存收费标识
            PreferencesRepository.getDefaultInstance().setBoolean(id,bean.isFree());
            // The flag is written before the activity starts, so the preference under this id
            // already holds the tapped entry's value when the next screen opens.
            gotoActivity(id);
        });

    }

    /**
     * Routes by tool id: one_click_puzzle, triple_cover and picture_moves open
     * MeijIntroduceActivity, and AI_Painting opens MeijAiActivity. Any other id, such as
     * old_photo_repair, falls through to MeijBeforeAfterActivity.
     */
    private void gotoActivity(String toolType) {
        Intent intent;
        switch (toolType){
            case "change_size":
            case "revise_picture":
            case "one_click_puzzle":
            case "triple_cover":
            case "photo_border": // 图片边框
            case "picture_moves":
                intent = new Intent(getActivity(), MeijIntroduceActivity.class);
                break;
            case "AI_Painting":
                intent = new Intent(getActivity(), MeijAiActivity.class);
                break;
            default:
                intent = new Intent(getActivity(), MeijBeforeAfterActivity.class);
                break;
        }

        // Every branch, the default included, assigns intent, so the tool_type extra is always
        // set.
        intent.putExtra("tool_type", toolType);
        startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_tools;
    }
}
