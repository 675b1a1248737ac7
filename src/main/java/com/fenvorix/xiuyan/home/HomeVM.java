/*
 * View model for the home screen that opens screens on click and loads banner and tab data.
 * onGotoVip and onGototools start activities from the clicked view's context. getBannerList and
 * getBgTabList each create a fresh MutableLiveData and start a request on the inherited
 * mainService on an io thread, delivering the result on the main thread. Each call issues its own
 * request, so calling either method twice sends two requests and returns two separate LiveData
 * objects.
 */
package com.fenvorix.xiuyan.home;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evletor.common.UserManager;
import com.evletor.sdk.entity.NetResponse;
import com.evletor.sdk.tencent.MeijAiActivity;
import com.evletor.sdk.ui.MeijBeforeAfterActivity;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.BaseVM;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.data.BannerBean;
import com.fenvorix.xiuyan.data.FindTypeBean;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.vip.VipActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeVM extends BaseVM {

    public HomeVM(@NonNull Application application) {
        super(application);
    }

    // 未登录时先去登录，否则进入会员页
    public void onGotoVip(View view) {
        // Users who are not logged in go to WxLoginActivity first; logged-in users go straight to
        // VipActivity. HomeFragment also routes banner titles of "vip" here.
        if (!UserManager.getInstance().isLogin())
            view.getContext().startActivity(new Intent(view.getContext(), WxLoginActivity.class));
        else view.getContext().startActivity(new Intent(view.getContext(), VipActivity.class));
    }

    public void onGototools(View view) {
        Intent intent = null;
        // Each tool button id selects a before/after or AI screen plus the tool_type string that
        // screen receives. These are the same values HomeFragment.gotoActivity dispatches on; for
        // example, ivLzpxf opens MeijBeforeAfterActivity with "old_photo_repair".
        switch (view.getId()) {
            case R.id.ivHbss:
                intent = new Intent(view.getContext(), MeijBeforeAfterActivity.class);
                intent.putExtra("tool_type", "black_and_white_coloring");
                break;
            case R.id.ivAihh:// Ai绘画
                intent = new Intent(view.getContext(), MeijAiActivity.class);
                intent.putExtra("tool_type", "AI_Painting");
                break;
            case R.id.ivKoutu:// AI抠图
                intent = new Intent(view.getContext(), MeijBeforeAfterActivity.class);
                intent.putExtra("tool_type", "change_background");
                break;
            case R.id.ivLzpxf:// 老照片修复
                intent = new Intent(view.getContext(), MeijBeforeAfterActivity.class);
                intent.putExtra("tool_type", "old_photo_repair");
                break;
            case R.id.ivZpbnq:// 照片变年轻
                intent = new Intent(view.getContext(), MeijBeforeAfterActivity.class);
                intent.putExtra("tool_type", "age_conversion");
                break;
        }
        view.getContext().startActivity(intent);
    }

    /**
     * 获取首页的轮播图
     */
    public MutableLiveData<List<BannerBean.DataDTO>> getBannerList() {
        MutableLiveData<List<BannerBean.DataDTO>> bannerList = new MutableLiveData<>();
        Map<String, String> map = new HashMap<>();
        map.put("appexpId", Cons.APPEXPID);
        // observeOn the main thread is needed because MutableLiveData.setValue must be called on
        // the main thread.
        mainService.getBanner(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BannerBean>() {
            @Override
            public void accept(BannerBean bean) throws Exception {
                // A non-success status still emits an empty list, so the banner observer runs with
                // no images. A thrown error emits nothing.
                if (bean.getStatusCode() == Cons.SUCCESS_CODE) {
                    bannerList.setValue(bean.getData());
                } else {
                    bannerList.setValue(new ArrayList<>());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        return bannerList;
    }


    /**
     * 首页标签数据加载
     */
    public MutableLiveData<List<FindTypeBean>> getBgTabList() {
        MutableLiveData<List<FindTypeBean>> bgTabList = new MutableLiveData<>();
        // The request takes no parameters; the empty map is sent as it is.
        HashMap<String, String> map = new HashMap<>();
        mainService.getBgTypeList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NetResponse<List<FindTypeBean>>>() {
            @Override
            public void accept(NetResponse<List<FindTypeBean>> response) throws Exception {
                // Emits only a successful, non-null, non-empty list. Any other response, or an
                // error, leaves the LiveData without a value, so the fragment's tab observer never
                // runs.
                if (response.getStatusCode() == Cons.SUCCESS_CODE && response.getData() != null && response.getData().size() > 0) {
                    bgTabList.setValue(response.getData());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        return bgTabList;
    }

}
