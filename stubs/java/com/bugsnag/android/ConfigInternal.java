// Stand-in for the error-reporting library's configuration values.
package com.bugsnag.android;

import java.util.LinkedHashSet;
import java.util.Set;

public class ConfigInternal {
    public final String apiKey;
    public final Set<Plugin> plugins = new LinkedHashSet<>();
    /**
     * Prints to stderr; the library logs via android.util.Log.
     */
    public Logger logger = new Logger() {
        @Override
        public void w(String msg) {
            System.err.println("Bugsnag: " + msg);
        }
    };

    public ConfigInternal(String apiKey) {
        this.apiKey = apiKey;
    }
}
