/*
 * Forwards every received broadcast to the one registered callback.
 */
package com.fenvorix.xiuyan.vip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hears Cons.paySuccessWx, sent when a WeChat payment went through. */
public class PaySuccessWxReceiver extends BroadcastReceiver {
    /**
     * Holds at most one listener; each setCallBackListener call replaces it.
     */
    private CallBack callBack;

    public interface CallBack {
        void callBack();
    }

    public void setCallBackListener(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast that arrives before any listener is set is dropped.
        if (callBack != null) {
            callBack.callBack();
        }
    }
}
