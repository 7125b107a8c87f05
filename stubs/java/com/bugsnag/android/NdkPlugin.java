// Stand-in for the error-reporting library's native-crash plugin: there is no native crash
// handler here; it only records whether it is loaded.
package com.bugsnag.android;

public class NdkPlugin implements Plugin {
    public Client client;

    @Override
    public void load(Client client) {
        this.client = client;
    }

    @Override
    public void unload() {
        client = null;
    }
}
