/*
 * Covers SplashActivity and SplashVM: the first-run privacy dialog, the delayed start of
 * MainActivity on later runs, the ad flag, and the protocol ids that SplashVM copies from the
 * backend into preferences. Tests prepare state in the default PreferencesRepository and in
 * BackendStandIn's appInfo, protocols and routes data. They then build the activity or a SplashVM
 * and wait for values to land in preferences. The stored privacy flag picks the path: unset shows
 * the dialog, set skips it and schedules the move to MainActivity.
 */
package com.fenvorix.xiuyan.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.backend.BackendStandIn;
import com.fenvorix.xiuyan.AppTestBase;
import com.fenvorix.xiuyan.MyApplication;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.main.MainActivity;
import com.fenvorix.xiuyan.webview.WebViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class SplashActivityTest extends AppTestBase {
    private static PreferencesRepository p() {
        return PreferencesRepository.getDefaultInstance();
    }

    @Test
    public void firstRunAgreeLeadsToMainWithThreePages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Agreeing must store the privacy flag, create the WeChat API, finish the splash and start
        // MainActivity.
        dialog.findViewById(R.id.ivSub).performClick();
        idle();
        assertTrue(PreferencesRepository.getDefaultInstance().getBoolean(Cons.FLAG_USER_PRIVACY, false));
        assertNotNull(MyApplication.mWXAPI);
        assertTrue(splash.isFinishing());
        Intent next = started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        androidx.viewpager.widget.ViewPager vp = main.findViewById(R.id.vp);
        assertEquals(3, vp.getAdapter().getCount());
        // Waits for PREFERENCE_OPEN_ADV to turn true, the value the default backend app info is
        // expected to produce.
        await(() -> PreferencesRepository.getDefaultInstance().getBoolean("PREFERENCE_OPEN_ADV", false));
    }

    @Test
    public void dialogLinksOpenDocumentsAndCloseFinishesWithoutFlag() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each dialog text must hold two clickable spans. The first opens the agreement document
        // and the second the privacy document, each passing the stored id and the title as extras.
        for (int t : new int[]{R.id.tvContent, R.id.tvContent2}) {
            TextView tv = dialog.findViewById(t);
            Spanned s = (Spanned) tv.getText();
            ClickableSpan[] spans = s.getSpans(0, s.length(), ClickableSpan.class);
            assertEquals(2, spans.length);
            String[][] want = {{"agreement", "服务协议"}, {"privacy", "隐私政策"}};
            for (int i = 0; i < 2; i++) {
                spans[i].onClick(tv);
                Intent in = started(splash);
                assertEquals(WebViewActivity.class.getName(), in.getComponent().getClassName());
                assertEquals(p().getString(want[i][0], "?"), in.getStringExtra("id"));
                assertEquals(want[i][1], in.getStringExtra("title"));
            }
        }
        // Cleared so the null check below shows that closing the dialog does not create the WeChat
        // API.
        MyApplication.mWXAPI = null;
        dialog.findViewById(R.id.ivExit).performClick();
        idle();
        assertTrue(splash.isFinishing());
        assertFalse(p().getBoolean(Cons.FLAG_USER_PRIVACY, false));
        assertNull(started(splash));
        assertNull(MyApplication.mWXAPI);
    }

    @Test
    public void laterRunWaitsFiveSecondsAndSwallowsBack() {
        // With the flag already set, no dialog appears and the splash only waits on the main
        // looper.
        p().setBoolean(Cons.FLAG_USER_PRIVACY, true);
        MyApplication.mWXAPI = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // At 4900 ms nothing has started and back presses are swallowed; 200 ms more passes the
        // 5000 ms mark and MainActivity starts.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        assertNull(started(splash));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNotNull(MyApplication.mWXAPI);
    }

    @Test
    public void adFlagFollowsBackendValue() {
        JsonObject info = BackendStandIn.data().getAsJsonObject("appInfo");
        // Only the string "1" should set the flag true; "0", an empty string and a missing field
        // (null leaves it removed) all expect false. The flag is preset to the opposite value so
        // each case must actually write it.
        for (String v : new String[]{"1", "0", "", null}) {
            boolean want = "1".equals(v);
            p().setBoolean("PREFERENCE_OPEN_ADV", !want);
            info.remove("useable");
            if (v != null) info.addProperty("useable", v);
            new SplashVM(RuntimeEnvironment.getApplication()).initAd();
            await(() -> p().getBoolean("PREFERENCE_OPEN_ADV", !want) == want);
        }
    }

    @Test
    public void protocolIdsSeededThenReplacedByExactTitle() {
        // Gives every protocol a new id and adds a trailing space to the agreement's title, so
        // only exact title matches replace stored ids.
        for (JsonElement e : BackendStandIn.data().getAsJsonArray("protocols")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("id", "new-" + o.get("title").getAsString());
            if (o.get("title").getAsString().equals("用户协议")) o.addProperty("title", "用户协议 ");
        }
        new SplashVM(RuntimeEnvironment.getApplication());
        // Right after construction the agreement holds the seeded value. After the fetch, privacy
        // and logoutNotice take the new ids, but agreement keeps the seed because its title no
        // longer matches exactly.
        assertEquals("211f2a31d03e4e039eb45fca1380ab68", p().getString("agreement", ""));
        await(() -> p().getString("privacy", "").equals("new-隐私政策"));
        assertEquals("new-注销须知", p().getString("logoutNotice", ""));
        assertEquals("211f2a31d03e4e039eb45fca1380ab68", p().getString("agreement", ""));
    }

    @Test
    public void storedIdsKeptWithoutSeedOrOnRefusalOrError() {
        // The first round refuses the protocol list route; in both rounds agreement must keep a0
        // and privacy must stay empty.
        BackendStandIn.data().getAsJsonObject("routes").getAsJsonObject("app/protocol/list").addProperty("refuse", "busy");
        for (JsonElement e : BackendStandIn.data().getAsJsonArray("protocols")) e.getAsJsonObject().addProperty("id", "new");
        p().setString("agreement", "a0");
        for (int i = 0; i < 2; i++) {
            new SplashVM(RuntimeEnvironment.getApplication());
            // No change is expected, so the test just waits one second for any late write before
            // checking.
            long end = System.currentTimeMillis() + 1000;
            await(() -> System.currentTimeMillis() > end);
            assertEquals("a0", p().getString("agreement", ""));
            assertEquals("", p().getString("privacy", ""));
            // Removing the route turns the second round into a failed lookup instead of a refusal.
            BackendStandIn.data().getAsJsonObject("routes").remove("app/protocol/list");
        }
    }
}
