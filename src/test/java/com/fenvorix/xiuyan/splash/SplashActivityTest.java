package com.fenvorix.xiuyan.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.AppTestBase;
import com.fenvorix.xiuyan.MyApplication;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void firstRunAgreeLeadsToMainWithThreePages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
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
        await(() -> PreferencesRepository.getDefaultInstance().getBoolean("PREFERENCE_OPEN_ADV", false));
    }
}
