package com.fenvorix.xiuyan.wxapi;

import android.content.Intent;

import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** WeChat's answer to a payment, handed over as WXEntryActivity's are: a paid one tells VipActivity through Cons.paySuccessWx. */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            sendBroadcast(new Intent(Cons.paySuccessWx).setPackage(getPackageName()));
        } else {
            ToastUtil.showLong(this, "支付失败");
        }
        finish();
    }
}
