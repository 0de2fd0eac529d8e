/*
 * Reads and writes boolean and string settings in the private "PREF" shared-preferences file
 * through the static application context, so no Context argument is needed. Every method catches
 * exceptions, prints them and falls back to a default instead of throwing.
 */
package com.lorvono;

import android.content.Context;
import android.content.SharedPreferences;

import master.clean.com.cleanmaster.MyApplication;

public class PrefUtils {

    public static String getString(String key) {

        // "N/A" is returned only if reading throws; a missing key yields an empty string.
        String res = "N/A";
        try {
            SharedPreferences pref = MyApplication.appContext.getSharedPreferences("PREF", Context.MODE_PRIVATE);
            res = pref.getString(key, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;

    }

    public static boolean putBoolean(String key, Boolean val) {

        boolean canContinue = false;
        try {
            SharedPreferences pref = MyApplication.appContext.getSharedPreferences("PREF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(key, val);
            // commit writes synchronously. The returned flag reflects only whether an exception
            // was thrown, not commit's own result.
            editor.commit();
            canContinue = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return canContinue;
    }

    public static boolean putString(String key, String val) {

        boolean canContinue = false;
        try {
            SharedPreferences pref = MyApplication.appContext.getSharedPreferences("PREF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, val);
            editor.commit();
            canContinue = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return canContinue;
    }

    public static boolean getBoolean(String key) {

        boolean res = false;
        try {
            SharedPreferences pref = MyApplication.appContext.getSharedPreferences("PREF", Context.MODE_PRIVATE);
            // A missing key and a failed read both give false, so callers cannot tell them apart.
            res = pref.getBoolean(key, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;

    }
}
