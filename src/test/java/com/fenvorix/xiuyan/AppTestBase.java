package com.fenvorix.xiuyan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.backend.BackendStandIn;
import com.fenvorix.xiuyan.base.Cons;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the backend stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startBackend() {
        BackendStandIn.start(Integer.parseInt(Cons.BASE_URL.replaceAll(".*:(\\d+)/$", "$1")));
        BackendStandIn.reset();
    }

    /** Logs a user in as the app keeps one: its JSON under Cons.USER_INFO. */
    protected static void logIn(String uid, int isVip) {
        PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO, "{\"id\":\"" + uid + "\",\"isVip\":" + isVip + "}");
    }

    /** Plays WeChat's part: hands the app's entry activity an answer, in the intent that the OpenSDK builds for one. */
    protected static <T extends Activity> T answerFromWeChat(BaseResp resp, Class<T> entry) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = MyApplication.INSTANCE.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        assertTrue(MMessageActV2.send(MyApplication.INSTANCE, args));
        return Robolectric.buildActivity(entry, shadowOf(MyApplication.INSTANCE).getNextStartedActivity()).setup().get();
    }

    /** Lets the main looper run until the condition holds (network answers arrive on other threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String n) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(n);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the given one started. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
