// Stand-in for the Zeus platform SDK's remote config: reads each setting from the system property zeus.<key>.
package com.zeus.config.api;

public class ZeusConfig {

    private static ZeusConfig instance;

    public static ZeusConfig getInstance() {
        if (instance == null) {
            instance = new ZeusConfig();
        }
        return instance;
    }

    /** The value of zeus.<key>, or "" when unset. */
    public String getString(String key) {
        return System.getProperty("zeus." + key, "");
    }

    /** The value of zeus.<key> as a whole number, or 0 when unset or not a number. */
    public int getInt(String key) {
        try {
            return Integer.parseInt(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value of zeus.<key> as a number, or 0 when unset or not a number. */
    public float getFloat(String key) {
        try {
            return Float.parseFloat(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key).trim());
    }
}
