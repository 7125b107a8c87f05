// Stand-in for the error-reporting library's manifest reader: takes the API key from the
// application's meta-data, where there is one.
package com.bugsnag.android;

import android.os.Bundle;

public class ManifestConfigLoader {
    public static final String API_KEY = "com.bugsnag.android.API_KEY";

    public Configuration load(Bundle data, String userSuppliedApiKey) {
        String apiKey = userSuppliedApiKey;
        if (apiKey == null && data != null) {
            apiKey = data.getString(API_KEY);
        }
        // Other manifest settings the library reads are ignored here.
        return new Configuration(apiKey);
    }
}
