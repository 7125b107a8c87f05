// Stand-in for the error-reporting library's logger interface.
package com.bugsnag.android;

public interface Logger {
    void w(String msg);
}
