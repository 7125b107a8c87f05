/*
 * Rebuilds objects from a Parcel for a set of classes, choosing the class by the kind fixed at
 * construction. createFromParcel reads each field in sequence and passes it straight to a
 * constructor. Java evaluates arguments left to right, so the read order within an argument list
 * is the order the fields were written. Nested values are read either inline through another
 * class's CREATOR or through readParcelable with a class loader. newArray answers the same kinds
 * with typed arrays, and any other kind throws in both methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import adc.integration.EventSearchDuration;
import adc.integration.TimeZoneLocation;
import app.camera.CameraCollection;
import app.device.ConnectSettings;
import app.device.ConnectionType;
import app.device.Device;
import app.device.DeviceSet;
import app.device.NetDevice;
import app.event.EventType;
import app.event.Version;
import app.events.ui.ComparisonOperator;
import app.events.ui.IntervalUnit;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TimeZone;
import permission.UserPermissions;
import sensor.Sensors;

/**
 * The Parcelable.Creator shared by several parcelable classes; kind selects the class. Each kind
 * reads the fields back in the order its class writes them.
 */
public final class ParcelableCreator implements Parcelable.Creator {

    /**
     * Set once; both methods switch on it, so one instance only ever builds one class.
     */
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    /**
     * The reads must consume exactly what the writer put, in the same order; one skipped or extra
     * read shifts every later field.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        switch (kind) {
            case 8:
                return new Version(source.readInt(), source.readInt(), source.readInt(), source.readInt());
            case 1:
                return new app.event.AdcIntegrationEventInfo(source.readString(), source.readString(), source.readString(), source.readString());
            case 2: {
                String cameraId = source.readString();
                // A presence int comes first. 0 means null and no long follows; any other value,
                // for example 1 followed by 1700000000000, gives that Long.
                Long startTime = source.readInt() == 0 ? null : Long.valueOf(source.readLong());
                // The trailing int becomes the boolean, true for any nonzero value.
                return new app.event.AlertEventInfo(cameraId, startTime, source.readString(), source.readString(), source.readInt() != 0);
            }
            case 3:
                return new app.event.EndUser(source.readString(), source.readString());
            case 4: {
                // A count comes first, then that many SearchEvents read inline with no class
                // names; the boolean and the long come after the whole list.
                int count = source.readInt();
                java.util.ArrayList content = new java.util.ArrayList(count);
                for (int i = 0; i < count; i++) {
                    content.add(app.event.SearchEvent.CREATOR.createFromParcel(source));
                }
                return new app.event.EventSearchResponse(content, source.readInt() != 0, source.readLong());
            }
            case 5:
                return new app.event.EventType(source.readString(), source.readString(), source.readString());
            case 6:
                return new app.event.SearchEvent(source.readString(), source.readString(), source.readString(), source.readLong(), source.readLong(), source.readLong(), source.readString(), source.readString());
            case 7:
                return new app.event.Tenant(source.readString(), source.readString());
            case 9: {
                int count = source.readInt();
                // The set keeps the read order, and an item equal to one already read is dropped.
                java.util.LinkedHashSet items = new java.util.LinkedHashSet(count);
                for (int i = 0; i < count; i++) {
                    items.add(source.readParcelable(app.camera.CameraCollection.class.getClassLoader()));
                }
                return new app.camera.CameraCollection(items);
            }
            case 27:
                return app.camera.NetworkCamera.readFrom(source);
            case 26:
                return new app.player.PlayModeState(app.camera.StreamQuality.valueOf(source.readString()), source.readInt() != 0, app.player.AlertItem.valueOf(source.readString()));
            case 13:
                // Four booleans, each written as an int where nonzero means true.
                return new ConnectSettings(source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0);
            case 14: {
                int count = source.readInt();
                // Unlike kind 9, no capacity is given. Each item is read with readParcelable,
                // which needs the class loader to find the written class.
                LinkedHashSet<Device> devices = new LinkedHashSet<>();
                for (int i = 0; i < count; i++) {
                    devices.add(source.readParcelable(Device.class.getClassLoader()));
                }
                return new DeviceSet(devices);
            }
            case 15: {
                String deviceId = source.readString();
                String name = source.readString();
                String host = source.readString();
                int port = source.readInt();
                String scheme = source.readString();
                List<List<EventType>> lists = new ArrayList<>();
                // Three EventType lists, each led by its own count, are passed to NetDevice in
                // read order as its sixth to eighth arguments.
                for (int listIndex = 0; listIndex < 3; listIndex++) {
                    int n = source.readInt();
                    List<EventType> types = new ArrayList<>(n);
                    for (int i = 0; i < n; i++) {
                        types.add(EventType.CREATOR.createFromParcel(source));
                    }
                    lists.add(types);
                }
                String id = source.readString();
                // These nested values are read inline through their CREATORs; permissions is the
                // exception and goes through readParcelable.
                CameraCollection cameras = CameraCollection.CREATOR.createFromParcel(source);
                Sensors sensors = Sensors.CREATOR.createFromParcel(source);
                UserPermissions permissions = source.readParcelable(UserPermissions.class.getClassLoader());
                // Enum values travel as names; valueOf throws for a name the enum does not have,
                // and for null.
                ConnectionType connectionType = ConnectionType.valueOf(source.readString());
                TimeZoneLocation zone = TimeZoneLocation.CREATOR.createFromParcel(source);
                // The last three strings are read in argument order after the time zone.
                return new NetDevice(deviceId, name, host, port, scheme, lists.get(0), lists.get(1), lists.get(2), id, cameras,
                        sensors, permissions, connectionType, zone, source.readString(), source.readString(), source.readString());
            }
            case 17:
                // Written as modifier name, interval, units name.
                return new EventSearchDuration(ComparisonOperator.valueOf(source.readString()), source.readInt(), IntervalUnit.valueOf(source.readString()));
            case 18:
                // Written as the location zone id, the user zone, the location zone.
                return new TimeZoneLocation(source.readString(), (TimeZone) source.readSerializable(), (TimeZone) source.readSerializable());
            // Kinds without a case, such as 10 or 16, fail here rather than returning null.
            default:
                throw new IllegalStateException("No parcelable of kind " + kind);
        }
    }

    /**
     * Gives an array typed to the kind's class, so arrays of these objects read from a Parcel get
     * the right element type.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 8:
                return new Version[size];
            case 1: return new app.event.AdcIntegrationEventInfo[size];
            case 2: return new app.event.AlertEventInfo[size];
            case 3: return new app.event.EndUser[size];
            case 4: return new app.event.EventSearchResponse[size];
            case 5: return new app.event.EventType[size];
            case 6: return new app.event.SearchEvent[size];
            case 7: return new app.event.Tenant[size];
            case 9: return new app.camera.CameraCollection[size];
            case 26: return new app.player.PlayModeState[size];
            case 27: return new app.camera.NetworkCamera[size];
            case 13: return new ConnectSettings[size];
            case 14: return new DeviceSet[size];
            case 15: return new NetDevice[size];
            case 17:
                return new EventSearchDuration[size];
            case 18:
                return new TimeZoneLocation[size];
            default:
                throw new IllegalStateException("No parcelable of kind " + kind);
        }
    }
}
