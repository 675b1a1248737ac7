/*
 * Tests the home screen against the backend that AppTestBase starts: the banner and its autoplay,
 * the tag tabs and their pages, paging of background grids, and where taps lead. home, page and
 * grid wait with await for views filled from the network. tap reports the next screen as its short
 * class name plus tool_type. The tag-strip test uses BackgroupsFragment on its own to check that
 * switching tags drops a late page.
 */
package com.fenvorix.xiuyan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.evletor.sdk.adapter.BackgroupAdapter;
import com.evletor.sdk.entity.BackgroupEntity;
import com.fenvorix.xiuyan.AppTestBase;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.backgroup.BackgroupsFragment;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.main.MainActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeFragmentTest extends AppTestBase {
    /**
     * Set by home and read by tap.
     */
    private MainActivity m;
    private HomeFragment h;

    private View home() {
        m = Robolectric.buildActivity(MainActivity.class).setup().get();
        h = (HomeFragment) m.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
        return h.requireView();
    }

    private View page(String tag) {
        Fragment[] f = new Fragment[1];
        // A one-element array lets the lambda hand out the fragment it found; pages are matched by
        // their tagId argument.
        await(() -> (f[0] = h.getChildFragmentManager().getFragments().stream()
                .filter(x -> tag.equals(x.requireArguments().getString("tagId"))).findFirst().orElse(null)) != null);
        return f[0].requireView();
    }

    private static RecyclerView grid(View page, int n) {
        RecyclerView rv = page.findViewById(R.id.rvFind);
        // Waits for exactly n items and, unless n is 0, for at least one laid-out row, so callers
        // can click child 0.
        await(() -> rv.getAdapter().getItemCount() == n && (n == 0 || rv.getChildCount() > 0));
        return rv;
    }

    private String tap(View v) {
        v.performClick();
        Intent i = started(m);
        // For example, an intent to VipActivity without a tool_type gives "VipActivity:null", and
        // no started activity gives null.
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + i.getStringExtra("tool_type");
    }

    @Test
    public void homeShowsBannerTabsAndBackgrounds() throws Exception {
        View v = home();
        Banner b = v.findViewById(R.id.banner);
        ViewPager bp = (ViewPager) b.getChildAt(0);
        // Waits until the banner's pager holds 5 pages before reading its image list.
        await(() -> bp.getAdapter() != null && bp.getAdapter().getCount() == 5);
        List<String> urls = field(b, "images");
        // Drops BASE_URL's trailing slash: a relative banner path is joined to the backend
        // address, while an absolute one is kept unchanged.
        String base = Cons.BASE_URL.substring(0, Cons.BASE_URL.length() - 1);
        assertEquals(base + "/files/banner1.png", urls.get(0));
        assertEquals("http://127.0.0.1:18080/files/banner2.png", urls.get(1));
        // Steps 1 ms at a time until autoplay first leaves item 0. From there, 2999 ms keep it on
        // item 1 and one more millisecond moves it to 2, which pins the interval at 3000 ms.
        for (int t = 0; t < 3000 && bp.getCurrentItem() == 0; t++) ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
        assertEquals(1, bp.getCurrentItem());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(2, bp.getCurrentItem());

        RecyclerView tabs = v.findViewById(R.id.rlTab);
        await(() -> tabs.getChildCount() == 3);
        assertEquals("热门", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(3, ((ViewPager) v.findViewById(R.id.viewPager)).getAdapter().getCount());
        View p = page("bg1");
        assertEquals(View.GONE, p.findViewById(R.id.rlType).getVisibility());
        RecyclerView rv = grid(p, 20);
        // A staggered grid with two columns; the first page holds 20 items.
        assertEquals(2, ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount());
        rv.getChildAt(0).performClick();
        Intent i = started(m);
        assertEquals("com.evletor.sdk.meij.TemplatePreviewActivity", i.getComponent().getClassName());
        assertTrue(((BackgroupEntity) i.getSerializableExtra("data")).getCoverHd().endsWith("/files/bg1-1.png"));
    }

    @Test
    public void bannerTapRoutesByTitle() throws Exception {
        Banner b = home().findViewById(R.id.banner);
        await(() -> ((ViewPager) b.getChildAt(0)).getAdapter() != null);
        List<View> vs = field(b, "views");
        // Item 0 needs a login, so it opens the login screen until logIn below, and VipActivity
        // after; item 4 opens nothing.
        assertEquals("WxLoginActivity:null", tap(vs.get(0)));
        assertEquals("MeijAiActivity:AI_Painting", tap(vs.get(1)));
        assertEquals("MeijIntroduceActivity:change_size", tap(vs.get(2)));
        assertEquals("MeijBeforeAfterActivity:old_photo_repair", tap(vs.get(3)));
        assertNull(tap(vs.get(4)));
        logIn("u1001", 0);
        assertEquals("VipActivity:null", tap(vs.get(0)));
    }

    @Test
    public void tabsFollowPagerAndPagesLoadMoreOrShowEmpty() {
        View v = home();
        RecyclerView tabs = v.findViewById(R.id.rlTab);
        ViewPager vp = v.findViewById(R.id.viewPager);
        await(() -> tabs.getChildCount() == 3);
        RecyclerView rv = grid(page("bg1"), 20);
        // Scrolling to the last of the 20 items loads the next page, bringing the count to 26.
        rv.smoothScrollToPosition(19);
        grid(page("bg1"), 26);
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2, vp.getCurrentItem());
        int white = m.getColor(R.color.white);
        // The selected tab's text turns white and the others use color_6.
        assertEquals(white, ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
        assertEquals(m.getColor(R.color.color_6), ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        View empty = page("bg3").findViewById(R.id.rlNone);
        await(() -> empty.getVisibility() == View.VISIBLE);
        vp.setCurrentItem(1);
        idle();
        assertEquals(white, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        assertEquals(View.GONE, page("bg2").findViewById(R.id.rlNone).getVisibility());
        grid(page("bg2"), 4);
    }

    /** The list comes to rest at its end, as after a fling. */
    private static void stopAtEnd(RecyclerView rv) throws Exception {
        // setScrollState is private, so reflection fires the SETTLING and then IDLE transitions
        // that a fling would, each reaching onScrollStateChanged.
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(rv, RecyclerView.SCROLL_STATE_SETTLING);
        state.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Gives half a second of real time, idling the looper every 100 ms, for any late page to land.
     * Unlike grid, it does not wait for a count, so it also exposes a count that must not change.
     */
    private static List<BackgroupEntity> settled(RecyclerView rv) throws Exception {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            idle();
        }
        return ((BackgroupAdapter) rv.getAdapter()).getDataList();
    }

    @Test
    public void tagStripAsksEachPageOnceAndDropsTheLeftTagsPage() throws Exception {
        m = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackgroupsFragment f = new BackgroupsFragment();
        // Added on its own, so its tag strip rlType drives the grid instead of the home tabs.
        m.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView tabs = f.requireView().findViewById(R.id.rlType);
        await(() -> tabs.getChildCount() == 3);
        RecyclerView rv = grid(f.requireView(), 20);
        rv.scrollToPosition(19);
        idle();
        // Ends a scroll at the last item of the first tag, which may request that tag's second
        // page, just before switching tags.
        stopAtEnd(rv);
        tabs.getChildAt(1).performClick();
        List<BackgroupEntity> items = settled(rv);
        // Only the 4 bg2 items may remain: a page for the tag just left must not be appended.
        assertEquals(4, items.size());
        assertTrue(items.stream().allMatch(b -> b.getCoverHd().contains("/bg2-")));

        tabs.getChildAt(0).performClick();
        grid(f.requireView(), 20);
        rv.scrollToPosition(19);
        idle();
        stopAtEnd(rv);
        // Two end-of-list stops must ask for page two only once, giving 26 items and no more.
        stopAtEnd(rv);
        assertEquals(26, settled(rv).size());
    }

    @Test
    public void shortcutsOpenTheirTools() {
        View v = home();
        // Each shortcut image opens a tool screen with its own tool_type.
        assertEquals("MeijBeforeAfterActivity:black_and_white_coloring", tap(v.findViewById(R.id.ivHbss)));
        assertEquals("MeijAiActivity:AI_Painting", tap(v.findViewById(R.id.ivAihh)));
        assertEquals("MeijBeforeAfterActivity:change_background", tap(v.findViewById(R.id.ivKoutu)));
        assertEquals("MeijBeforeAfterActivity:old_photo_repair", tap(v.findViewById(R.id.ivLzpxf)));
        assertEquals("MeijBeforeAfterActivity:age_conversion", tap(v.findViewById(R.id.ivZpbnq)));
    }
}
