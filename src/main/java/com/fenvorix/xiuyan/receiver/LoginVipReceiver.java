/*
 * Responds to one specific broadcast action by sending the user toward membership. A logged-out
 * user is sent to the login screen, and a logged-in user without VIP to the VIP page. A logged-in
 * VIP user gets nothing.
 */
package com.fenvorix.xiuyan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evletor.common.UserManager;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.vip.VipActivity;

public class LoginVipReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            // TextUtils.equals accepts a null action, which simply fails the match.
            if ((TextUtils.equals(intent.getAction(), "com.cdfeixiu.miaotu.LOGIN_VIP_BROAD"))) {

                if (!UserManager.getInstance().isLogin()) {
                    Intent loginIntent = new Intent(context, WxLoginActivity.class);
                    // The receiver's context may not be an activity, and starting an activity from
                    // a non-activity context requires the new-task flag.
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(loginIntent);
                }
                else {

                    if (!UserManager.getInstance().isVip()) {
                        Intent vipIntent = new Intent(context, VipActivity.class);
                        vipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(vipIntent);
                    }
                }

            }
        }

    }
}
