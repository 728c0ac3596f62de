/*
 * Stores typed key/value settings in one private SharedPreferences file. getInstance creates a
 * single shared instance on first use and replaces its context on every call. The preferences
 * object and its editor are fetched from that context on first use and then cached, so a later
 * context does not change which file is used. Getters read with the caller's default, and setters,
 * remove and clear write through the one cached editor and apply at once. getInstance must be
 * given a non-null context before any other method runs.
 */
package com.garlavel.library.ares.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class IFUserDefault {
    /**
     * Shared instance, created lazily by getInstance.
     */
    protected static IFUserDefault instance = null;
    /**
     * Overwritten on every getInstance call, but only read the first time the preferences are
     * opened.
     */
    protected Context context = null;

    /**
     * Name of the preferences file that holds all keys.
     */
    protected static String IFUserDefaultKey = "IFUserDefaultKey";

    private SharedPreferences appConfigSP = null;
    /**
     * One editor reused by every writer; each writer applies right after its change, so changes do
     * not pile up between calls.
     */
    private SharedPreferences.Editor configEditor = null;

    /**
     * Removes every key in this file, not only keys written through this class; apply updates
     * memory now and writes to disk in the background.
     */
    public void clearUserDefault() {
        SharedPreferences.Editor editor = getConfigEditor();
        editor.clear();
        editor.apply();
    }

    public boolean contains(String key) {
        return getAppConfigSP().contains(key);
    }

    public boolean getBooleanForKey(String key, boolean defValue) {
        return getAppConfigSP().getBoolean(key, defValue);
    }

    public float getFloatForKey(String key, float defValue) {
        return getAppConfigSP().getFloat(key, defValue);
    }

    public int getIntForKey(String key, int defValue) {
        return getAppConfigSP().getInt(key, defValue);
    }

    public long getLongForKey(String key, long defValue) {
        return getAppConfigSP().getLong(key, defValue);
    }

    public String getStringForKey(String key, String defValue) {
        return getAppConfigSP().getString(key, defValue);
    }

    /**
     * Returns the same object each time; the context is replaced even when the instance already
     * exists.
     */
    public static IFUserDefault getInstance(Context context) {
        if (instance == null) {
            instance = new IFUserDefault();
        }
        instance.context = context;
        return instance;
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = getConfigEditor();
        editor.remove(key);
        editor.apply();
    }

    public void setBooleanForKey(String key, boolean value) {
        SharedPreferences.Editor editor = getConfigEditor();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void setFloatForKey(String key, float value) {
        SharedPreferences.Editor editor = getConfigEditor();
        editor.putFloat(key, value);
        editor.apply();
    }

    public void setIntForKey(String key, int value) {
        SharedPreferences.Editor editor = getConfigEditor();
        editor.putInt(key, value);
        editor.apply();
    }

    public void setLongForKey(String key, long value) {
        SharedPreferences.Editor editor = getConfigEditor();
        editor.putLong(key, value);
        editor.apply();
    }

    public void setStringForKey(String key, String value) {
        SharedPreferences.Editor editor = getConfigEditor();
        editor.putString(key, value);
        editor.apply();
    }

    private SharedPreferences.Editor getConfigEditor() {
        if (configEditor == null) {
            configEditor = getAppConfigSP().edit();
        }
        return configEditor;
    }

    /**
     * Opens the file with the context set when it is first needed, so getInstance must have run
     * first or the context is null.
     */
    private SharedPreferences getAppConfigSP() {
        if (appConfigSP == null) {
            appConfigSP = context.getSharedPreferences(IFUserDefaultKey, Context.MODE_PRIVATE);
        }
        return appConfigSP;
    }
}
