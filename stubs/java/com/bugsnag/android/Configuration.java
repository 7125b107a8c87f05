// Stand-in for the error-reporting library's configuration: what the manifest gives, the plugins
// and the logger.
package com.bugsnag.android;

public class Configuration {
    public final ConfigInternal impl;

    public Configuration(String apiKey) {
        impl = new ConfigInternal(apiKey);
    }
}
