/*
 * Sets up the process before any activity runs and gives screens one shared analytics path.
 * onCreate publishes the instance for getInstance. Screens call trackScreenView from onResume,
 * which reuses a single lazily built tracker.
 */
package com.ixrizo.tunpharma;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;

/**
 * Starts the store and the Facebook SDK before any screen, and sends each screen's name to
 * Google Analytics.
 */
public class TunPharmaApplication extends Application {

    private static TunPharmaApplication mInstance;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that getInstance returns this object to any screen; until the framework
        // calls onCreate it returns null.
        mInstance = this;
        Realm.init(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    public static synchronized TunPharmaApplication getInstance() {
        return mInstance;
    }

    private synchronized Tracker getGoogleAnalyticsTracker() {
        if (mTracker == null) {
            // The null check runs under the method's lock, so concurrent callers create at most
            // one tracker; later calls reuse it with the tracking id from the ga_tracking_id
            // string.
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }

    public void trackScreenView(String screenName) {
        Tracker tracker = getGoogleAnalyticsTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Asks Analytics to dispatch the locally queued hits now rather than at its own interval.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();
    }
}
