// Stand-in for the game's C++ engine, the host that implements every native method of IFAres,
// IFAdsManager and IFPrivacyManager. It is no part of the library: Robolectric shadows print each
// native call as one line and keep it in CALLS for the tests and the example.
package com.garlavel;

import com.garlavel.library.ares.IFAres;
import com.garlavel.library.ares.ads.IFAdsManager;
import com.garlavel.privacy.IFPrivacyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeSide {

    /**
     * Static and shared across every test in the run, so each test clears it in setUp and checks
     * only its own calls.
     */
    public static final List<String> CALLS = new ArrayList<>();

    /**
     * Builds the method name followed by Arrays.toString of the arguments. For example,
     * record("IFAres.nativeOnPayResult", 10, "p1") gives "IFAres.nativeOnPayResult[10, p1]", and
     * no arguments give a trailing "[]"; the tests compare these strings exactly. It returns true
     * so boolean natives can return its result.
     */
    static boolean record(String method, Object... args) {
        String call = method + Arrays.toString(args);
        System.out.println("native " + call);
        CALLS.add(call);
        return true;
    }

    @Implements(IFAres.class)
    public static class Ares {
        @Implementation
        protected void nativeInit() {
            record("IFAres.nativeInit");
        }

        @Implementation
        protected void nativeOnPayResult(int status, String id) {
            record("IFAres.nativeOnPayResult", status, id);
        }
    }

    @Implements(IFAdsManager.class)
    public static class Ads {
        @Implementation
        protected boolean navtiveInit() {
            // The bridge receives true from this init.
            return record("IFAdsManager.navtiveInit");
        }

        @Implementation
        protected void onAdsClicked(int inAdType) {
            record("IFAdsManager.onAdsClicked", inAdType);
        }

        @Implementation
        protected void onAdsFailed(int inAdType, String inData) {
            record("IFAdsManager.onAdsFailed", inAdType, inData);
        }

        @Implementation
        protected void onAdsLoaded(int inAdType) {
            record("IFAdsManager.onAdsLoaded", inAdType);
        }

        @Implementation
        protected void onAdsExpanded(int inAdType) {
            record("IFAdsManager.onAdsExpanded", inAdType);
        }

        @Implementation
        protected void onAdsCollapsed(int inAdType) {
            record("IFAdsManager.onAdsCollapsed", inAdType);
        }

        @Implementation
        protected void onAdsRewarded(String name, int amount, boolean failed) {
            // A call with an empty name, 0 and false logs "IFAdsManager.onAdsRewarded[, 0,
            // false]", the form the ads tests expect.
            record("IFAdsManager.onAdsRewarded", name, amount, failed);
        }
    }

    @Implements(IFPrivacyManager.class)
    public static class Privacy {
        @Implementation
        protected void nativeInit() {
            record("IFPrivacyManager.nativeInit");
        }

        @Implementation
        protected void onAcceptPrivacy() {
            record("IFPrivacyManager.onAcceptPrivacy");
        }
    }
}
