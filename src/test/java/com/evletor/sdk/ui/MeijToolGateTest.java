/*
 * Checks how tool screens gate their start button. A free tool goes straight to the photo picker
 * and shows the chosen photo. A paid tool sends the login-or-VIP broadcast unless the stored user
 * is a VIP. open builds whatever activity an intent names and presses start, and logIn from
 * AppTestBase sets who is logged in.
 */
package com.evletor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletor.sdk.R;
import com.fenvorix.xiuyan.AppTestBase;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.main.MainActivity;
import com.fenvorix.xiuyan.tools.ToolsFragmentTest;
import com.fenvorix.xiuyan.vip.VipActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

/**
 * A tall screen lets the tools list lay out rows far down, which findViewHolderForAdapterPosition
 * needs because it returns null for positions not laid out.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class MeijToolGateTest extends AppTestBase {
    /**
     * PICKER is the picker library's package prefix, matched with startsWith rather than equals.
     */
    static final String ACTION = "com.cdfeixiu.miaotu.LOGIN_VIP_BROAD", PICKER = "com.luck.picture.lib.";

    @SuppressWarnings("unchecked")
    private static Activity open(Intent in) throws Exception {
        PictureSelectionConfig.listener = null;
        // Zeroing the picker's last click time keeps its double-tap guard from ignoring the start
        // tap; TemplateMakeTest uses an 800 ms sleep for the same purpose.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(in.getComponent().getClassName()), in).setup().get();
        // The screen must show the tool_type extra it was opened with.
        assertEquals(in.getStringExtra("tool_type"), ((TextView) a.findViewById(R.id.tvToolType)).getText().toString());
        a.findViewById(R.id.btnStart).performClick();
        idle();
        return a;
    }

    @Test
    public void freeToolFromToolsPagePicksAndShowsPhoto() throws Exception {
        MainActivity main = ToolsFragmentTest.toolsPage();
        RecyclerView rv = main.findViewById(com.fenvorix.xiuyan.R.id.rlTools);
        rv.findViewHolderForAdapterPosition(ToolsFragmentTest.IDS.indexOf("triple_cover")).itemView.performClick();
        Activity a = open(shadowOf(main).getNextStartedActivity());
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().startsWith(PICKER));
        File f = File.createTempFile("photo", ".png");
        // A real 40 by 30 PNG, written with desktop ImageIO, gives the image loader something to
        // decode.
        javax.imageio.ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(m));
        ImageView iv = a.findViewById(R.id.ivPhoto);
        await(() -> iv.getDrawable() != null);
        PictureSelectionConfig.listener = null;
    }

    @Test
    public void paidToolGateSendsBroadcastUnlessVip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent in = new Intent(app, MeijBeforeAfterActivity.class).putExtra("tool_type", "photo_amplify");
        // Cases run in order and logins persist: first nobody is logged in, then non-VIP u1001,
        // then VIP u1002. Each row names the screen expected next.
        Object[][] cases = {{null, WxLoginActivity.class.getName()}, {"u1001", VipActivity.class.getName()}, {"u1002", PICKER}};
        for (Object[] c : cases) {
            // isVip is 1 only for the picker row; == works because that row holds the PICKER
            // constant itself.
            if (c[0] != null) logIn((String) c[0], c[1] == PICKER ? 1 : 0);
            shadowOf(app).clearBroadcastIntents();
            open(in);
            boolean vip = c[1] == PICKER;
            assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().startsWith((String) c[1]));
            assertEquals(vip, PictureSelectionConfig.listener != null);
            // A blocked start sends exactly one broadcast, limited to this app's package; a VIP
            // start sends none and registers a picker listener instead.
            assertEquals(vip ? 0 : 1, shadowOf(app).getBroadcastIntents().size());
            if (!vip) {
                Intent b = shadowOf(app).getBroadcastIntents().get(0);
                assertEquals(ACTION, b.getAction());
                assertEquals(app.getPackageName(), b.getPackage());
            }
        }
        PictureSelectionConfig.listener = null;
    }

    @Test
    public void receiverSendsVipUserNowhere() {
        logIn("u1002", 1);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(ACTION).setPackage(app.getPackageName()));
        idle();
        // The receiver starts nothing for a VIP.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
