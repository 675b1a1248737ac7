/*
 * Checks that MainActivity's bottom radio buttons and its ViewPager stay in step in both
 * directions. A button click must move the pager to that page, and the adapter item and a resumed
 * fragment must both be of the matching class. Setting the pager's page directly must then leave
 * only the matching button checked.
 */
package com.fenvorix.xiuyan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.fenvorix.xiuyan.AppTestBase;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.home.HomeFragment;
import com.fenvorix.xiuyan.mine.MineFragment;
import com.fenvorix.xiuyan.tools.ToolsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    @Test
    public void buttonsShowPagesAndSwipingChecksItsButton() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager vp = main.findViewById(R.id.vp);
        RadioButton[] rb = {main.findViewById(R.id.rbHome), main.findViewById(R.id.rbTools), main.findViewById(R.id.rbMine)};
        Class<?>[] pages = {HomeFragment.class, ToolsFragment.class, MineFragment.class};
        // The order 1, 2, 0 makes each click move away from the page the previous click selected,
        // ending on the home page.
        for (int i : new int[]{1, 2, 0}) {
            rb[i].performClick();
            idle();
            assertEquals(i, vp.getCurrentItem());
            assertTrue(pages[i].isInstance(((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(i)));
            assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> pages[i].isInstance(f) && f.isResumed()));
        }
        for (int i : new int[]{2, 1, 0}) {
            vp.setCurrentItem(i);
            idle();
            // For page i only button i may be checked; e.g. after setCurrentItem(2) the expected
            // pattern is false, false, true.
            for (int j = 0; j < 3; j++) assertEquals(i == j, rb[j].isChecked());
        }
    }
}
