package com.ixrizo.tunpharma;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrizo.tunpharma.ui.activitys.MainActivity;

import org.junit.Test;

/**
 * The app's start under Robolectric, its host here: the back-end stand-in serves the sample data
 * (or the file named by -Dbackend.data), SplashScreenActivity opens as the launcher opens it, its
 * downloads land, 5 s pass, and what MainActivity then shows is printed.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppStart extends AppRun {

    @Test
    public void start() throws Exception {
        MainActivity main = startApp();
        System.out.println(main.getLocalClassName());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab " + (i + 1) + ": " + text(tabs.getTabAt(i).getCustomView(), R.id.title));
        }
        RecyclerView list = main.findViewById(R.id.listPharmacyRecycler);
        System.out.println("pharmacies: " + list.getAdapter().getItemCount() + ", on screen:");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + text(row, R.id.namePharmacy) + " [" + text(row, R.id.typePharmacyTxt) + "]");
        }
    }
}
