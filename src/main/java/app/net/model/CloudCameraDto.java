package app.net.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import app.camera.NetworkCamera;
import app.camera.CameraType;
import app.camera.CameraRecordingType;
import app.camera.CameraServiceState;
import app.camera.CameraStream;
import app.camera.StreamType;
import app.device.CloudDevice;
import app.device.Device;
import app.device.DeviceSet;
import app.locations.CloudEventSource;
import logging.Logger;

public final class CloudCameraDto {
    public static final CloudCameraDtoCompanion Companion = new CloudCameraDtoCompanion();
    /**
     * Positional child serializers, indexed like the descriptor elements; only index 6, the
     * cameraStreams list, needs an entry here, and the serializer reads that slot when decoding,
     * when encoding and in childSerializers.
     */
    public static final KSerializer[] serializers;
    public static final Logger logger;
    public final String name;
    public final String uniqueId;
    public final String encodedId;
    public final String deviceId;
    public final String deviceType;
    public final String serviceState;
    public final List cameraStreams;
    public final int sortOrder;
    public final String recordingType;
    public final String eventStream;
    public final String recordingStream;
    public final boolean ptzEnabled;
    public final boolean audioEnabled;
    public final boolean backChannelEnabled;

    static {
        // The fourteen slots must stay aligned with the fourteen descriptor elements; moving the
        // list serializer off index 6 would break every lookup of serializers[6].
        KSerializer[] childSerializers = {null, null, null, null, null, null, new ArrayListSerializer(CameraStreamDtoSerializer.INSTANCE), null, null, null, null, null, null, null};
        serializers = childSerializers;
        logger = new Logger(CloudCameraDto.class.getSimpleName(), 1);
    }

    /**
     * Bit i of mask says element i of the descriptor was read, so bit 0 is name and bit 13 is
     * backChannelEnabled. For example, mask 0x8FF keeps the eight required values and ptzEnabled,
     * and ignores the recordingType, eventStream, recordingStream, audioEnabled and
     * backChannelEnabled arguments in favour of null or false.
     */
    public CloudCameraDto(int mask, String name, String uniqueId, String encodedId, String deviceId, String deviceType, String serviceState, List cameraStreams, int sortOrder, String recordingType, String eventStream, String recordingStream, boolean ptzEnabled, boolean audioEnabled, boolean backChannelEnabled) {
        // the first eight properties are required
        if (255 != (mask & 255)) {
            // A mask such as 0xFE, which lacks bit 0 for name, makes this helper throw, naming the
            // absent fields taken from the descriptor.
            PluginExceptionsKt.throwMissingFieldException(mask, 255, CloudCameraDtoSerializer.INSTANCE.getDescriptor());
            // The helper always throws; this statement only ends the path for Java, which cannot
            // see that, so construction never goes on with missing required values.
            throw null;
        }
        this.name = name;
        this.uniqueId = uniqueId;
        this.encodedId = encodedId;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.serviceState = serviceState;
        this.cameraStreams = cameraStreams;
        this.sortOrder = sortOrder;
        // Each optional property takes the passed value only when its bit is set; otherwise it
        // gets the default that the serializer compares against when deciding to skip it, which is
        // null for these strings.
        if ((mask & 0x100) == 0) {
            this.recordingType = null;
        } else {
            this.recordingType = recordingType;
        }
        if ((mask & 0x200) == 0) {
            this.eventStream = null;
        } else {
            this.eventStream = eventStream;
        }
        if ((mask & 0x400) == 0) {
            this.recordingStream = null;
        } else {
            this.recordingStream = recordingStream;
        }
        // Flags default to false, which matches the serializer writing them only when they are
        // true or when defaults are encoded.
        if ((mask & 0x800) == 0) {
            this.ptzEnabled = false;
        } else {
            this.ptzEnabled = ptzEnabled;
        }
        if ((mask & 0x1000) == 0) {
            this.audioEnabled = false;
        } else {
            this.audioEnabled = audioEnabled;
        }
        if ((mask & 0x2000) == 0) {
            this.backChannelEnabled = false;
        } else {
            this.backChannelEnabled = backChannelEnabled;
        }
    }

