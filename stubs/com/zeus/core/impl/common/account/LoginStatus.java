// Stand-in for the Zeus platform SDK's sign-in state: whether an account is signed in and whether it is bound, kept in memory.
package com.zeus.core.impl.common.account;

public class LoginStatus {

    private static boolean loggedIn;
    private static boolean bound;

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    /** Whether the signed-in account is bound (a guest account is not). */
    public static boolean isBound() {
        return bound;
    }

    /** Sets the sign-in state; the other sign-in stand-ins call it. */
    public static void setState(boolean loggedIn, boolean bound) {
        LoginStatus.loggedIn = loggedIn;
        LoginStatus.bound = bound;
    }
}
