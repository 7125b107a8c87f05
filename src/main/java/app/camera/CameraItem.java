/*
 * Implements the shared behaviour of network cameras: choosing a stream for a quality, ordering,
 * equality, hashing, the text form and PTZ moves. Every method reads its data from the
 * NetworkCamera that this object is. A move becomes a PTZ command queued on a controller, which is
 * created from the camera's device the first time it is needed. hashCode uses only the id, and
 * equals requires equal ids, so the two stay consistent for hashed sets such as
 * CameraCollection's.
 */
package app.camera;

import app.camera2.PtzCommandType;
import app.camera2.PtzCommand;
import app.camera2.PtzController;
import app.device.Device;
import logging.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Map;

/**
 * Every method casts this to NetworkCamera, so each subclass has to be one.
 */
public abstract class CameraItem implements Camera, Comparable {

    public static final Logger TAG = new Logger(CameraItem.class.getSimpleName(), 1);

    /**
     * Holds the Kotlin Lazy wrapper around the controller. Its value is computed once and then
     * reused.
     */
    public final Lazy lazyPtzController;

    /**
     * The PTZ controller is built on the first getPtzController() call.
     */
    public CameraItem() {
        Function0<PtzController> provider = () -> new PtzController(((NetworkCamera) this).device);
        this.lazyPtzController = LazyKt.lazy(provider);
    }

    public final PtzController getPtzController() {
        return (PtzController) this.lazyPtzController.getValue();
    }

    /**
     * Chooses a search order from the quality. Case 1 in SwitchMaps uses ALTERNATE_ORDER and gives
     * EventDefault; every other quality uses DEFAULT_ORDER and gives DefaultEvent. It tries each
     * type in order and takes the first stream with that type. For example, with order [A, B] and
     * streams [B "s2", A "s1"], it returns "s1", because A is tried first wherever it sits in the
     * list. It returns null when no stream matches any type in the order.
     */
    public final CameraStream findStreamForQuality(StreamQuality streamQuality) {
        Intrinsics.checkNotNullParameter(streamQuality, "streamQuality");
        StreamType[] order;
        switch (SwitchMaps.streamQualityCases[streamQuality.ordinal()]) {
            case 1:
                order = StreamType.ALTERNATE_ORDER;
                break;
            default:
                order = StreamType.DEFAULT_ORDER;
                break;
        }
        int length = order.length;
        int index = 0;
        while (true) {
            Object found = null;
            if (index >= length) {
                return null;
            }
            StreamType wanted = order[index];
            for (Object candidate : ((NetworkCamera) this).streams) {
                CameraStream stream = (CameraStream) candidate;
                stream.getClass();
                StreamType undefined = StreamType.Undefined;
                StreamType type = stream.type;
                if (type != undefined && type == wanted) {
                    found = candidate;
                    break;
                }
            }
            CameraStream foundStream = (CameraStream) found;
            if (foundStream != null) {
                StreamType resultType;
                switch (SwitchMaps.streamQualityCases[streamQuality.ordinal()]) {
                    case 1:
                        resultType = StreamType.EventDefault;
                        break;
                    default:
                        resultType = StreamType.DefaultEvent;
                        break;
                }
                // The result is a new stream that carries only the found stream's name. Its type
                // is replaced by the fixed result type, not the type that matched.
                return new CameraStream(resultType, foundStream.name);
            }
            index++;
        }
    }

