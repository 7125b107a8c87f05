// Stand-in for the error-reporting library's plugin interface.
package com.bugsnag.android;

public interface Plugin {
    void load(Client client);

    void unload();
}
