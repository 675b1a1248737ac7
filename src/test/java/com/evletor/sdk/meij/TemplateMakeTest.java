/*
 * Drives the template flow end to end under Robolectric: from the home grid to the preview screen,
 * into the photo picker, and on to the make screen. preview sets the shared fields that pick and
 * fails then use, so every test calls it first. The picker's result is delivered by calling
 * PictureSelectionConfig.listener directly. The spinner's visibility and the next started activity
 * then show how the screen handled it.
 */
package com.evletor.sdk.meij;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evletor.sdk.R;
import com.evletor.sdk.entity.TemplateModel;
import com.fenvorix.xiuyan.AppTestBase;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.home.HomeFragment;
import com.fenvorix.xiuyan.main.MainActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class TemplateMakeTest extends AppTestBase {
    /**
     * Volatile because the test thread writes it and the local HttpServer's thread reads it on
     * each request.
     */
    private static volatile String answer;
    private ActivityController<TemplatePreviewActivity> pc;
    private TemplatePreviewActivity p;
    private View load;

    private void preview() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment h = (HomeFragment) m.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
        // The home page's child pages are not there right after setup, so the test polls for them.
        await(() -> !h.getChildFragmentManager().getFragments().isEmpty());
        RecyclerView rv = h.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.rvFind);
        await(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        // The preview is built from the intent the main screen recorded; reading it also consumes
        // it.
        pc = Robolectric.buildActivity(TemplatePreviewActivity.class, started(m)).setup();
        p = pc.get();
        load = p.findViewById(R.id.loadView);
        // Cleared so that the listener pick calls later is the one the make tap registers, not one
        // left over from an earlier test.
        PictureSelectionConfig.listener = null;
        try {
            Thread.sleep(800); // the picker ignores a tap within 800 ms of the last one
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        p.findViewById(R.id.text_make).performClick();
        // started pops the recorded intent, so a later assertNull(started(p)) sees only what came
        // after the picker.
        assertEquals(PictureSelectorActivity.class.getName(), started(p).getComponent().getClassName());
    }

    private File pick(byte[] photo) throws Exception {
        File f = new File(p.getCacheDir(), "photo.jpg");
        Files.write(f.toPath(), photo);
        LocalMedia lm = new LocalMedia();
        lm.setRealPath(f.getPath());
        ShadowToast.reset();
        PictureSelectionConfig.listener.onResult(Collections.singletonList(lm));
        assertEquals(View.VISIBLE, load.getVisibility());
        return f;
    }

    private void fails(byte[] photo, String toast) throws Exception {
        pick(photo);
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, load.getVisibility());
        assertNull(started(p));
    }

    /**
     * Polls until the image view has a drawable, because loading finishes asynchronously.
     */
    private static ImageView loaded(Activity a, int id) {
        ImageView iv = a.findViewById(id);
        await(() -> iv.getDrawable() != null);
        return iv;
    }

    @Test
    public void makeFromPreviewOpensMakeScreenWithSavedCutout() throws Exception {
        preview();
        loaded(p, R.id.ivCover);
        byte[] photo = "photo".getBytes();
        pick(photo);
        await(() -> shadowOf(p).peekNextStartedActivity() != null);
        assertEquals(View.GONE, load.getVisibility());
        Intent i = started(p);
        assertEquals(MeijTemplateMakeActivity.class.getName(), i.getComponent().getClassName());
        TemplateModel d = (TemplateModel) i.getSerializableExtra("data");
        // The make screen must get the same template: the same HD cover, no front file, and the
        // first tab and first item.
        assertEquals(((TemplateModel) p.getIntent().getSerializableExtra("data")).getCoverHd(), d.getCoverHd());
        assertNull(d.getFileFront());
        assertEquals(0, i.getIntExtra("typePos", -1));
        assertEquals(0, i.getIntExtra("position", -1));
        // The photo is copied into the preview's cache directory, byte for byte.
        File local = new File(i.getStringExtra("local"));
        assertEquals(p.getCacheDir(), local.getParentFile());
        assertArrayEquals(photo, Files.readAllBytes(local.toPath()));
        MeijTemplateMakeActivity a = Robolectric.buildActivity(MeijTemplateMakeActivity.class, i).setup().get();
        loaded(a, R.id.ivTemplate);
        loaded(a, R.id.ivCutout);
    }

    @Test
    public void segmentationOrDownloadFailureHidesSpinnerWithToast() throws Exception {
        // Port 0 lets the system pick a free loopback port; every path answers 200 with the
        // current value of answer.
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.createContext("/", x -> {
            byte[] b = answer.getBytes();
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        try {
            preview();
            fails(new byte[0], "识别结果有误");
            System.setProperty("xiuyan.segment_url", Cons.BASE_URL + "segment/none");
            fails(new byte[1], "识别结果有误");
            // The remaining cases point xiuyan.segment_url at the local server and vary its body:
            // not JSON, an empty object, data without a result, and finally a result whose image
            // URL cannot be fetched, which gives the load-failure toast instead.
            System.setProperty("xiuyan.segment_url", "http://127.0.0.1:" + s.getAddress().getPort() + "/");
            answer = "busy";
            fails(new byte[1], "识别结果有误");
            answer = "{}";
            fails(new byte[1], "识别结果有误");
            answer = "{\"statusCode\":200,\"body\":{\"data\":{}}}";
            fails(new byte[1], "识别结果有误");
            answer = "{\"statusCode\":200,\"body\":{\"data\":{\"result\":{\"imageUrl\":\"http://127.0.0.1:1/r.png\"}}}}";
            fails(new byte[1], "图片加载失败");
        } finally {
            // Cleared and stopped in finally, so neither the property nor the server leaks into
            // later tests.
            System.clearProperty("xiuyan.segment_url");
            s.stop(0);
        }
    }

    @Test
    public void leavingBeforeTheCutoutOpensStopsBlinkingAndOpensNothing() throws Exception {
        preview();
        Fragment f = p.getSupportFragmentManager().getFragments().get(0);
        // Read before the pick so the test can watch that handler's queue.
        Handler saved = field(f, "handler");
        pick("photo".getBytes());
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs the main thread one task at a time until the cutout is downloaded, then leaves
        // before the message that the save sends is run.
        for (int t = 0; t < 1000 && load.getVisibility() == View.VISIBLE; t++) {
            // When the looper is idle, a 10 ms sleep lets background threads post; 1000 rounds cap
            // the wait at about ten seconds of sleeping.
            if (main.isIdle()) Thread.sleep(10);
            else main.runOneTask();
        }
        // Waits in real time until message 11 is queued on the saved handler, then destroys the
        // preview while that message is still pending.
        for (int t = 0; t < 1000 && !saved.hasMessages(11); t++) Thread.sleep(10);
        pc.destroy();
        // Four simulated seconds let any delayed message on the main looper run.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(started(p));
        // No pending runnable may remain on mHandler once the screen is gone.
        assertFalse(((Handler) field(f, "mHandler")).hasCallbacks(field(f, "runnable")));
    }
}
