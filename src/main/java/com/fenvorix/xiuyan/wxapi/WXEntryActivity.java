/*
 * Receives WeChat's reply to a sign-in request and trades its one-time code for the user at the
 * backend. handleIntent parses the launching intent and calls onResp. A successful reply is sent
 * to wxLogin with the same MD5 sign as other calls, and the returned user data is saved as JSON
 * under Cons.USER_INFO. WXPayEntryActivity reuses this intent handling but overrides onResp.
 */
package com.fenvorix.xiuyan.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.MyApplication;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.net.MainService;
import com.fenvorix.xiuyan.utils.MD5;
import com.fenvorix.xiuyan.utils.ToastUtil;
import com.fenvorix.xiuyan.utils.Utils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/** WeChat's answer to the sign-in request: its code logs the user in at the backend. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false for an intent it cannot read; then there is no reply to wait
        // for.
        if (!MyApplication.mWXAPI.handleIntent(getIntent(), this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other reply type, a cancel or a denial closes the screen without contacting the
        // backend.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("appexpId", Cons.APPEXPID);
        map.put("code", ((SendAuth.Resp) resp).code);
        map.put("facilityId", Utils.getUniqueID(this));
        map.put("sign", MD5.getMessageDigest(Cons.SIGN_ARG + "app/member/wxLogin"));
        MainService.INSTANCE.wxLogin(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Stored as MineVM stores the user: the data as JSON under Cons.USER_INFO.
                    if (bean.getStatusCode() == Cons.SUCCESS_CODE) {
                        PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO, new Gson().toJson(bean.getData()));
                    } else {
                        ToastUtil.showLong(this, bean.getMessage());
                    }
                    // Closes after either outcome; a network error closes the screen silently,
                    // without a toast.
                    finish();
                }, throwable -> finish());
    }
}
