// Stand-in for the error-reporting library's client: loads the configured plugins and keeps the
// user that the app sets. Nothing is sent anywhere.
package com.bugsnag.android;

import android.content.Context;

public class Client {
    public final Context appContext;
    public final Configuration config;
    public final Logger logger;
    public String userId, userEmail, userName;

    public Client(Context context, Configuration configuration) {
        appContext = context.getApplicationContext();
        config = configuration;
        logger = configuration.impl.logger;
        for (Plugin plugin : configuration.impl.plugins) {
            plugin.load(this);
        }
    }

    public void setUser(String id, String email, String name) {
        userId = id;
        userEmail = email;
        userName = name;
    }
}
