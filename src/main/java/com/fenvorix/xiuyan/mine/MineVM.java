/*
 * Holds the profile page's display state as LiveData, along with click handlers that open the
 * login, VIP, settings and web pages. The fields start as a logged-out placeholder. getUserInfo
 * either resets them to that placeholder when no user id is stored, or fetches the member record,
 * maps its VIP code onto the level and expiry text, and caches the record as JSON in preferences.
 * The avatar binding adapter loads the avatarId string with Glide and falls back to a bundled
 * default image when it is empty. Pending requests are collected so they end when the view model
 * is cleared.
 */
package com.fenvorix.xiuyan.mine;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evletor.common.UserManager;
import com.evletor.common.entity.UserModel;
import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.BaseVM;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.customer_service.CustomerServiceActivity;
import com.fenvorix.xiuyan.data.UserInfoBean;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.setting.SettingActivity;
import com.fenvorix.xiuyan.utils.MD5;
import com.fenvorix.xiuyan.utils.ToastUtil;
import com.fenvorix.xiuyan.utils.Utils;
import com.fenvorix.xiuyan.vip.VipActivity;
import com.fenvorix.xiuyan.webview.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MineVM extends BaseVM {

    /**
     * Holds an avatar image address rather than a resource id; an empty string selects the default
     * picture in setAvatarId.
     */
    public MutableLiveData<String> avatarId = new MutableLiveData<>();
    public MutableLiveData<String> userName = new MutableLiveData<>();
    public MutableLiveData<String> userLevel = new MutableLiveData<>();
    public MutableLiveData<String> endVip = new MutableLiveData<>();
    public MutableLiveData<Boolean> isVip = new MutableLiveData<>();
    /** User-info requests in flight, disposed when the page's view model is cleared. */
    private final CompositeDisposable requests = new CompositeDisposable();


    public MineVM(Application application) {
        super(application);
        init();
    }

    /**
     * These are the same values as the no-user branch of getUserInfo, so the page looks the same
     * before any fetch and when no user id is stored.
     */
    private void init() {
        avatarId.setValue("");
        userName.setValue("请登录/注册");
        userLevel.setValue("点击登录，体验更多玩法");
        endVip.setValue("");
        isVip.setValue(false);
    }

    /**
     * Data binding calls this for an ImageFilterView with an avatar attribute each time the bound
     * value changes; null and empty both get the default image, since TextUtils.isEmpty treats
     * them alike.
     */
    @BindingAdapter({"avatar"})
    public static void setAvatarId(ImageFilterView avatar, String avatarId) {
        if (!TextUtils.isEmpty(avatarId)) {
            Glide.with(avatar.getContext())
                    .load(avatarId)
                    .into(avatar);
        }
        else {
            Glide.with(avatar.getContext())
                    .load(R.mipmap.img_my_head)
                    .into(avatar);
        }
    }


    /**
     * Acts only for a logged-out user; once logged in, tapping the avatar does nothing.
     */
    public void avatarClick ( View v ) {
        if (UserManager.getInstance().isLogin())
            return;
        v.getContext().startActivity(new Intent(v.getContext(), WxLoginActivity.class));
    }

    public void userNameClick ( View v ) {
        if (UserManager.getInstance().isLogin())
            return;
        v.getContext().startActivity(new Intent(v.getContext(), WxLoginActivity.class));
    }


    /**
     * Returns a new LiveData on each call, which gets a value only from a successful reply. With
     * no uid or a non-success status it never gets one, and the page fields carry the visible
     * result instead.
     */
    public MutableLiveData<UserModel> getUserInfo ( Context context ) {

        String uid = UserManager.getInstance().getUserId();

        MutableLiveData<UserModel> userInfo = new MutableLiveData<>();

        if (!TextUtils.isEmpty(uid)) {
            Map<String, String> map = new HashMap<>();
            map.put("appexpId", Cons.APPEXPID);
            map.put("uid", uid);
            map.put("facilityId", Utils.getUniqueID(context));
            // The signature is the MD5 of the shared sign argument followed by this endpoint's
            // path, so it varies by endpoint, not by user or request.
            map.put("sign", MD5.getMessageDigest(Cons.SIGN_ARG + "app/member/memberInfo"));
            // The request runs on the IO scheduler and its result is delivered on the main thread,
            // where setValue must be called.
            requests.add(mainService.getUserInfo(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UserInfoBean>() {
                        @Override
                        public void accept(UserInfoBean userInfoBean) throws Exception {


                            if (userInfoBean.getStatusCode() == Cons.SUCCESS_CODE) {

                                userInfo.setValue(userInfoBean.getData());

                                userName.setValue(userInfoBean.getData().getNickname());
                                avatarId.setValue(userInfoBean.getData().getAvatar());

                                // VIP code 1 is a dated membership shown with its end time and
                                // code 2 a permanent one; any other code, for example 0, is shown
                                // as an ordinary user with the expiry text cleared.
                                if (userInfoBean.getData().getIsVip() == 1) {
                                    userLevel.setValue("超级会员");
                                    endVip.setValue("有效期至 " + userInfoBean.getData().getVipEndTime());
                                    isVip.setValue(true);
                                }
                                else if (userInfoBean.getData().getIsVip() == 2) {
                                    userLevel.setValue("会员时限");
                                    endVip.setValue("永久会员");
                                    isVip.setValue(true);
                                }
                                else {
                                    userLevel.setValue("普通用户");
                                    endVip.setValue("");
                                    isVip.setValue(false);
                                }
                                // The cached JSON is the record last fetched successfully; a
                                // non-success status blanks it below instead of leaving the old
                                // record.
                                PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO, new Gson().toJson(userInfoBean.getData()));

                            }
                            else {
                                ToastUtil.showLong(context, userInfoBean.getMessage());
                                PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO, "");
                            }

                        }
                    }, new Consumer<Throwable>() {
                        // On a transport error, the fields and the cached record keep their
                        // previous values.
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    }));
        }
        else {
            // With no stored uid, the page returns to the logged-out placeholder, and no request
            // is made.
            avatarId.setValue("");
            userName.setValue("请登录/注册");
            userLevel.setValue("点击登录，体验更多玩法");
            endVip.setValue("");
            isVip.setValue(false);
        }

        return userInfo;
    }

    @Override
    protected void onCleared() {
        // Disposing cancels any getUserInfo request still running, so its callback cannot update
        // this view model after it is cleared.
        requests.dispose();
    }

    public void onGotoVip ( View view ) {
        view.getContext().startActivity(new Intent(view.getContext(), VipActivity.class));
    }

    public void onCustomerService ( View v ) {
        v.getContext().startActivity(new Intent(v.getContext(), CustomerServiceActivity.class));
    }

    /**
     * The web page receives a document id read from preferences, which SplashVM seeds and
     * refreshes; if nothing is stored, an empty string is sent.
     */
    public void onPrivate ( View v ) {
        Intent intent = new Intent(v.getContext(), WebViewActivity.class);
        intent.putExtra("id", PreferencesRepository.getDefaultInstance().getString("privacy", ""));
        intent.putExtra("title", "隐私政策");
        v.getContext().startActivity(intent);
    }

    public void onAgree ( View v ) {
        Intent intent = new Intent(v.getContext(), WebViewActivity.class);
        intent.putExtra("id", PreferencesRepository.getDefaultInstance().getString("agreement", ""));
        intent.putExtra("title", "服务协议");
        v.getContext().startActivity(intent);
    }

    public void onSetting ( View v ) {
        v.getContext().startActivity(new Intent(v.getContext(), SettingActivity.class));
    }

    /**
     * Unlike onPrivate and onAgree, this passes a full url instead of a document id.
     */
    public void onFeedback ( View v ) {
        Intent intent = new Intent(v.getContext(), WebViewActivity.class);
        intent.putExtra("url", "http://feedback.example/form");
        intent.putExtra("title", "投诉建议");
        v.getContext().startActivity(intent);
    }
}
