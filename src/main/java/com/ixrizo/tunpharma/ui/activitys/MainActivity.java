/*
 * Builds the main screen: a ViewPager with four fragment pages linked to a TabLayout, whose tabs
 * get custom title-and-icon views and gray dividers. Order matters: the adapter must be set before
 * setupWithViewPager creates one tab per page, and tabs can be customized only after that.
 */
package com.ixrizo.tunpharma.ui.activitys;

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

import com.ixrizo.tunpharma.R;
import com.ixrizo.tunpharma.ui.adapters.ViewPagerAdapter;
import com.ixrizo.tunpharma.ui.fragments.BlogFragment;
import com.ixrizo.tunpharma.ui.fragments.InfoFragment;
import com.ixrizo.tunpharma.ui.fragments.ListePharmacyFragment;
import com.ixrizo.tunpharma.ui.fragments.MapFragment;

public class MainActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setUpViewPager();
        // With four pages, a limit of 3 keeps every other page within reach of whichever page is
        // showing, so all four stay created offscreen.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        setUpIconsTab();
    }

    private void setUpViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of adding fixes page indexes 0 to 3 (map, list, blog, info), and setUpIconsTab
        // relies on those indexes in getTabAt.
        adapter.addFragment(new MapFragment());
        adapter.addFragment(new ListePharmacyFragment());
        adapter.addFragment(new BlogFragment());
        adapter.addFragment(new InfoFragment());
        viewPager.setAdapter(adapter);
    }

    private void setUpIconsTab() {
        //MAP
        View tabOne = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        TextView title = (TextView) tabOne.findViewById(R.id.title);
        title.setText(R.string.map);
        ImageView icon = (ImageView) tabOne.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.map);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        //Liste
        View tabTwo = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        TextView titleTwo = (TextView) tabTwo.findViewById(R.id.title);
        titleTwo.setText(R.string.liste);
        ImageView iconTwo = (ImageView) tabTwo.findViewById(R.id.icon);
        iconTwo.setImageResource(R.drawable.liste);
        tabLayout.getTabAt(1).setCustomView(tabTwo);

        //Blog
        View tabThree = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        TextView titleThree = (TextView) tabThree.findViewById(R.id.title);
        titleThree.setText(R.string.blog);
        ImageView iconThree = (ImageView) tabThree.findViewById(R.id.icon);
        iconThree.setImageResource(R.drawable.blog);
        tabLayout.getTabAt(2).setCustomView(tabThree);

        //Info
        View tabFour = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        TextView titleFour = (TextView) tabFour.findViewById(R.id.title);
        titleFour.setText(R.string.info);
        ImageView iconFour = (ImageView) tabFour.findViewById(R.id.icon);
        iconFour.setImageResource(R.drawable.info);
        tabLayout.getTabAt(3).setCustomView(tabFour);

        // Treats child 0 of TabLayout as the LinearLayout strip that holds the tab views; the cast
        // fails if that inner layout is different.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A 1x1 gray drawable becomes a 1-pixel divider between tabs, inset 10 pixels at top and
        // bottom by the divider padding.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.GRAY);
        drawable.setSize(1, 1);
        linearLayout.setDividerPadding(10);
        linearLayout.setDividerDrawable(drawable);

    }

}
