/*
 * Maps each URLType to its page address in Constants through a lazily created shared instance.
 */
package com.garlavel.privacy;

public class PrivacyURLManager {

    public static String TAG = "PrivacyURLManager.class";

    protected static PrivacyURLManager instance = null;

    private PrivacyURLManager() {

    }
    public static synchronized PrivacyURLManager getInstance() {
        if (instance == null) {
            instance = new PrivacyURLManager();
        }
        return instance;
    }

    /**
     * Reads the Constants field on each call, so a changed field is seen at once; a null type
     * makes the switch throw NullPointerException.
     */
    public String getURLByType(URLType type) {
        // Every current URLType has a case, so this start value is kept only for a constant with
        // no case.
        String url = "";
        switch (type) {
            case PRIVACY:
                url = Constants.Privacy_URL;
                break;
            case USERPROTOCOL:
                url = Constants.User_Protocol_URL;
                break;
            case KIDS_PRIVACY:
                url = Constants.KIDS_Privacy_URL;
                break;
            case KIDS_USERPROTOCOL:
                url = Constants.KIDS_User_Protocol_URL;
                break;
        }
        return url;
    }

}
