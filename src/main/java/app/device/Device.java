/*
 * Describes a device that can be reached over the network: how to build its base and camera API
 * URLs, plus its id, scheme, port, connection type and permission settings.
 */
package app.device;

import android.os.Parcelable;

import app.event.Configurable;

import okhttp3.HttpUrl;

import permission.UserPermissions;

public interface Device extends Configurable, Parcelable {
    HttpUrl.Builder getBaseUrlBuilder();

    HttpUrl.Builder getCameraApiBuilder();

    ConnectionType getConnectionType();

    String getDeviceId();

    String getDeviceUrl();

    int getPort();

    UserPermissions getSettings();

    String getScheme();
}
