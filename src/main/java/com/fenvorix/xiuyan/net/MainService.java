/*
 * Declares the backend's HTTP calls for Retrofit, which turns each method into a GET against
 * Cons.BASE_URL with the map's entries sent as query parameters. Gson parses each JSON reply into
 * the declared bean, and the RxJava2 adapter wraps it in an Observable that sends nothing until it
 * is subscribed. Callers such as SettingActivity and WXEntryActivity build the map themselves.
 * That map includes a sign, the MD5 of Cons.SIGN_ARG followed by the same path the annotation
 * names, so renaming a path means changing both places.
 */
package com.fenvorix.xiuyan.net;

import com.evletor.sdk.entity.AEImageBean;
import com.evletor.sdk.entity.BackgroupEntity;
import com.evletor.sdk.entity.MaterialModel;
import com.evletor.sdk.entity.NetPageResponse;
import com.evletor.sdk.entity.NetResponse;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.data.AppInfoBean;
import com.fenvorix.xiuyan.data.BannerBean;
import com.fenvorix.xiuyan.data.FindTypeBean;
import com.fenvorix.xiuyan.data.GoodsListBean;
import com.fenvorix.xiuyan.data.ModleResult;
import com.fenvorix.xiuyan.data.OrderBean;
import com.fenvorix.xiuyan.data.ProtocolBean;
import com.fenvorix.xiuyan.data.UserInfoBean;
import com.fenvorix.xiuyan.data.WxOrderBean;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/** The app backend's HTTP API. */
public interface MainService {
    /**
     * Built once, when the interface is first used, and shared by every caller. Retrofit rejects a
     * base URL that does not end in "/", and the relative paths below rely on that slash to
     * resolve beneath it.
     */
    MainService INSTANCE = new Retrofit.Builder().baseUrl(Cons.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(MainService.class);

    @GET("app/protocol/list")
    Observable<ProtocolBean> getProtocol(@QueryMap Map<String, String> map);

    @GET("app/app/info")
    Observable<AppInfoBean> getApp(@QueryMap Map<String, String> map);

    @GET("app/banner/list")
    Observable<BannerBean> getBanner(@QueryMap Map<String, String> map);

    @GET("app/background/typeList")
    Observable<NetResponse<List<FindTypeBean>>> getBgTypeList(@QueryMap Map<String, String> map);

    /**
     * Paged lists come wrapped twice: the common status wrapper around a page wrapper, which holds
     * the items.
     */
    @GET("app/background/queryList")
    Observable<NetResponse<NetPageResponse<BackgroupEntity>>> getBgQueryList(@QueryMap Map<String, String> map);

    @GET("app/member/memberInfo")
    Observable<UserInfoBean> getUserInfo(@QueryMap Map<String, String> map);

    @GET("app/member/wxLogin")
    Observable<UserInfoBean> wxLogin(@QueryMap Map<String, String> map);

    /**
     * SettingActivity reads only the status code and message of this reply, so the body is left
     * untyped.
     */
    @GET("app/member/cancel")
    Observable<NetResponse<Object>> cancelAccount(@QueryMap Map<String, String> map);

    @GET("app/mall/goodsList")
    Observable<GoodsListBean> goodList(@QueryMap Map<String, String> map);

    @GET("app/mall/alipayGeneratOrder")
    Observable<OrderBean> createOrder(@QueryMap Map<String, String> map);

    @GET("app/mall/generatOrder")
    Observable<WxOrderBean> createOrderWx(@QueryMap Map<String, String> map);

    @GET("app/template/tagList")
    Observable<NetResponse<List<FindTypeBean>>> tabList(@QueryMap Map<String, String> map);

    @GET("app/template/queryList")
    Observable<ModleResult> queryList(@QueryMap Map<String, String> map);

    @GET("app/video/tagList")
    Observable<NetResponse<List<FindTypeBean>>> getTaglist(@QueryMap Map<String, String> map);

    @GET("app/video/psdList")
    Observable<NetResponse<NetPageResponse<MaterialModel>>> getPsdlist(@QueryMap Map<String, String> map);

    @GET("app/picture/typeList")
    Observable<NetResponse<List<FindTypeBean>>> getPicTypeList(@QueryMap Map<String, String> map);

    @GET("app/picture/queryList")
    Observable<NetResponse<NetPageResponse<AEImageBean>>> getPicList(@QueryMap Map<String, String> map);
}
