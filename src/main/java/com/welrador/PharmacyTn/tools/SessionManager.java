/*
 * Lazily created singleton that saves and reads one string, the last date, in the private
 * preferences file Const.PREF_NAME under the key Const.LAST_DATE. Each call looks the preferences
 * up again from the Context it is given, so the stored pref and editor fields are only scratch.
 */
package com.welrador.PharmacyTn.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrador.PharmacyTn.tools.shared.Const;

public class SessionManager {
    private static SessionManager ourInstance;
    private Context _context;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;


    private SessionManager() {
    }

    public static SessionManager getInstance() {
        if (ourInstance == null)
            ourInstance = new SessionManager();
        return ourInstance;
    }

    public void setLastDate(Context context, String  lastDate){
        pref = context.getSharedPreferences(Const.PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putString(Const.LAST_DATE, lastDate);
        // commit writes synchronously, so the value is on disk when this returns.
        editor.commit();
    }

    public String getLastDate(Context context){
        pref = context.getSharedPreferences(Const.PREF_NAME, Context.MODE_PRIVATE);
        // Returns the empty string when no date has been saved yet.
        return pref.getString(Const.LAST_DATE, "");
    }
}
