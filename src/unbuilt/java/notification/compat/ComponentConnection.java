/*
 * Per-component connection state: the component name, a callback, a connected flag starting false,
 * a pending queue and a retry count from zero.
 */
package notification.compat;

import android.content.ComponentName;

import java.util.ArrayDeque;

public final class ComponentConnection {
    public final ComponentName component;
    public b.c_2 callback;
    public boolean connected = false;
    public final ArrayDeque pending = new ArrayDeque();
    public int retryCount = 0;

    public ComponentConnection(ComponentName componentName) {
        this.component = componentName;
    }
}
