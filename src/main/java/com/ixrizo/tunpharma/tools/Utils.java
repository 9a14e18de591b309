package com.ixrizo.tunpharma.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    private static final String FACEBOOK_PAGE_URL = "https://www.facebook-page.example/tunpharma";

    /**
     * Today's date as the API's "date" parameter takes it, e.g. 2018-03-25.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Opens the app's Facebook page in the Facebook app where it is installed, else in the browser.
     */
    public static Intent getOpenFacebookIntent(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + FACEBOOK_PAGE_URL));
        } catch (PackageManager.NameNotFoundException e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE_URL));
        }
    }
}
