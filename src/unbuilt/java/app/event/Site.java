package app.event;

import android.os.Parcelable;

import app.integration.Config;
import adc.integration.TimeZoneLocation;
import app.metadata.Metadata;
import app.settings.Settings;

import java.util.List;

/**
 * Every implementation of this contract must also be Parcelable and Configurable.
 */
public interface Site extends Configurable, Parcelable {

    void clear();

    Settings getSettings();

    void setConfig(Config config);

    String getName();

 long getTimestamp();

    List getItems();

    Metadata getMetadata();

    List getEvents();

    TimeZoneLocation getOwner();

    List getTags();

    app.camera.CameraCollection getState();

}
