/*
 * A Robolectric lifecycle plugin whose only work is one install call; Robolectric invokes it, so
 * no test calls it directly.
 */
package keystore;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Installs the Android Keystore stand-in in every Robolectric environment before the
 * Application is created (registered in META-INF/services), as Android does before an app starts.
 */
public final class InstallAndroidKeyStore implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreStandIn.install();
    }
}
