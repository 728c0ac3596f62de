/*
 * Holds the addresses of the privacy and user agreement pages, with children's versions, which
 * PrivacyURLManager picks by URLType.
 */
package com.garlavel.privacy;

public final class Constants {
    public static String Privacy_URL = "http://policy.example/service/app/privacy.html";
    public static String User_Protocol_URL = "http://policy.example/service/app/contract.html";

    public static String KIDS_Privacy_URL = "http://policy.example/service/app/privacy_children.html";
    public static String KIDS_User_Protocol_URL = "http://policy.example/service/app/contract_children.html";
}
