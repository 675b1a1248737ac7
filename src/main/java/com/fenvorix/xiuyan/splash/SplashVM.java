/*
 * Prepares app-wide settings at launch. On construction it seeds default document ids for the
 * privacy policy, user agreement and logout notice when none are stored. It then asks the server
 * for the current ids and overwrites the stored ones by matching each item's title. initAd
 * separately fetches the app record for this version code, stores whether ads are enabled and
 * exposes that as LiveData. Replies are handled on the main thread, and a failed request or a
 * non-success status leaves the stored values unchanged.
 */
package com.fenvorix.xiuyan.splash;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.base.BaseVM;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.data.AppInfoBean;
import com.fenvorix.xiuyan.data.ProtocolBean;
import com.fenvorix.xiuyan.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SplashVM extends BaseVM {

    public SplashVM(Application application) {
        super(application);

        // Seeding happens before the fetch's reply can arrive, so the keys hold usable ids from
        // the first launch whatever the server later returns.
        initAgreement();
        initProtocol();
    }


    private void initAgreement() {


        // Only the agreement key is checked: if it is non-empty, all three are treated as already
        // seeded and none is rewritten.
        if (!TextUtils.isEmpty(PreferencesRepository.getDefaultInstance().getString("agreement", "")))
            return;

        // These defaults stay in use until a successful initProtocol reply replaces them.
        PreferencesRepository.getDefaultInstance().setString("privacy", "ee7224cf50f14a5c8d21722cdbbfaee6");
        PreferencesRepository.getDefaultInstance().setString("agreement", "211f2a31d03e4e039eb45fca1380ab68");
        PreferencesRepository.getDefaultInstance().setString("logoutNotice", "e44515ea3023424b95a5a8723696ac9e");
    }

    private void initProtocol() {
        Map<String, String> map = new HashMap<>();
        map.put("appexpId", Cons.APPEXPID);

        mainService.getProtocol(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProtocolBean>() {
                    @Override
                    public void accept(ProtocolBean protocolBean) throws Exception {
                        if (protocolBean.getStatusCode() == Cons.SUCCESS_CODE) {

                            // Items are matched by exact title; an unknown title is ignored, and a
                            // title absent from the reply leaves its key as it was.
                            for (ProtocolBean.DataDTO dto : protocolBean.getData()) {
                                switch (dto.getTitle()) {
                                    case "隐私政策":
                                        PreferencesRepository.getDefaultInstance().setString("privacy", dto.getId());
                                        break;
                                    case "用户协议":
                                        PreferencesRepository.getDefaultInstance().setString("agreement", dto.getId());
                                        break;
                                    case "注销须知":
                                        PreferencesRepository.getDefaultInstance().setString("logoutNotice", dto.getId());
                                        break;
                                }
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });


    }

    /**
     * Returns a new LiveData on each call, set only when the server reports success; otherwise it
     * stays unset and the stored flag is unchanged.
     */
    public MutableLiveData<Boolean> initAd () {

        MutableLiveData<Boolean> showAd = new MutableLiveData<>();
        Map<String, String> map = new HashMap<>();
        map.put("appexpId", Cons.APPEXPID);
        // The numeric version code is sent as a string, so 12 becomes "12".
        map.put("versionCode", Utils.getVerCode(mApp.getApplicationContext()) + "");

        mainService.getApp(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppInfoBean>() {
                    @Override
                    public void accept(AppInfoBean appInfoBean) throws Exception {

                        if (appInfoBean.getStatusCode() == Cons.SUCCESS_CODE) {


                            // Only a useable value of exactly "1" enables ads; "0", null or any
                            // other string disables them, both in preferences and in the returned
                            // LiveData.
                            PreferencesRepository.getDefaultInstance().setBoolean("PREFERENCE_OPEN_ADV", "1".equals(appInfoBean.getData().getUseable()));
                            showAd.setValue("1".equals(appInfoBean.getData().getUseable()));

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        return showAd;
    }

}
