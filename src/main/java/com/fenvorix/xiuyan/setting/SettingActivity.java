/*
 * Shows the settings screen, where logout and account cancelling each ask for confirmation through
 * DialogUtil first. Both end by blanking the stored user under Cons.USER_INFO and closing the
 * screen. Cancelling also needs the backend's success code; the request runs on an I/O thread and
 * its answer is handled on the main thread.
 */
package com.fenvorix.xiuyan.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evletor.common.UserManager;
import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.net.MainService;
import com.fenvorix.xiuyan.utils.DialogUtil;
import com.fenvorix.xiuyan.utils.MD5;
import com.fenvorix.xiuyan.utils.ToastUtil;
import com.fenvorix.xiuyan.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/** Settings: log out and cancel the account. */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.tvTitle)).setText("设置");
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvLogout).setOnClickListener(v ->
                DialogUtil.showCustomDialog(this, "确定退出登录吗？", () -> {
                    clearUser();
                    finish();
                }));
        findViewById(R.id.tvCancelAccount).setOnClickListener(v ->
                DialogUtil.initCancelDialog(this, this::cancelAccount));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than once in onCreate, so the logout row follows a login
        // made while this screen was in the background.
        findViewById(R.id.tvLogout).setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }

    private void clearUser() {
        // WXEntryActivity stores the logged-in user as JSON under this key; here an empty string
        // takes its place.
        PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO, "");
    }

    private void cancelAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("appexpId", Cons.APPEXPID);
        map.put("uid", UserManager.getInstance().getUserId());
        map.put("facilityId", Utils.getUniqueID(this));
        // Same scheme as the login call: the MD5 of Cons.SIGN_ARG plus this endpoint's path.
        map.put("sign", MD5.getMessageDigest(Cons.SIGN_ARG + "app/member/cancel"));
        MainService.INSTANCE.cancelAccount(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The local user is cleared only on success; a refusal or a network error
                    // leaves the user logged in and just shows a toast.
                    if (response.getStatusCode() == Cons.SUCCESS_CODE) {
                        clearUser();
                        ToastUtil.showLong(this, "账号已注销");
                        finish();
                    } else {
                        ToastUtil.showLong(this, response.getMessage());
                    }
                }, throwable -> ToastUtil.showLong(this, "网络异常，请稍后重试"));
    }
}
