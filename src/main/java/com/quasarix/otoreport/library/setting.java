package com.quasarix.otoreport.library;

import android.content.Context;

/**
 * App-wide settings. The values are static; an instance only exists for callers that keep one.
 */
public class setting {
    /** Where the server is reached. Tests and the start example point it at the server stand-in. */
    public static String serverUrl = "http://127.0.0.1:8321/";
    /** Base of image URLs, e.g. baseUrl + "images/hadiah/" + file. */
    public static String baseUrl = serverUrl;
    /** The app's own key: sent as "K0101" and used by CryptoHelper for the key "". */
    public static String appKey = "reseller-app-key";
    public static String appName = "Reseller";
    public static String appCode = "com.quasarix.otoreport";

    public setting(Context c) {
    }
}
