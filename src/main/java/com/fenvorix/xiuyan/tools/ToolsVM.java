/*
 * Backs the tools page; its VIP handler opens WxLoginActivity for logged-out users and VipActivity
 * otherwise.
 */
package com.fenvorix.xiuyan.tools;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.evletor.common.UserManager;
import com.fenvorix.xiuyan.base.BaseVM;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.vip.VipActivity;

/**
 * 工具页ViewModel
 */
public class ToolsVM extends BaseVM {
    public ToolsVM(Application application) {
        super(application);
    }

    /**
     * Takes the clicked View and starts the activity from that View's context, so it can serve as
     * a data-binding click handler.
     */
    public void onGotoVip(View view){
        if (!UserManager.getInstance().isLogin()) {
            view.getContext().startActivity(new Intent(view.getContext(), WxLoginActivity.class));
        }else{
            view.getContext().startActivity(new Intent(view.getContext(), VipActivity.class));
        }
    }

}