    /**
     * Compares all fourteen properties, the list by its own equals, so two DTOs decoded from
     * identical payloads are equal; it must cover the same fields as hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudCameraDto)) {
            return false;
        }
        CloudCameraDto cloudCameraDto = (CloudCameraDto) obj;
        String otherName = cloudCameraDto.name;
        return Intrinsics.areEqual(this.name, otherName) && Intrinsics.areEqual(this.uniqueId, cloudCameraDto.uniqueId) && Intrinsics.areEqual(this.encodedId, cloudCameraDto.encodedId) && Intrinsics.areEqual(this.deviceId, cloudCameraDto.deviceId) && Intrinsics.areEqual(this.deviceType, cloudCameraDto.deviceType) && Intrinsics.areEqual(this.serviceState, cloudCameraDto.serviceState) && Intrinsics.areEqual(this.cameraStreams, cloudCameraDto.cameraStreams) && this.sortOrder == cloudCameraDto.sortOrder && Intrinsics.areEqual(this.recordingType, cloudCameraDto.recordingType) && Intrinsics.areEqual(this.eventStream, cloudCameraDto.eventStream) && Intrinsics.areEqual(this.recordingStream, cloudCameraDto.recordingStream) && this.ptzEnabled == cloudCameraDto.ptzEnabled && this.audioEnabled == cloudCameraDto.audioEnabled && this.backChannelEnabled == cloudCameraDto.backChannelEnabled;
    }

    /**
     * Folds the fields in declaration order as acc = (acc + hash(field)) * 31, starting from
     * name's hash times 31, with null counting as 0. backChannelEnabled is added last, without a
     * multiply. name and cameraStreams are hashed directly, so they must be non-null.
     */
    @Override
    public final int hashCode() {
        int stringsHash = CloudCameraDto.hashStep(this.serviceState, CloudCameraDto.hashStep(this.deviceType, CloudCameraDto.hashStep(this.deviceId, CloudCameraDto.hashStep(this.encodedId, CloudCameraDto.hashStep(this.uniqueId, this.name.hashCode() * 31, 31), 31), 31), 31), 31);
        // The addition order is swapped here, but the value equals ((stringsHash + streams hash) *
        // 31 + sortOrder hash) * 31, the same step as for the other fields.
        int sortOrderHash = (Integer.hashCode(this.sortOrder) + (this.cameraStreams.hashCode() + stringsHash) * 31) * 31;
        String recordingType = this.recordingType;
        int recordingTypeHash = (sortOrderHash + (recordingType == null ? 0 : recordingType.hashCode())) * 31;
        String eventStream = this.eventStream;
        int eventStreamHash = (recordingTypeHash + (eventStream == null ? 0 : eventStream.hashCode())) * 31;
        String recordingStream = this.recordingStream;
        // ptzEnabled and audioEnabled each add Boolean.hashCode, which is 1231 for true and 1237
        // for false, before multiplying by 31.
        return Boolean.hashCode(this.backChannelEnabled) + CloudCameraDto.hashFlag(CloudCameraDto.hashFlag((eventStreamHash + (recordingStream != null ? recordingStream.hashCode() : 0)) * 31, 31, this.ptzEnabled), 31, this.audioEnabled);
    }

