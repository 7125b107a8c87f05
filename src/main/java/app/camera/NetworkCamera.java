/*
 * Holds one camera and passes it between Android components as a Parcelable. writeToParcel writes
 * fourteen fields in a fixed order and readFrom reads them back in the same order, so the two
 * methods must change together. alerts and activeStream are never parcelled, so a copy that is
 * read back gets an empty alerts set and a null activeStream.
 */
package app.camera;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.TreeSet;

import app.device.Device;

/**
 * A camera of a recorder (device) as the cloud lists it, with its streams. The stream being
 * played is activeStream.
 */
public final class NetworkCamera extends CameraItem {
    public static final Parcelable.Creator<NetworkCamera> CREATOR = new unnamed.ParcelableCreator(27);

    public final String name;
    public final String id;
    public final CameraServiceState serviceState;
    public final ArrayList<CameraStream> streams;
    public final Integer sortOrder;
    public final CameraRecordingType recordingType;
    public final boolean ptzEnabled;
    public final boolean hasAudio;
    public final boolean backChannelEnabled;
    public final Device device;
    public final String cameraId;
    public final String deviceId;
    public final CameraType type;
    public final Integer channel;
    /**
     * Raw TreeSet with natural ordering, so any alerts added to it must be mutually comparable.
     */
    public final TreeSet alerts;
    public CameraStream activeStream;

    public NetworkCamera(String name, String id, CameraServiceState serviceState, ArrayList<CameraStream> streams, Integer sortOrder,
                         CameraRecordingType recordingType, boolean ptzEnabled, boolean hasAudio, boolean backChannelEnabled,
                         Device device, String cameraId, String deviceId, CameraType type, Integer channel, TreeSet alerts) {
        this.name = name;
        this.id = id;
        this.serviceState = serviceState;
        this.streams = streams;
        this.sortOrder = sortOrder;
        this.recordingType = recordingType;
        this.ptzEnabled = ptzEnabled;
        this.hasAudio = hasAudio;
        this.backChannelEnabled = backChannelEnabled;
        this.device = device;
        this.cameraId = cameraId;
        this.deviceId = deviceId;
        this.type = type;
        this.channel = channel;
        this.alerts = alerts;
    }

    /** Reads what writeToParcel wrote, in the same order. */
    public static NetworkCamera readFrom(Parcel parcel) {
        String name = parcel.readString();
        String id = parcel.readString();
        CameraServiceState serviceState = CameraServiceState.valueOf(parcel.readString());
        // The stream count comes before the streams, as writeToParcel writes it, and each stream
        // then reads its type followed by its name.
        int count = parcel.readInt();
        ArrayList<CameraStream> streams = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            streams.add(CameraStream.readFrom(parcel));
        }
        // readValue restores a null sortOrder, which readInt could not do; channel is read the
        // same way.
        Integer sortOrder = (Integer) parcel.readValue(Integer.class.getClassLoader());
        CameraRecordingType recordingType = CameraRecordingType.valueOf(parcel.readString());
        // Booleans travel as ints, 1 for true and 0 for false, and any non-zero value reads as
        // true.
        boolean ptzEnabled = parcel.readInt() != 0;
        boolean hasAudio = parcel.readInt() != 0;
        boolean backChannelEnabled = parcel.readInt() != 0;
        // NetworkCamera's class loader is used to find the Device class while unparcelling.
        Device device = parcel.readParcelable(NetworkCamera.class.getClassLoader());
        String cameraId = parcel.readString();
        String deviceId = parcel.readString();
        // valueOf throws for a name that no constant has, so every enum field must have been
        // written by writeToParcel.
        CameraType type = CameraType.valueOf(parcel.readString());
        Integer channel = (Integer) parcel.readValue(Integer.class.getClassLoader());
        // The alerts set starts empty because it was never written.
        return new NetworkCamera(name, id, serviceState, streams, sortOrder, recordingType, ptzEnabled, hasAudio,
                backChannelEnabled, device, cameraId, deviceId, type, channel, new TreeSet());
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(id);
        // serviceState, recordingType and type must not be null, since their names are written as
        // strings.
        parcel.writeString(serviceState.name());
        parcel.writeInt(streams.size());
        for (Object stream : streams) {
            ((CameraStream) stream).writeTo(parcel);
        }
        // writeValue keeps a null Integer apart from a number, matching readValue above.
        parcel.writeValue(sortOrder);
        parcel.writeString(recordingType.name());
        parcel.writeInt(ptzEnabled ? 1 : 0);
        parcel.writeInt(hasAudio ? 1 : 0);
        parcel.writeInt(backChannelEnabled ? 1 : 0);
        parcel.writeParcelable(device, flags);
        parcel.writeString(cameraId);
        parcel.writeString(deviceId);
        parcel.writeString(type.name());
        parcel.writeValue(channel);
    }
}
