/*
 * Static helpers for a network check and for int and boolean settings. The settings live in one
 * private SharedPreferences file named after the package, so every caller shares the same store.
 * Missing keys read as 1 or false.
 */
package com.rendavio.hdmxplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
    public static boolean dialog = true;

    /**
     * Returns false when there is no active network, or when the active one is not connected.
     */
    static public Boolean CheckNet(Context context) {
        ConnectivityManager conData = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conData.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }


    public static void setPref(Context context,String pref, int option) {
        // apply updates the in-memory copy at once and writes to disk in the background, so
        // getPref sees the new value right away.
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putInt(pref, option);
        editor.apply();
    }

    public static int getPref(Context context, String pref) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A key that was never set reads as 1, not 0.
        return prefs.getInt(pref, 1);
    }

    public static void setBoolPref(Context context,String pref, boolean option) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putBoolean(pref, option);
        editor.apply();
    }

    public static boolean getBoolPref(Context context, String pref) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A key that was never set reads as false.
        return prefs.getBoolean(pref, false);
    }
}
