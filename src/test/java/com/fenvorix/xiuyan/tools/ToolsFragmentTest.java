/*
 * Tests the tools page of MainActivity: a grid of fourteen tools with their Lottie badges and free
 * badge, what each tap stores and starts, and the VIP icon. IDS and ANIM are parallel lists
 * indexed by adapter position. They give each tool's id and its animation asset, where an empty
 * string means no animation. toolsPage() is the shared setup every test here starts from.
 */
package com.fenvorix.xiuyan.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.evletor.common.prefrences.PreferencesRepository;
import com.evletor.sdk.tencent.MeijAiActivity;
import com.evletor.sdk.ui.MeijBeforeAfterActivity;
import com.evletor.sdk.ui.MeijIntroduceActivity;
import com.fenvorix.xiuyan.AppTestBase;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.main.MainActivity;
import com.fenvorix.xiuyan.vip.VipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.List;

/**
 * A tall 360x1400 dp screen lets all fourteen items, two per row, be laid out, so getChildAt can
 * reach every position.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class ToolsFragmentTest extends AppTestBase {
    public static final List<String> IDS = Arrays.asList("old_photo_repair", "black_and_white_coloring", "AI_Painting",
            "change_background", "picture_moves", "age_conversion", "one_click_puzzle", "photo_amplify", "triple_cover",
            "ID_Photo", "cartoon_avatar", "head_day", "stylistic_shifts", "gender_conversion");
    /**
     * Aligned with IDS: old_photo_repair, black_and_white_coloring, stylistic_shifts and
     * gender_conversion have assets; the other ten have none.
     */
    static final List<String> ANIM = Arrays.asList("lzpxf.json", "hbss.json", "", "", "", "", "", "", "", "", "", "", "fgzh.json", "xbbh.json");

    /** Starts MainActivity, shows its window (Robolectric leaves it hidden) and goes to the tools page. */
    public static MainActivity toolsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReflectionHelpers.callInstanceMethod(main.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        main.findViewById(R.id.rbTools).performClick();
        idle();
        return main;
    }

    @Test
    public void gridShowsFourteenToolsPlaysAnimationsAndFreeBadge() {
        MainActivity main = toolsPage();
        RecyclerView rv = main.findViewById(R.id.rlTools);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(14, rv.getAdapter().getItemCount());
        // Waits until every animated item has its composition loaded and has played to progress 1;
        // items without an asset are skipped.
        await(() -> {
            for (int i = 0; i < 14; i++) {
                LottieAnimationView la = rv.getChildAt(i).findViewById(R.id.laPay);
                if (!ANIM.get(i).isEmpty() && (la.getComposition() == null || la.getProgress() < 1)) return false;
            }
            return true;
        });
        for (int i = 0; i < 14; i++) {
            ViewGroup item = (ViewGroup) rv.findViewHolderForAdapterPosition(i).itemView;
            LottieAnimationView la = item.findViewById(R.id.laPay);
            boolean anim = !ANIM.get(i).isEmpty();
            assertEquals(anim ? View.VISIBLE : View.GONE, la.getVisibility());
            // The first child is the static view shown in place of the animation, so exactly one
            // of the two is visible.
            assertEquals(anim ? View.GONE : View.VISIBLE, item.getChildAt(0).getVisibility());
            if (anim) {
                // Compares the layer lists of the shown composition and one loaded synchronously
                // from the same asset, by their string forms.
                assertEquals(LottieCompositionFactory.fromAssetSync(main, ANIM.get(i)).getValue().getLayers().toString(), la.getComposition().getLayers().toString());
            }
            // Only triple_cover shows the free badge.
            assertEquals(IDS.get(i).equals("triple_cover") ? View.VISIBLE : View.GONE, item.findViewById(R.id.ivFree).getVisibility());
        }
    }

    @Test
    public void tapStoresFreeFlagAndRoutesByToolId() {
        MainActivity main = toolsPage();
        RecyclerView rv = main.findViewById(R.id.rlTools);
        PreferencesRepository p = PreferencesRepository.getDefaultInstance();
        for (int i = 0; i < 14; i++) {
            String id = IDS.get(i);
            boolean free = id.equals("triple_cover");
            // Presets each flag to the opposite of the expected value, so the check proves the tap
            // wrote it: true for triple_cover, false for every other tool.
            p.setBoolean(id, !free);
            rv.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent in = shadowOf(main).getNextStartedActivity();
            // AI_Painting opens MeijAiActivity; one_click_puzzle, triple_cover and picture_moves
            // open MeijIntroduceActivity; every other id opens MeijBeforeAfterActivity. Each
            // intent carries the id as tool_type.
            Class<?> want = id.equals("AI_Painting") ? MeijAiActivity.class
                    : Arrays.asList("one_click_puzzle", "triple_cover", "picture_moves").contains(id) ? MeijIntroduceActivity.class
                    : MeijBeforeAfterActivity.class;
            assertEquals(want.getName(), in.getComponent().getClassName());
            assertEquals(id, in.getStringExtra("tool_type"));
            assertEquals(free, p.getBoolean(id, !free));
        }
    }

    @Test
    public void vipIconOpensLoginOrVipPage() {
        MainActivity main = toolsPage();
        // Logged out, the icon opens WeChat login; after logIn the same icon, on the same page,
        // opens the VIP page.
        main.findViewById(R.id.ivToVip).performClick();
        assertEquals(WxLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        logIn("u1001", 0);
        main.findViewById(R.id.ivToVip).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
