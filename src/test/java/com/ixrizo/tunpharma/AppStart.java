package com.ixrizo.tunpharma;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.BackEnd;

import com.ixrizo.tunpharma.ui.activitys.SplashScreenActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here: the back-end stand-in serves the sample data
 * (or the file named by -Dbackend.data), SplashScreenActivity opens as the launcher opens it, 5 s
 * pass, and what MainActivity then shows is printed. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackEnd backEnd = new BackEnd(new File(System.getProperty("backend.data", "stubs/backend/sample-data.json")), 0);
        System.setProperty("tunpharma.api.url", backEnd.url());
        Application app = RuntimeEnvironment.getApplication();
        // granted at install, as Android grants them
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        View main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        backEnd.stop();

        System.out.println(next.getComponent().getShortClassName());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.title);
            System.out.println("tab " + (i + 1) + ": " + title.getText());
        }
        RecyclerView list = main.findViewById(R.id.listPharmacyRecycler);
        System.out.println("pharmacies: " + list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.namePharmacy)).getText()
                    + " [" + ((TextView) row.findViewById(R.id.typePharmacyTxt)).getText() + "]");
        }
    }
}