    @Override
    public final int compareTo(Object other) {
        Camera camera = (Camera) other;
        Intrinsics.checkNotNullParameter(camera, "other");
        NetworkCamera item = (NetworkCamera) this;
        NetworkCamera otherCamera = (NetworkCamera) camera;
        Integer sortOrder = item.sortOrder;
        Integer otherSortOrder = otherCamera.sortOrder;
        int result;
        if (sortOrder != null && otherSortOrder != null) {
            result = Intrinsics.compare(sortOrder, otherSortOrder);
        } else if (sortOrder != null) {
            result = -1;
        } else if (otherSortOrder != null) {
            result = 1;
        } else {
            String name = item.name;
            Intrinsics.checkNotNullParameter(name, "<this>");
            String otherName = otherCamera.name;
            Intrinsics.checkNotNullParameter(otherName, "other");
            int byName = name.compareToIgnoreCase(otherName);
            Integer nameOrder = byName;
            // A null nameOrder marks a name tie, so the id decides the order and distinct cameras
            // never compare as 0.
            if (byName == 0) {
                nameOrder = null;
            }
            result = nameOrder != null ? nameOrder.intValue() : item.id.compareTo(otherCamera.id);
        }
        return result;
    }

    /**
     * Sends an absolute Move command. The point's coordinates become the string arguments pan and
     * tilt, so PointF(0.5, -0.25) gives pan "0.5" and tilt "-0.25". The first call also creates
     * the PTZ controller.
     */
    public final void moveTo(PointF pointF) {
        Intrinsics.checkNotNullParameter(pointF, "point");
        NetworkCamera item = (NetworkCamera) this;
        pointF.toString();
        Pair[] pairs = new Pair[2];
        String pan = String.valueOf(pointF.x);
        pairs[0] = new Pair("pan", pan);
        String tilt = String.valueOf(pointF.y);
        pairs[1] = new Pair("tilt", tilt);
        Map arguments = MapsKt.mapOf(pairs);
        PtzCommandType action = PtzCommandType.Move;
        String id = item.id;
        PtzCommand command = new PtzCommand(id, action, arguments);
        // The channel is unlimited, so offer never refuses and does not suspend.
        getPtzController().commandChannel.offer(command);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean isCamera = obj instanceof Camera;
        boolean result = false;
        if (!isCamera) {
            return false;
        }
        NetworkCamera item = (NetworkCamera) this;
        NetworkCamera other = (NetworkCamera) obj;
        String otherName = other.name;
        int same;
        if (Intrinsics.areEqual(item.name, otherName)) {
            String id = item.id;
            String otherId = other.id;
            if (Intrinsics.areEqual(id, otherId) && Intrinsics.areEqual(item.sortOrder, other.sortOrder)
                    && Intrinsics.areEqual(item.channel, other.channel) && item.ptzEnabled == other.ptzEnabled
                    && item.hasAudio == other.hasAudio && item.backChannelEnabled == other.backChannelEnabled) {
                Device device = item.device;
                boolean canControl = device.getSettings().isAllowed("ControlPtz", id);
                Device otherDevice = other.device;
                if (canControl == otherDevice.getSettings().isAllowed("ControlPtz", otherId)
                        && device.getSettings().isAllowed("SetPtzPresets", id)
                                == otherDevice.getSettings().isAllowed("SetPtzPresets", otherId)) {
                    same = 1;
                } else {
                    same = 0;
                }
            } else {
                same = 0;
            }
        } else {
            same = 0;
        }
        ArrayList streams = item.streams;
        boolean bothEmpty;
        if (streams.size() == 0 && other.streams.size() == 0) {
            bothEmpty = true;
        } else {
            bothEmpty = false;
        }
        // Streams are compared as sets, so order and duplicates are ignored: [a, b] equals [b, a,
        // a]. Two empty lists count as equal.
        boolean sameStreams = !bothEmpty
                ? CollectionsKt.toSet(streams).equals(CollectionsKt.toSet(other.streams))
                : bothEmpty;
        return same != 0 && sameStreams ? true : result;
    }

    @Override
    public final int hashCode() {
        return ((NetworkCamera) this).id.hashCode();
    }

    @Override
    public final String toString() {
        // Puts name, id and the stream list on three lines.
        NetworkCamera item = (NetworkCamera) this;
        return item.name + "\n" + item.id + "\n" + item.streams;
    }
}
