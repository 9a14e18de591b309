/*
 * Stores and reads one string, the last date, in the app's private shared preferences, using the
 * file name and key from Const. All callers share one lazily created instance. Each call takes a
 * Context and reopens the preferences, so the pref and editor fields only hold the most recent
 * handles.
 */
package com.ixrizo.tunpharma.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrizo.tunpharma.tools.shared.Const;

public class SessionManager {

    private static SessionManager ourInstance;

    // Shared Preferences
    private SharedPreferences pref;

    // Editor for Shared preferences
    private SharedPreferences.Editor editor;

    // Context
    private Context _context;

    private SessionManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SessionManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new SessionManager();
        }

        return ourInstance;
    }

    public void setLastDate(Context context, String lastDate) {
        pref = context.getSharedPreferences(Const.PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();

        editor.putString(Const.LAST_DATE, lastDate);

        // commit changes
        editor.commit();
    }

    public String getLastDate(Context context) {
        pref = context.getSharedPreferences(Const.PREF_NAME, Context.MODE_PRIVATE);

        // Returns an empty string when no date has been saved.
        return pref.getString(Const.LAST_DATE, "");
    }
}
