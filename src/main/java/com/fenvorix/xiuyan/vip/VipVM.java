/*
 * Holds the membership screen's state as LiveData and runs the purchase flow. btnPayClick checks
 * login and agreement consent, then requests an order for goodsId on the route matching payType:
 * "1" for Alipay, "2" for WeChat. An Alipay order is paid on a worker thread, and its result is
 * posted to a Handler that marks the cached user as VIP and sets backSuccess to close the screen.
 * A WeChat order is sent through the app's shared WeChat API, and its outcome reaches the screen
 * by broadcast. getGoodsList returns new LiveData that fills once the goods request succeeds.
 */
package com.fenvorix.xiuyan.vip;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.evletor.common.UserManager;
import com.evletor.common.entity.UserModel;
import com.evletor.common.prefrences.PreferencesRepository;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.fenvorix.xiuyan.MyApplication;
import com.fenvorix.xiuyan.base.BaseVM;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.data.GoodsListBean;
import com.fenvorix.xiuyan.data.OrderBean;
import com.fenvorix.xiuyan.data.PayResult;
import com.fenvorix.xiuyan.data.WxOrderBean;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.utils.MD5;
import com.fenvorix.xiuyan.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipVM extends BaseVM {
    /**
     * Agreement-consent flag checked before paying; init sets it to true.
     */
    public MutableLiveData<Boolean> cbXy = new MutableLiveData<>();
    public MutableLiveData<Boolean> backSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> isMusic = new MutableLiveData<>();
    /**
     * Id of the selected goods, set by the screen when the list loads or an item is tapped, and
     * sent as goodsId when ordering.
     */
    public MutableLiveData<String> goodsId = new MutableLiveData<>();
    /**
     * Chooses the order route in btnPayClick. A value other than "1" or "2" makes a tap do nothing
     * after the login and consent checks.
     */
    public MutableLiveData<String> payType = new MutableLiveData<>();

    public VipVM(Application application) {
        super(application);
        init();
    }

    /**
     * Tag set on the message that carries the Alipay result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Bound to the looper of the thread that builds the view model, so results posted from the pay
     * thread are handled there. When that is the main thread, the handler can set LiveData
     * directly.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // Only status "9000" counts as success; any other status shows a failure toast and
            // leaves the user unchanged.
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showLong(mApp,"支付成功");

                // The VIP flag is stored in the serialized user under Cons.USER_INFO, the same
                // update the screen makes for a WeChat success.
                UserModel loginData = UserManager.getInstance().getLoginData();
                loginData.setIsVip(1);
                PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO,new Gson().toJson(loginData));

                backSuccess.setValue(true);
            } else {
                ToastUtil.showLong(mApp,"支付失败");
            }
        }
    };

    private void init() {
        // Music starts off to match the muted video, and backSuccess starts false so that
        // observing it does not close the screen.
        isMusic.setValue(false);
        backSuccess.setValue(false);
        cbXy.setValue(true);
        payType.setValue("2");
    }

    public void ivBack(View view) {
        backSuccess.setValue(true);
    }

    public void ivMusic(View view) {
        // Flips the flag: false becomes true, true becomes false, and an unset value also becomes
        // false.
        isMusic.setValue(Boolean.FALSE.equals(isMusic.getValue()));
    }

    public MutableLiveData<List<GoodsListBean.DataDTO>> getGoodsList() {
        // Each call makes a new LiveData and a new request. On a non-success status or an error,
        // the LiveData never receives a value.
        MutableLiveData<List<GoodsListBean.DataDTO>> dataList = new MutableLiveData<>();
        Map<String, String> param = new HashMap<>();
        param.put("appexpId", Cons.APPEXPID);
        param.put("goodsVersion", "1");
        mainService.goodList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GoodsListBean>() {
            @Override
            public void accept(GoodsListBean bean) throws Exception {
                if (bean.getStatusCode() == Cons.SUCCESS_CODE) {
                    dataList.setValue(bean.getData());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        return dataList;
    }

    public void btnPayClick(View view) {
        // A logged-out user is sent to login, and no order is created.
        if (!UserManager.getInstance().isLogin()) {
            view.getContext().startActivity(new Intent(view.getContext(), WxLoginActivity.class));
            return;
        }
        if (!cbXy.getValue()) {
            ToastUtil.showLong(view.getContext(), "请先阅读并同意用户协议及隐私政策");
            return;
        }
        // appexpId, uid and goodsId are shared by both routes. Each route adds a sign that is the
        // MD5 of Cons.SIGN_ARG followed by its endpoint path.
        Map<String, String> params = new HashMap<>();
        params.put("appexpId", Cons.APPEXPID);
        params.put("uid", UserManager.getInstance().getUserId());
        params.put("goodsId", goodsId.getValue());
        if (payType.getValue().equals("1")) {
            // Only the Alipay order carries orderType "0".
            params.put("orderType", "0");
            params.put("sign", MD5.getMessageDigest(Cons.SIGN_ARG
                    + "app/mall/alipayGeneratOrder"));
            mainService.createOrder(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<OrderBean>() {
                @Override
                public void accept(OrderBean bean) throws Exception {
                    if (bean.getStatusCode() == Cons.SUCCESS_CODE) {
                        // On success, the order string in the response goes to the Alipay SDK;
                        // otherwise the server message is shown.
                        startAliPay(bean,view);
                    }else {
                        ToastUtil.showLong(view.getContext(),bean.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        } else if (payType.getValue().equals("2")) {
            params.put("sign", MD5.getMessageDigest(Cons.SIGN_ARG
                    + "app/mall/generatOrder"));
            mainService.createOrderWx(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WxOrderBean>() {
                @Override
                public void accept(WxOrderBean bean) throws Exception {
                    if (bean.getStatusCode() == Cons.SUCCESS_CODE) {
                        // On success, the returned prepay fields go to the WeChat SDK; otherwise
                        // the server message is shown.
                        startWxPay(bean,view);
                    }else {
                        ToastUtil.showLong(view.getContext(),bean.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }
    }

    private void startWxPay(WxOrderBean bean, View view) {
        // Without the WeChat app installed, the request is not sent and a toast says so.
        boolean isWeChatInstalled = MyApplication.mWXAPI.isWXAppInstalled();
        if (!isWeChatInstalled) {
            ToastUtil.showLong(view.getContext(), "未安装微信");
            return;
        }
        // Copies the server-signed prepay fields into the request. packageValue is the fixed
        // "Sign=WXPay", and appId comes from Cons.WXAPI.
        PayReq req = new PayReq();
        req.appId = Cons.WXAPI;
        req.partnerId = bean.getData().getPartnerid();
        req.prepayId = bean.getData().getPrepayid();
        req.nonceStr = bean.getData().getNoncestr();
        req.timeStamp = bean.getData().getTimestamp();
        req.sign = bean.getData().getSign();
        req.packageValue = "Sign=WXPay";
        MyApplication.mWXAPI.sendReq(req);
    }

    private void startAliPay(OrderBean bean, View view) {
        String orderInfo = bean.getData();   // 订单信息

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread. It needs
                // the Activity that owns the clicked view, and its result map is posted to
                // mHandler for parsing.
                PayTask alipay = new PayTask((Activity) view.getContext());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