    /**
     * Prints every property in declaration order, including the full stream list through the
     * list's own toString.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CloudCameraDto(name=");
        sb.append(this.name);
        sb.append(", uniqueId=");
        sb.append(this.uniqueId);
        sb.append(", encodedId=");
        sb.append(this.encodedId);
        sb.append(", deviceId=");
        sb.append(this.deviceId);
        sb.append(", deviceType=");
        sb.append(this.deviceType);
        sb.append(", serviceState=");
        sb.append(this.serviceState);
        sb.append(", cameraStreams=");
        sb.append(this.cameraStreams);
        sb.append(", sortOrder=");
        sb.append(this.sortOrder);
        sb.append(", recordingType=");
        sb.append(this.recordingType);
        sb.append(", eventStream=");
        sb.append(this.eventStream);
        sb.append(", recordingStream=");
        sb.append(this.recordingStream);
        sb.append(", ptzEnabled=");
        sb.append(this.ptzEnabled);
        sb.append(", audioEnabled=");
        sb.append(this.audioEnabled);
        sb.append(", backChannelEnabled=");
        sb.append(this.backChannelEnabled);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Finds the first stream whose name equals streamName and appends a copy of it tagged with
     * cameraStreamType, so one stream can appear twice under different types. For example,
     * [(Undefined, "hd")] with streamName "hd" and Default becomes [(Undefined, "hd"), (Default,
     * "hd")]. A null streamName, or one matching no entry, leaves the list unchanged. The list
     * must be mutable.
     */
    public static void addMatchingEntry(ArrayList streams, String streamName, StreamType cameraStreamType) {
        Object match;
        if (streamName != null) {
            Iterator it = streams.iterator();
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                match = it.next();
                // Names are compared with null-aware equality, so an entry with a null name never
                // matches the non-null streamName.
                if (Intrinsics.areEqual(((CameraStream) match).name, streamName)) {
                    break;
                }
            }
            CameraStream cameraStream = (CameraStream) match;
            if (cameraStream != null) {
                streams.add(new CameraStream(cameraStreamType, cameraStream.name));
            }
        }
    }

    /**
     * Returns null when no device in the location's device set has this DTO's deviceId; otherwise
     * builds the NetworkCamera. Unknown logical names, recording types, device types and service
     * states fall back to Undefined or None instead of failing.
     */
    public final NetworkCamera toDomain(CloudEventSource location) {
        Intrinsics.checkNotNullParameter(location, "location");
        List streamDtos = this.cameraStreams;
        // The list is presized to the stream count; the default of 10 is used only when the source
        // is not a Collection.
        ArrayList streams = new ArrayList(CollectionsKt.collectionSizeOrDefault(streamDtos, 10));
        Iterator it = streamDtos.iterator();
        while (it.hasNext()) {
            CameraStreamDto cameraStreamDto = (CameraStreamDto) it.next();
            // Looks up the logical name in StreamType's value map; a name missing from the map
            // becomes Undefined, so the stream is kept rather than dropped.
            StreamType streamType = (StreamType) StreamType.byValue.get(cameraStreamDto.logicalName);
            if (streamType == null) {
                streamType = StreamType.Undefined;
            }
            String streamName = cameraStreamDto.streamName;
            streams.add(new CameraStream(streamType, streamName));
        }
        // A separate copy receives the extra Default and Event entries. The recording stream is
        // matched first, so its entry comes before the event one.
        ArrayList mutableStreams = new ArrayList(streams);
        StreamType defaultType = StreamType.Default;
        String recordingStream = this.recordingStream;
        // The event search below runs on a list that already holds the Default entry, but the
        // first match by name is still the original stream, because the originals come first.
        addMatchingEntry(mutableStreams, recordingStream, defaultType);
        StreamType eventType = StreamType.Event;
        String eventStream = this.eventStream;
        addMatchingEntry(mutableStreams, eventStream, eventType);
        String recordingType = this.recordingType;
        CameraRecordingType cameraRecordingType;
        // A null recordingType and one missing from the map both give None.
        if (recordingType != null) {
            cameraRecordingType = (CameraRecordingType) CameraRecordingType.byValue.get(recordingType);
            if (cameraRecordingType == null) {
                cameraRecordingType = CameraRecordingType.None;
            }
        } else {
            cameraRecordingType = CameraRecordingType.None;
        }
        DeviceSet deviceSet = location.deviceSet;
        String deviceId = this.deviceId;
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // A linear search for the first device with an equal id; a device with the same id later
        // in the set is never reached.
        Iterator devices = deviceSet.devices.iterator();
        Object match;
        while (true) {
            if (!devices.hasNext()) {
                match = null;
                break;
            }
            match = devices.next();
            if (Intrinsics.areEqual(((Device) match).getDeviceId(), deviceId)) {
                break;
            }
        }
        // A matching device that is not a CloudDevice would make this cast throw
        // ClassCastException.
        CloudDevice cloudDevice = (CloudDevice) ((Device) match);
        if (cloudDevice == null) {
            return null;
        }
        CameraServiceState cameraServiceState;
        try {
            // valueOf needs the exact enum constant name, case included; an unknown name throws
            // IllegalArgumentException, which is mapped to Undefined.
            cameraServiceState = CameraServiceState.valueOf(this.serviceState);
        } catch (IllegalArgumentException e) {
            cameraServiceState = CameraServiceState.Undefined;
        }
        CameraType cameraDeviceType = (CameraType) CameraType.byValue.get(this.deviceType);
        if (cameraDeviceType == null) {
            cameraDeviceType = CameraType.Undefined;
        }
        String name = this.name;
        String uniqueId = this.uniqueId;
        boolean ptzEnabled = this.ptzEnabled;
        boolean audioEnabled = this.audioEnabled;
        boolean backChannelEnabled = this.backChannelEnabled;
        // sortOrder is boxed for the constructor, and each call passes its own new TreeSet and its
        // own stream list.
        return new NetworkCamera(name, uniqueId, cameraServiceState, mutableStreams, Integer.valueOf(this.sortOrder), cameraRecordingType, ptzEnabled, audioEnabled, backChannelEnabled, cloudDevice, this.encodedId, this.deviceId, cameraDeviceType, null, new TreeSet());
    }

    /** R8's outlined hash steps of hashCode: add a nullable string's or a flag's hash, then multiply. */
    private static int hashStep(String value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /**
     * The same step as hashStep, but for a flag. For example, hash 10 and true give (10 + 1231) *
     * 31 = 38471.
     */
    private static int hashFlag(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }
}
