/*
 * Login screen that sends a WeChat authorization request once the user has accepted the agreement,
 * either by ticking the box or through the reminder dialog. The agreement and privacy links open a
 * web view with a document id read from preferences, and onResume closes the screen as soon as
 * UserManager reports a login.
 */
package com.fenvorix.xiuyan.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.evletor.common.UserManager;
import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.MyApplication;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.utils.DialogUtil;
import com.fenvorix.xiuyan.utils.ToastUtil;
import com.fenvorix.xiuyan.webview.WebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/** WeChat login: the agreement tick, else the remind dialog, then a WeChat sign-in request. */
public class WxLoginActivity extends AppCompatActivity {
    private CheckBox cbAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_login);
        cbAgree = findViewById(R.id.cbAgree);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvAgreement).setOnClickListener(v -> openDoc("agreement", "用户协议"));
        findViewById(R.id.tvPrivacy).setOnClickListener(v -> openDoc("privacy", "隐私政策"));
        findViewById(R.id.btnWxLogin).setOnClickListener(v -> {
            // An unchecked box does not block the request; it goes through DialogUtil.initDialog
            // with goOn passed as the callback.
            if (cbAgree.isChecked()) goOn();
            else DialogUtil.initDialog(this, () -> goOn());
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WXEntryActivity logs the user in over this screen; once it has, this screen is done.
        if (UserManager.getInstance().isLogin()) finish();
    }

    private void openDoc(String key, String title) {
        // The preference key selects the document; if nothing is stored under it, the web view
        // receives an empty id.
        startActivity(new Intent(this, WebViewActivity.class).putExtra("title", title)
                .putExtra("id", PreferencesRepository.getDefaultInstance().getString(key, "")));
    }

    private void goOn() {
        // Checked first, so no request is sent when WeChat is missing; a toast tells the user
        // instead.
        if (!MyApplication.mWXAPI.isWXAppInstalled()) {
            ToastUtil.showLong(this, "未安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for profile access; state is a fixed tag that the auth response can
        // be matched against.
        req.scope = "snsapi_userinfo";
        req.state = "xiuyan_login";
        MyApplication.mWXAPI.sendReq(req);
    }
}
