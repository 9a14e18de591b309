/*
 * Walks the four tabs of MainActivity. For each tab it checks the title and icon of the custom tab
 * view. It then checks that selecting the tab moves the ViewPager to the same index, and that the
 * pager adapter yields the expected fragment class there.
 */
package com.ixrizo.tunpharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ixrizo.tunpharma.ui.activitys.MainActivity;
import com.ixrizo.tunpharma.ui.fragments.BlogFragment;
import com.ixrizo.tunpharma.ui.fragments.InfoFragment;
import com.ixrizo.tunpharma.ui.fragments.ListePharmacyFragment;
import com.ixrizo.tunpharma.ui.fragments.MapFragment;

import org.junit.Test;

public class MainActivityTest extends AppRun {

    @Test
    public void mainShowsFourTabsWithTheirIconsAndEachTabShowsItsPage() throws Exception {
        MainActivity main = startApp();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ViewPager pager = main.findViewById(R.id.viewPager);
        String[] titles = {"Carte", "Liste", "Blog", "Info"};
        int[] icons = {R.drawable.map, R.drawable.liste, R.drawable.blog, R.drawable.info};
        Class<?>[] pages = {MapFragment.class, ListePharmacyFragment.class, BlogFragment.class, InfoFragment.class};

        assertEquals(4, tabs.getTabCount());
        // Going from index 3 down to 0 makes each select() a real change of tab, index 0 included,
        // because the pager starts at 0. idle lets the pager settle before its current item is
        // read.
        for (int i = 3; i >= 0; i--) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(titles[i], text(tab, R.id.title));
            assertEquals(icons[i], drawable(((ImageView) tab.findViewById(R.id.icon)).getDrawable()));
            tabs.getTabAt(i).select();
            idle();
            assertEquals(i, pager.getCurrentItem());
            // getItem is called on the adapter itself, so this checks which fragment class the
            // adapter builds for the position.
            assertTrue(pages[i].isInstance(((FragmentPagerAdapter) pager.getAdapter()).getItem(i)));
        }
    }
}
