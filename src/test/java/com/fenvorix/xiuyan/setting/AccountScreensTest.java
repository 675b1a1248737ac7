/*
 * Exercises account flows reached from the mine page: WeChat login through WxLoginActivity and
 * WXEntryActivity, logout and account cancellation in SettingActivity, and the customer-service
 * and document pages. Screens are opened the way a user reaches them. mine() optionally logs a
 * user in, builds MainActivity and selects the mine tab. open() clicks a view and builds whichever
 * activity that click started from the captured intent. The controller field lets tests pause and
 * resume the main activity around screens opened on top of it. dropWx clears the static WeChat API
 * after every test, since several tests call initAboutOther.
 */
package com.fenvorix.xiuyan.setting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evletor.common.UserManager;
import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.backend.BackendStandIn;
import com.fenvorix.xiuyan.AppTestBase;
import com.fenvorix.xiuyan.MyApplication;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.customer_service.CustomerServiceActivity;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.main.MainActivity;
import com.fenvorix.xiuyan.webview.WebViewActivity;
import com.fenvorix.xiuyan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AccountScreensTest extends AppTestBase {
    /**
     * Lets tests pause the main activity while a pushed screen is active and resume it afterwards,
     * so its resume path runs.
     */
    private ActivityController<MainActivity> mc;

    @After
    public void dropWx() {
        MyApplication.mWXAPI = null;
    }

    private Activity mine(String uid) {
        if (uid != null) logIn(uid, 0);
        mc = Robolectric.buildActivity(MainActivity.class).setup();
        mc.get().findViewById(R.id.rbMine).performClick();
        idle();
        return mc.get();
    }

    /**
     * Building from the started intent carries that intent's extras, such as title and id, into
     * the new activity.
     */
    private <T extends Activity> T open(Activity from, int id, Class<T> c) {
        from.findViewById(id).performClick();
        return Robolectric.buildActivity(c, started(from)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loginAsksForTickThenWeChat() throws Exception {
        // Runs before any login click so WeChat is set up.
        MyApplication.INSTANCE.initAboutOther();
        WxLoginActivity a = open(mine(null), R.id.ivAvatar, WxLoginActivity.class);
        a.findViewById(R.id.btnWxLogin).performClick();
        // With the agreement box unticked, the login button raises a dialog. Its yes button
        // continues, and with no WeChat package installed this must end in the not-installed
        // toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        // Installs a package named com.tencent.mm whose signature is read by reflection from the
        // SDK's private WX_APP_SIGNATURE field, so WeChat appears installed to the app.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        wx.signatures = new Signature[]{new Signature((String) f.get(null))};
        shadowOf(a.getPackageManager()).installPackage(wx);
        ((CheckBox) a.findViewById(R.id.cbAgree)).setChecked(true);
        a.findViewById(R.id.btnWxLogin).performClick();
        // With the box ticked no new dialog opens, so the count stays at the first attempt's one,
        // and the request goes to the WeChat package.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Intent req = shadowOf(MyApplication.INSTANCE).getNextStartedActivity();
        assertEquals("com.tencent.mm", req.getComponent().getPackageName());
    }

    @Test
    public void weChatSignInShowsUserOnMinePage() {
        MyApplication.INSTANCE.initAboutOther();
        Activity m = mine(null);
        m.findViewById(R.id.ivAvatar).performClick();
        ActivityController<WxLoginActivity> login = Robolectric.buildActivity(WxLoginActivity.class, started(m)).setup();
        // Both screens are paused while WXEntryActivity handles the answer, as when WeChat is in
        // front.
        mc.pause();
        login.pause();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The backend data is expected to map this code to user u1002, whose name and level the
        // mine page must show after resuming.
        resp.code = "wx-code-u1002";
        Activity entry = answerFromWeChat(resp, WXEntryActivity.class);
        await(entry::isFinishing);
        // Resuming the login screen after a successful sign-in must make it finish itself.
        login.resume();
        assertTrue(login.get().isFinishing());
        mc.resume();
        await(() -> text(m, R.id.tvName).equals("年费会员小颜"));
        assertEquals("超级会员", text(m, R.id.tvDes));
    }

    @Test
    public void weChatSignInCancelledOrRefusedLogsNobodyIn() {
        MyApplication.INSTANCE.initAboutOther();
        SendAuth.Resp resp = new SendAuth.Resp();
        // A cancelled answer must finish the entry activity at once, without any wait, even though
        // it carries a code.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.code = "wx-code-u1002";
        assertTrue(answerFromWeChat(resp, WXEntryActivity.class).isFinishing());
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // An OK answer with an empty code must be refused with a toast and leave nobody logged in.
        resp.code = "";
        Activity entry = answerFromWeChat(resp, WXEntryActivity.class);
        await(entry::isFinishing);
        assertEquals("授权码为空", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void logOutShowsMineLoggedOut() {
        Activity m = mine("u1001");
        await(() -> text(m, R.id.tvName).equals("普通用户小秀"));
        // Paused before settings opens, so the later resume must refresh the mine page to its
        // logged-out texts.
        mc.pause();
        SettingActivity s = open(m, R.id.tvSetting, SettingActivity.class);
        s.findViewById(R.id.tvLogout).performClick();
        // Confirming the logout dialog must finish settings and clear the login.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        assertTrue(s.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        mc.resume();
        idle();
        assertEquals("请登录/注册", text(m, R.id.tvName));
    }

    @Test
    public void cancelAccountAtBackend() {
        Activity m = mine("u1002");
        await(() -> text(m, R.id.tvName).equals("年费会员小颜"));
        // Round 0 cancels u1002 at the backend and expects settings to finish with nobody logged
        // in. Round 1 logs the same id in again. Since the user is gone, it expects the same toast
        // as for an unknown user, with settings left open and the local login kept.
        for (int round = 0; round < 2; round++) {
            logIn("u1002", 0);
            SettingActivity s = open(m, R.id.tvSetting, SettingActivity.class);
            s.findViewById(R.id.tvCancelAccount).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sub).performClick();
            String want = round == 0 ? "账号已注销" : "用户不存在";
            await(() -> want.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(round == 0, s.isFinishing());
            assertEquals(round == 1, UserManager.getInstance().isLogin());
            // In both rounds u1002 must be absent from the backend's users array.
            assertFalse(BackendStandIn.data().getAsJsonArray("users").toString().contains("u1002"));
        }
    }

    @Test
    public void customerServiceAndWebPages() throws Exception {
        // Seeds the agreement id so the service-agreement page loads a URL under BASE_URL.
        PreferencesRepository.getDefaultInstance().setString("agreement", "211f2a31d03e4e039eb45fca1380ab68");
        Activity m = mine(null);
        CustomerServiceActivity cs = open(m, R.id.tvCustomerService, CustomerServiceActivity.class);
        assertEquals("联系客服", text(cs, R.id.tvTitle));
        assertTrue(text(cs, R.id.tvServiceContent).contains("客服邮箱"));

        WebViewActivity w = open(m, R.id.tvAgree, WebViewActivity.class);
        assertEquals("服务协议", text(w, R.id.tvTitle));
        String url = shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url.startsWith(Cons.BASE_URL));
        // Fetches the loaded URL and checks that the served content contains the expected heading.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));

        w = open(m, R.id.tvFeedback, WebViewActivity.class);
        assertEquals("投诉建议", text(w, R.id.tvTitle));
        // The feedback page must load this fixed form URL, not one built from BASE_URL.
        assertEquals("http://feedback.example/form", shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
