package com.fenvorix.xiuyan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evletor.common.UserManager;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.vip.VipActivity;

/**
 * Not logged in opens login. Logged in without VIP opens the VIP page. VIP users get nothing.
 */
public class LoginVipReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            if ((TextUtils.equals(intent.getAction(), "com.cdfeixiu.miaotu.LOGIN_VIP_BROAD"))) {

                if (!UserManager.getInstance().isLogin()) {
                    Intent intent1 = new Intent(context, WxLoginActivity.class);
                    // NEW_TASK is needed because a receiver's context is not an activity.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }
                else {

                    if (!UserManager.getInstance().isVip()) {
                        Intent intent1 = new Intent(context, VipActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                }

            }
        }

    }
}
