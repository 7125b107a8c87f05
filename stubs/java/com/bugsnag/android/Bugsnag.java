// Stand-in for the error-reporting library (bugsnag-android, not served here): only the calls the
// app makes. It keeps the configuration and the client in memory and sends nothing anywhere.
package com.bugsnag.android;

public final class Bugsnag {
    public static final Object lock = new Object();
    /**
     * Set directly here; in the library, Bugsnag.start assigns it.
     */
    public static Client client;

    private Bugsnag() {
    }

    public static Client getClient() {
        if (client == null) {
            throw new IllegalStateException("You must call Bugsnag.start before any other Bugsnag methods");
        }
        return client;
    }
}
