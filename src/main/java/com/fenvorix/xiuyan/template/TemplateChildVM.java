/*
 * Wraps the network calls behind the template, image and background screens as LiveData for the
 * UI. Each method builds a string request map, calls one endpoint on the inherited mainService and
 * runs it on the RxJava io scheduler. The result is delivered on the Android main thread into a
 * MutableLiveData created for that call, which the method returns at once, before any data
 * arrives. The methods come in pairs: a tab method fetches a category list, and a paged list
 * method takes a chosen tag or type id plus a page number. Tab methods post only a successful
 * non-empty list, while list methods post null on a failed status or an error.
 */
package com.fenvorix.xiuyan.template;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evletor.common.UserManager;
import com.evletor.sdk.entity.AEImageBean;
import com.evletor.sdk.entity.BackgroupEntity;
import com.evletor.sdk.entity.MaterialModel;
import com.evletor.sdk.entity.NetPageResponse;
import com.evletor.sdk.entity.NetResponse;
import com.fenvorix.xiuyan.base.BaseVM;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.data.FindTypeBean;
import com.fenvorix.xiuyan.data.ModlePageResult;
import com.fenvorix.xiuyan.data.ModleResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateChildVM  extends BaseVM {

    public TemplateChildVM(Application application) {
        super(application);
    }

    /**
     * Fetches the tabs under typeId. Each call returns a new LiveData, so the caller must observe
     * the instance it gets back rather than an earlier one.
     */
    public MutableLiveData<List<FindTypeBean>> getTabList(String typeId){
        MutableLiveData<List<FindTypeBean>> mrdata = new MutableLiveData<>();

        Map<String, String> map = new HashMap<>();
        map.put("typeId", typeId);
        // observeOn(mainThread) is required because MutableLiveData.setValue may only be called on
        // the main thread; calling it from an io thread would throw.
        mainService.tabList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NetResponse<List<FindTypeBean>>>() {
                    @Override
                    public void accept(NetResponse<List<FindTypeBean>> response) throws Exception {
                        // A value is posted only when the status equals Cons.SUCCESS_CODE and the
                        // list has at least one element, so an empty or failed reply leaves the
                        // LiveData unset and its observers are never called.
                        if (response.getStatusCode() == Cons.SUCCESS_CODE && response.getData()!=null &&response.getData().size() > 0) {
                            mrdata.setValue(response.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Passing an error consumer gives RxJava a handler for failures; because it is
                    // empty, a network error posts nothing, the same as the empty-list case.
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
        return mrdata;
    }

    /**
     * Loads one page for a tag and a type, with pageNo sent as text (page 3 becomes "3") and a
     * fixed page size of 20.
     */
    public MutableLiveData<ModlePageResult> getQueryList(String tagId, String typeId, int pageNo){
        MutableLiveData<ModlePageResult> mrdata = new MutableLiveData<>();
        Map map = new HashMap();
        map.put("tagId", tagId);
        map.put("typeId", typeId);
        // pageSize is a fixed string, so changing it changes how many entries each page requests.
        map.put("pageNo", pageNo+"");
        map.put("pageSize", "20");
        mainService.queryList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ModleResult>() {
                    @Override
                    public void accept(ModleResult result) throws Exception {
                        // Any status other than Cons.SUCCESS_CODE posts null, so an observer sees
                        // null both for a rejected request and for a thrown error and cannot tell
                        // them apart.
                        if (result.getStatusCode() == Cons.SUCCESS_CODE) {
                            mrdata.setValue( result.getData());
                        }else{
                            mrdata.setValue(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Posting null here, unlike in the tab methods, means an observer of a
                        // list request receives a value whether the request succeeds or fails.
                        mrdata.setValue(null);
                    }
                });
        return mrdata;
    }

    //获取视频模板分类标签
    public MutableLiveData<List<FindTypeBean>> getVideoTabList(){
        // Fetches the video template tags; the request carries the current user id, Cons.APPEXPID
        // and a blank facilityId.
        MutableLiveData<List<FindTypeBean>> mrdata = new MutableLiveData<>();

        Map<String, String> map = new HashMap<>();
        // The user id is read when the method is called, so a change of login takes effect on the
        // next call, not on a LiveData already returned.
        map.put("uid", UserManager.getInstance().getUserId());
        map.put("appexpId", Cons.APPEXPID);
        map.put("facilityId", "");
        mainService.getTaglist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NetResponse<List<FindTypeBean>>>() {
                    @Override
                    public void accept(NetResponse<List<FindTypeBean>> response) throws Exception {
                        // Same rule as getTabList: only a successful, non-empty tag list is
                        // posted.
                        if (response.getStatusCode() == Cons.SUCCESS_CODE && response.getData()!=null &&response.getData().size() > 0) {
                            mrdata.setValue(response.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
        return mrdata;
    }

    //获取视频模板列表
    public MutableLiveData<NetPageResponse<MaterialModel> > getQueryList(String tagId, int pageNo){
        // Overload of getQueryList for video templates, chosen by leaving out typeId; it pages
        // tagId through getPsdlist and returns NetPageResponse of MaterialModel instead of
        // ModlePageResult.
        MutableLiveData<NetPageResponse<MaterialModel>> mrdata = new MutableLiveData<>();
        Map map = new HashMap();
        map.put("tagId", tagId);
        map.put("appexpId", Cons.APPEXPID);
        map.put("facilityId", "");
        map.put("pageNo", pageNo+"");
        // Video pages hold 30 entries, compared with 20 in the other list methods.
        map.put("pageSize", "30");
        mainService.getPsdlist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NetResponse<NetPageResponse<MaterialModel>>>() {
                    @Override
                    public void accept(NetResponse<NetPageResponse<MaterialModel>> result) throws Exception {
                        // The NetPageResponse inside the reply is posted as is, or null on a
                        // failed status.
                        if (result.getStatusCode() == Cons.SUCCESS_CODE) {
                            mrdata.setValue( result.getData());
                        }else{
                            mrdata.setValue(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mrdata.setValue(null);
                    }
                });
        return mrdata;
    }


    /**
     * Fetches the image type tabs with an empty parameter map and posts them under the same
     * success and non-empty rule.
     */
    public MutableLiveData<List<FindTypeBean>> getImgTabList(){
        MutableLiveData<List<FindTypeBean>> mrdata = new MutableLiveData<>();

        HashMap<String, String> map = new HashMap<>();
        mainService.getPicTypeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NetResponse<List<FindTypeBean>>>() {
                    @Override
                    public void accept(NetResponse<List<FindTypeBean>> response) throws Exception {
                        if (response.getStatusCode() == Cons.SUCCESS_CODE && response.getData() != null && response.getData().size() > 0) {
                            mrdata.setValue(response.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
        return mrdata;
    }

    /**
     * Pages the image entries of one typeId, 20 per page, posting the page on success and null on
     * a failed status or an error.
     */
    public MutableLiveData<NetPageResponse<AEImageBean>> getQueryImgList(String typeId, int pageNo){
        MutableLiveData<NetPageResponse<AEImageBean>> mrdata = new MutableLiveData<>();
        Map map = new HashMap();
        map.put("typeId", typeId);
        map.put("pageNo", pageNo+"");
        map.put("pageSize", "20");
        mainService.getPicList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NetResponse<NetPageResponse<AEImageBean>>>() {
                    @Override
                    public void accept(NetResponse<NetPageResponse<AEImageBean>> result) throws Exception {
                        if (result.getStatusCode() == Cons.SUCCESS_CODE) {
                            mrdata.setValue( result.getData());
                        }else{
                            mrdata.setValue(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mrdata.setValue(null);
                    }
                });
        return mrdata;
    }


    //获取背景分类标签
    public MutableLiveData<List<FindTypeBean>> getBgTabList(){
        // Fetches the background category tags with an empty map; like the other tab methods, it
        // posts nothing for an empty list or an error.
        MutableLiveData<List<FindTypeBean>> mrdata = new MutableLiveData<>();

        HashMap<String, String> map = new HashMap<>();
        mainService.getBgTypeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NetResponse<List<FindTypeBean>>>() {
                    @Override
                    public void accept(NetResponse<List<FindTypeBean>> response) throws Exception {
                        if (response.getStatusCode() == Cons.SUCCESS_CODE && response.getData()!=null &&response.getData().size() > 0) {
                            mrdata.setValue(response.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
        return mrdata;
    }

    //获取背景列表
    public MutableLiveData<NetPageResponse<BackgroupEntity>> getQueryBgList(String tagId, int pageNo){
        // Pages backgrounds for tagId through getBgQueryList, 20 per page.
        MutableLiveData<NetPageResponse<BackgroupEntity>> mrdata = new MutableLiveData<>();
        Map map = new HashMap();
        map.put("tagId", tagId);
        map.put("pageNo", pageNo+"");
        map.put("pageSize", "20");
        mainService.getBgQueryList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NetResponse<NetPageResponse<BackgroupEntity>>>() {
                    @Override
                    public void accept(NetResponse<NetPageResponse<BackgroupEntity>> result) throws Exception {
                        // The data is posted without a null or size check, so even an empty page
                        // reaches the observer, unlike in the tab methods.
                        if (result.getStatusCode() == Cons.SUCCESS_CODE) {
                            mrdata.setValue(result.getData());
                        }else{
                            mrdata.setValue(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mrdata.setValue(null);
                    }
                });
        return mrdata;
    }




}
