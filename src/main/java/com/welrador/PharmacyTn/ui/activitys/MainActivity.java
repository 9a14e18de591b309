/*
 * Builds the main screen: a ViewPager holds four fragment pages (map, list, blog, info) and is
 * linked to a TabLayout, and each tab then gets a custom title-and-icon view plus thin gray
 * separators. onCreate has to bind the views, fill the pager, link the tabs and only then restyle
 * them, because the tabs exist only after setupWithViewPager reads the adapter.
 */
package com.welrador.PharmacyTn.ui.activitys;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrador.PharmacyTn.R;
import com.ixrizo.tunpharma.ui.adapters.ViewPagerAdapter;
import com.welrador.PharmacyTn.ui.fragments.BlogFragment;
import com.welrador.PharmacyTn.ui.fragments.InfoFragment;
import com.welrador.PharmacyTn.ui.fragments.ListePharmacyFragment;
import com.ixrizo.tunpharma.ui.fragments.MapFragment;
import com.ixrizo.tunpharma.ui.activitys.BaseActivity;

public class MainActivity extends BaseActivity {

    /**
     * Both fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
         ButterKnife.bind(this);
         // The adapter must be set before setupWithViewPager, which creates one tab for each page
         // the adapter holds.
         setUpViewPager();
         // With four pages and a limit of 3 on each side, every page stays alive from any
         // position, so switching tabs does not recreate fragments.
         viewPager.setOffscreenPageLimit(3);
         tabLayout.setupWithViewPager(viewPager);
        setUpIconsTab();

    }

    /**
     * The order of addFragment calls fixes the tab order: index 0 is the map and 3 the info page,
     * matching the indexes used in setUpIconsTab.
     */
    private void setUpViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MapFragment());
        adapter.addFragment(new ListePharmacyFragment());
        adapter.addFragment(new BlogFragment());
        adapter.addFragment(new InfoFragment());
        viewPager.setAdapter(adapter);
    }

    /**
     * Replaces each tab's default look with an inflated custom_tab view. getTabAt(0..3) assumes
     * the four pages added in setUpViewPager, and it returns null for an index past them.
     */
    private void setUpIconsTab() {
        View tabOne = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ((TextView)tabOne.findViewById(R.id.title)).setText(R.string.map);
        ((ImageView)tabOne.findViewById(R.id.icon)).setImageResource(R.drawable.map);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        View tabTwo = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ((TextView)tabTwo.findViewById(R.id.title)).setText(R.string.liste);
        ((ImageView)tabTwo.findViewById(R.id.icon)).setImageResource(R.drawable.liste);
        tabLayout.getTabAt(1).setCustomView(tabTwo);

        View tabThree = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ((TextView)tabThree.findViewById(R.id.title)).setText(R.string.blog);
        ((ImageView)tabThree.findViewById(R.id.icon)).setImageResource(R.drawable.blog);
        tabLayout.getTabAt(2).setCustomView(tabThree);

        View tabFour = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ((TextView)tabFour.findViewById(R.id.title)).setText(R.string.info);
        ((ImageView)tabFour.findViewById(R.id.icon)).setImageResource(R.drawable.info);
        tabLayout.getTabAt(3).setCustomView(tabFour);

        // The first child of the TabLayout is cast to the LinearLayout row holding the tab views.
        // SHOW_DIVIDER_MIDDLE draws the divider only between tabs, so four tabs get three
        // separators.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.GRAY);
        // The 1×1 size gives the divider its one-pixel width, since a color-only GradientDrawable
        // has no intrinsic size of its own.
        drawable.setSize(1, 1);
        // Padding of 10 pixels shortens each divider at its top and bottom ends.
        linearLayout.setDividerPadding(10);
        linearLayout.setDividerDrawable(drawable);
    }
}
