/*
 * When the process starts, sets the global INSTANCE and initializes preferences; initAboutOther
 * later creates the WeChat API and registers the app id.
 */
package com.fenvorix.xiuyan;

import android.app.Application;

import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.base.Cons;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyApplication extends Application {
    public static MyApplication INSTANCE;
    /**
     * Null until initAboutOther runs.
     */
    public static IWXAPI mWXAPI;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        // Runs before any activity, so PreferencesRepository.getDefaultInstance is already set
        // when screens read it.
        PreferencesRepository.init(this);
    }

    /** Runs only after the user agreed to the privacy terms. */
    public void initAboutOther() {
        mWXAPI = WXAPIFactory.createWXAPI(this, Cons.WXAPI, true);
        mWXAPI.registerApp(Cons.WXAPI);
    }
}
