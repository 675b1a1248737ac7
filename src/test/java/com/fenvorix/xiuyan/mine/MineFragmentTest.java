/*
 * Drives the mine page of MainActivity through logged-out, logged-in and failing-login states. It
 * checks the page's texts, icon visibilities, the MineVM avatar value, UserManager state and which
 * activity each tap starts. All helpers share one activity field. showMine builds MainActivity
 * only on first use, then switches to home and back to mine so the page is shown again. The level
 * test relies on this so each logged-in user triggers a fresh lookup within the same activity.
 */
package com.fenvorix.xiuyan.mine;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evletor.common.UserManager;
import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.AppTestBase;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.main.MainActivity;
import com.fenvorix.xiuyan.vip.VipActivity;
import com.fenvorix.xiuyan.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MineFragmentTest extends AppTestBase {
    /**
     * Built lazily by showMine and reused by every later helper call within one test.
     */
    private Activity main;

    private void showMine() {
        if (main == null) main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking home first makes the mine click a real page switch even when mine was already
        // selected.
        main.findViewById(R.id.rbHome).performClick();
        main.findViewById(R.id.rbMine).performClick();
        idle();
    }

    /**
     * Returns the MineVM scoped to the MineFragment found among the attached fragments, or null if
     * none is attached.
     */
    private MineVM vm() {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment) return new ViewModelProvider(f).get(MineVM.class);
        return null;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return main.findViewById(id).getVisibility();
    }

    /**
     * Returns the class name of the activity the click started, or null when started(main) yields
     * no intent, as for taps that do nothing once logged in.
     */
    private String tap(int id) {
        main.findViewById(id).performClick();
        Intent i = started(main);
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void loggedOutShowsDefaultsAndTapsOpenLogin() {
        showMine();
        assertEquals("请登录/注册", text(R.id.tvName));
        assertEquals("点击登录，体验更多玩法", text(R.id.tvDes));
        assertEquals(View.VISIBLE, shown(R.id.ivGoToVip));
        assertEquals(View.GONE, shown(R.id.ivVipIcon));
        // Waits until the avatar ImageView has a drawable before tapping it.
        await(() -> ((android.widget.ImageView) main.findViewById(R.id.ivAvatar)).getDrawable() != null);
        assertEquals(WxLoginActivity.class.getName(), tap(R.id.ivAvatar));
        assertEquals(WxLoginActivity.class.getName(), tap(R.id.tvName));
    }

    @Test
    public void eachShowAsksBackendForLevel() {
        // Each row holds the user id, the expected name, the expected description and the expected
        // text of the third child beside tvDes. An empty last field marks a non-VIP user, so u1001
        // expects a hidden VIP icon and a visible go-to-VIP icon.
        String[][] cases = {{"u1002", "年费会员小颜", "超级会员", "有效期至 2026-12-31"},
                {"u1003", "永久会员小美", "会员时限", "永久会员"}, {"u1001", "普通用户小秀", "普通用户", ""}};
        for (String[] c : cases) {
            // Logging in another user and reshowing the page in the same activity proves the page
            // refreshes on each showing, not only on creation.
            logIn(c[0], 0);
            showMine();
            await(() -> text(R.id.tvName).equals(c[1]));
            assertEquals(c[2], text(R.id.tvDes));
            // The third child of tvDes's parent is read by position, not by id.
            assertEquals(c[3], ((TextView) ((ViewGroup) main.findViewById(R.id.tvDes).getParent()).getChildAt(2)).getText().toString());
            // The avatar URL is built from BASE_URL and the user id; e.g. u1002 gives BASE_URL +
            // "files/avatar-u1002.png".
            assertEquals(Cons.BASE_URL + "files/avatar-" + c[0] + ".png", vm().avatarId.getValue());
            boolean vip = !c[3].isEmpty();
            assertEquals(vip ? View.VISIBLE : View.GONE, shown(R.id.ivVipIcon));
            assertEquals(vip ? View.GONE : View.VISIBLE, shown(R.id.ivGoToVip));
            assertEquals(vip, UserManager.getInstance().isVip());
            assertEquals(c[1], UserManager.getInstance().getLoginData().getNickname());
        }
        // After the loop the last user is still logged in, so avatar and name taps start nothing.
        assertNull(tap(R.id.ivAvatar));
        assertNull(tap(R.id.tvName));
    }

    @Test
    public void failureAnswerToastsAndLogsOut() {
        // u9999 is absent from the backend data, so the lookup fails and must toast the backend
        // message, log out and restore the default name.
        logIn("u9999", 0);
        showMine();
        await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("请登录/注册", text(R.id.tvName));
    }

    @Test
    public void vipAndPrivacyTaps() {
        // Seeds the stored privacy id so the test can check that the same value arrives as the web
        // page's id extra.
        PreferencesRepository.getDefaultInstance().setString("privacy", "ee7224cf50f14a5c8d21722cdbbfaee6");
        showMine();
        assertEquals(VipActivity.class.getName(), tap(R.id.ivVip));
        assertEquals(VipActivity.class.getName(), tap(R.id.ivGoToVip));
        main.findViewById(R.id.tvPrivate).performClick();
        Intent i = started(main);
        assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("ee7224cf50f14a5c8d21722cdbbfaee6", i.getStringExtra("id"));
        assertEquals("隐私政策", i.getStringExtra("title"));
    }
}
