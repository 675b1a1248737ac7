/*
 * Maps this app's data-binding layouts to their generated binding classes. getDataBinder builds a
 * binding from a layout id. getLayoutId turns a root view tag back into a layout id using two
 * arrays kept in the same order, and convertBrIdToString names BR ids. collectDependencies chains
 * the base adapters mapper for layouts this one does not know.
 */
package com.fenvorix.xiuyan;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvorix.xiuyan.databinding.ActivityMainBindingImpl;
import com.fenvorix.xiuyan.databinding.ActivitySplashBindingImpl;
import com.fenvorix.xiuyan.databinding.ActivityVipBindingImpl;
import com.fenvorix.xiuyan.databinding.FragmentChildTemplateBindingImpl;
import com.fenvorix.xiuyan.databinding.FragmentHomeBindingImpl;
import com.fenvorix.xiuyan.databinding.FragmentMineBindingImpl;
import com.fenvorix.xiuyan.databinding.FragmentToolsBindingImpl;
import com.fenvorix.xiuyan.databinding.ItemHomeToolsBindingImpl;

import java.util.Collections;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * LAYOUTS and TAGS are parallel: TAGS[i] is the tag for LAYOUTS[i], so add or remove entries
     * in both together.
     */
    private static final int[] LAYOUTS = {R.layout.activity_main, R.layout.activity_splash, R.layout.activity_vip,
            R.layout.fragment_child_template, R.layout.fragment_home, R.layout.fragment_mine, R.layout.fragment_tools,
            R.layout.item_home_tools};
    private static final String[] TAGS = {"layout/activity_main_0", "layout/activity_splash_0", "layout/activity_vip_0",
            "layout/fragment_child_template_0", "layout/fragment_home_0", "layout/fragment_mine_0", "layout/fragment_tools_0",
            "layout/item_home_tools_0"};
    /**
     * Each index equals its BR constant: BR.data is 1, and BR_NAMES[1] is "data".
     */
    private static final String[] BR_NAMES = {"_all", "data", "onClick", "viewModel"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main: return new ActivityMainBindingImpl(component, view);
            case R.layout.activity_splash: return new ActivitySplashBindingImpl(component, view);
            case R.layout.activity_vip: return new ActivityVipBindingImpl(component, view);
            case R.layout.fragment_child_template: return new FragmentChildTemplateBindingImpl(component, view);
            case R.layout.fragment_home: return new FragmentHomeBindingImpl(component, view);
            case R.layout.fragment_mine: return new FragmentMineBindingImpl(component, view);
            case R.layout.fragment_tools: return new FragmentToolsBindingImpl(component, view);
            case R.layout.item_home_tools: return new ItemHomeToolsBindingImpl(component, view);
        }
        // A layout not in the list yields null, which leaves another mapper to answer.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here binds several root views, so this variant returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (int i = 0; i < TAGS.length; i++) {
            // For example, the tag "layout/fragment_home_0" matches index 4 and returns
            // R.layout.fragment_home.
            if (TAGS[i].equals(tag)) return LAYOUTS[i];
        }
        // 0 signals an unknown tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids outside 0..3 return null instead of throwing.
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.<DataBinderMapper>singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
