/*
 * Drives VipActivity under Robolectric through choosing a plan, switching payment rows, toggling
 * the video sound, the agreement link, the login and agreement gates, and both payment channels.
 * Each test checks views, VipVM live data, toasts, started intents and the orders that
 * BackendStandIn records. Each test opens the page through open, which can first store the first
 * BackendStandIn user in preferences as the signed-in user. open then waits for four plan rows.
 * PayTask's paid answer and MyApplication.mWXAPI are static, so resetStatics clears them after
 * every test.
 */
package com.fenvorix.xiuyan.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.evletor.common.UserManager;
import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.backend.BackendStandIn;
import com.fenvorix.xiuyan.AppTestBase;
import com.fenvorix.xiuyan.MyApplication;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.webview.WebViewActivity;
import com.fenvorix.xiuyan.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

public class VipActivityTest extends AppTestBase {
    private ActivityController<VipActivity> c;
    private VipActivity a;

    /**
     * Runs after each test because both values are static and would otherwise carry an Alipay
     * success or a WeChat API object into the next test.
     */
    @After
    public void resetStatics() {
        PayTask.answerPaidForTest(false);
        MyApplication.mWXAPI = null;
    }

    /**
     * The user is written before the activity is built, so the page starts signed in. The wait
     * means no test reads plan rows before all four are bound.
     */
    private RecyclerView open(boolean login) {
        if (login) PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO,
                BackendStandIn.data().getAsJsonArray("users").get(0).toString());
        c = Robolectric.buildActivity(VipActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipActivity.class)).setup();
        a = c.get();
        RecyclerView rv = a.findViewById(R.id.goodsRl);
        await(() -> rv.getChildCount() == 4);
        return rv;
    }

    /**
     * Joins type name, current price and original price with '|', e.g. "年度会员|¥8.3/月|¥99.0/年" for
     * row 1. i indexes attached children, so only rows currently laid out can be read.
     */
    private String row(RecyclerView rv, int i) {
        View v = rv.getChildAt(i);
        return ((TextView) v.findViewById(R.id.tvTypeName)).getText() + "|" + ((TextView) v.findViewById(R.id.tvNowPrice)).getText()
                + "|" + ((TextView) v.findViewById(R.id.tvOriginalPrice)).getText();
    }

    /**
     * Gives the resource id the image came from: the ImageView drawable when the view is one,
     * otherwise its background. Selected and unselected states are then compared by mipmap id.
     */
    private static int res(View v) {
        return shadowOf(v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground()).getCreatedFromResId();
    }

    private VipVM vm() {
        return new ViewModelProvider(a).get(VipVM.class);
    }

    /**
     * Waits for the latest toast to equal this exact text. A test expecting the same text twice
     * must call ShadowToast.reset() in between, as backendRefusalToastsItsMessage does, or the
     * wait passes on the old toast.
     */
    private void pay(String toast) {
        a.findViewById(R.id.btnPay).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void userPicksPlanAndPaysWithAlipay() {
        RecyclerView rv = open(true);
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals("终身会员|约¥0.01/月|¥199.0/永久", row(rv, 0));
        assertEquals("年度会员|¥8.3/月|¥99.0/年", row(rv, 1));
        assertEquals("月度会员|¥30.0/月|¥1.0/天", row(rv, 2));
        assertEquals("连续包月|¥19.90|¥30.00", row(rv, 3));
        VipVM vm = vm();
        assertEquals("g1", vm.goodsId.getValue());
        // The first plan starts selected, matching goodsId g1, and clicking row 2 moves both the
        // pressed background and goodsId to g3.
        assertEquals(R.mipmap.img_vip_xzbg_press, res(rv.getChildAt(0)));
        rv.getChildAt(2).performClick();
        idle();
        assertEquals("g3", vm.goodsId.getValue());
        assertEquals(R.mipmap.img_vip_xzbg, res(rv.getChildAt(0)));
        assertEquals(R.mipmap.img_vip_xzbg_press, res(rv.getChildAt(2)));

        a.findViewById(R.id.llAliPay).performClick();
        // PayTask answers unpaid at this point: the order is still created on the backend, but the
        // page stays open.
        pay("支付失败");
        JsonObject o = BackendStandIn.data().getAsJsonArray("orders").get(0).getAsJsonObject();
        // The recorded order carries the chosen plan g3, the Alipay channel and order type 0.
        assertEquals("g3 alipay 0", o.get("goodsId").getAsString() + " " + o.get("payType").getAsString() + " " + o.get("orderType").getAsString());
        assertFalse(a.isFinishing());
        // Switching the static answer to paid makes the next payment succeed, which marks the user
        // as VIP and finishes the page.
        PayTask.answerPaidForTest(true);
        pay("支付成功");
        assertEquals(1, UserManager.getInstance().getLoginData().getIsVip());
        assertTrue(a.isFinishing());
    }

    @Test
    public void payRowsMusicAgreementAndBack() {
        open(false);
        ImageView ali = a.findViewById(R.id.ivAli), wx = a.findViewById(R.id.ivWx), music = a.findViewById(R.id.ivMusics);
        a.findViewById(R.id.llAliPay).performClick();
        assertEquals("1", vm().payType.getValue());
        assertEquals(R.mipmap.icon_pay_xz_press, res(ali));
        assertEquals(R.mipmap.icon_pay_xz, res(wx));
        a.findViewById(R.id.llWxPay).performClick();
        assertEquals("2", vm().payType.getValue());
        assertEquals(R.mipmap.icon_pay_xz, res(ali));
        assertEquals(R.mipmap.icon_pay_xz_press, res(wx));

        ShadowVideoView sv = shadowOf((android.widget.VideoView) a.findViewById(R.id.video));
        assertEquals("android.resource://" + a.getPackageName() + "/" + R.raw.vip_video, sv.getVideoPath());
        // The test hands its own player to the prepared listener so it can read the volumes. The
        // video starts muted, and each ivMusics click flips both channels between 0 and 1 and
        // swaps the icon.
        MediaPlayer mp = new MediaPlayer();
        sv.getOnPreparedListener().onPrepared(mp);
        assertEquals(0f, shadowOf(mp).getLeftVolume(), 0);
        music.performClick();
        assertEquals(R.mipmap.btn_vippage_music_press, res(music));
        assertEquals(1f, shadowOf(mp).getLeftVolume(), 0);
        music.performClick();
        assertEquals(R.mipmap.btn_vippage_music, res(music));
        assertEquals(0f, shadowOf(mp).getRightVolume(), 0);

        TextView agree = a.findViewById(R.id.tvAgree);
        ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class)[0].onClick(agree);
        Intent web = started(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("会员服务协议", web.getStringExtra("title"));
        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
        // Takes the activity on through pause, stop and destroy after the back click, so those
        // callbacks also run in this test.
        c.pause().stop().destroy();
    }

    @Test
    public void payNeedsLoginAndAgreement() {
        open(false);
        // With no stored user, pay opens WxLoginActivity instead of placing an order.
        a.findViewById(R.id.btnPay).performClick();
        assertEquals(WxLoginActivity.class.getName(), started(a).getComponent().getClassName());
        open(true);
        // The agreement box starts checked (the other tests pay without touching it), so this
        // click unchecks it and pay is refused with the agreement toast.
        a.findViewById(R.id.cbXy).performClick();
        a.findViewById(R.id.btnPay).performClick();
        assertEquals("请先阅读并同意用户协议及隐私政策", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatPayWithoutWeChatInstalled() {
        // Pay runs without choosing a row, so WeChat is the default method here; the wx order is
        // still recorded when the WeChat app is reported missing.
        MyApplication.INSTANCE.initAboutOther();
        open(true);
        pay("未安装微信");
        assertEquals("wx", BackendStandIn.data().getAsJsonArray("orders").get(0).getAsJsonObject().get("payType").getAsString());
    }

    @Test
    public void backendRefusalToastsItsMessage() {
        open(true);
        // A changed signArg makes BackendStandIn refuse every signed request with 签名错误, for the
        // default WeChat order and, after llAliPay, for the Alipay order alike.
        BackendStandIn.data().addProperty("signArg", "other");
        pay("签名错误");
        ShadowToast.reset();
        a.findViewById(R.id.llAliPay).performClick();
        pay("签名错误");
        assertFalse(a.isFinishing());
    }

    @Test
    public void weChatPayAnswerClosesPageWithUserVip() {
        MyApplication.INSTANCE.initAboutOther();
        open(true);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The WeChat answer passes through WXPayEntryActivity, which finishes at once. idle lets
        // the result reach VipActivity, where a cancel shows a failure toast and keeps the page
        // open and the user non-VIP.
        assertTrue(answerFromWeChat(resp, WXPayEntryActivity.class).isFinishing());
        idle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(UserManager.getInstance().isVip());
        // Sending ERR_OK through the same entry activity then makes the user VIP and closes the
        // page.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        answerFromWeChat(resp, WXPayEntryActivity.class);
        idle();
        assertTrue(UserManager.getInstance().isVip());
        assertTrue(a.isFinishing());
    }
}
