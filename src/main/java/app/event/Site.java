/*
 * Declares what a site object offers beyond Configurable and Parcelable: a name, a timestamp, raw
 * Lists and typed getters, plus the void methods clear and setConfig.
 */
package app.event;

import android.os.Parcelable;

import integration.IntegrationConfig;
import adc.integration.TimeZoneLocation;
import sensor.Sensors;
import permission.UserPermissions;

import java.util.List;

public interface Site extends Configurable, Parcelable {

    void clear();

    UserPermissions getSettings();

    void setConfig(IntegrationConfig config);

    String getName();

 long getTimestamp();

    /**
     * This List, like those from getEvents and getTags, is raw, so callers must cast its elements.
     */
    List getItems();

    Sensors getMetadata();

    List getEvents();

    TimeZoneLocation getOwner();

    List getTags();

    app.camera.CameraCollection getState();

}
