package app.camera;

import app.camera2.PtzAction;
import app.camera2.PtzCommand;
import app.camera2.PtzController;
import app.device.Device;
import app.logging.Logger;

import collections.IterableHelpers;
import collections.MapHelpers;
import core.KeyValue;
import core.LazyValue;
import jvm.Checks;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Map;

/**
 * Every method casts this to LoadEventsContinuation, so each subclass has to be one.
 */
public abstract class CameraItem implements Camera, Comparable {

    public static final Logger TAG = new Logger(CameraItem.class.getSimpleName(), 1);

    public final LazyValue lazyState;

    /**
     * The PTZ controller is built on the first getState() call, through ProviderSwitch case 0.
     */
    public CameraItem() {
        ProviderSwitch provider = new ProviderSwitch(0, this);
        this.lazyState = new LazyValue(provider);
    }

    public final PtzController getState() {
        return (PtzController) this.lazyState.getValue();
    }

    /**
     * Tries stream types in preference order and returns the first match, or null when no stream
     * matches. Undefined streams never match.
     */
    public final ItemViewType findStreamForQuality(StreamQuality streamQuality) {
        Checks.checkParameter(streamQuality, "streamQuality");
        StreamType[] order;
        // A label of 1 (ordinal 2 in SwitchMaps) uses ALTERNATE_ORDER; every other quality uses
        // DEFAULT_ORDER.
        switch (SwitchMaps.$SwitchMap$app$camera$StreamQuality[streamQuality.ordinal()]) {
            case 1:
                StreamType.Companion.getClass();
                order = StreamType.ALTERNATE_ORDER;
                break;
            default:
                StreamType.Companion.getClass();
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
            for (Object candidate : ((LoadEventsContinuation) this).streams) {
                ItemViewType stream = (ItemViewType) candidate;
                stream.getClass();
                StreamType undefined = StreamType.Undefined;
                StreamType type = stream.type;
                if (type != undefined && type == wanted) {
                    found = candidate;
                    break;
                }
            }
            ItemViewType itemViewType = (ItemViewType) found;
            if (itemViewType != null) {
                StreamType resultType;
                switch (SwitchMaps.$SwitchMap$app$camera$StreamQuality[streamQuality.ordinal()]) {
                    case 1:
                        resultType = StreamType.EventDefault;
                        break;
                    default:
                        resultType = StreamType.DefaultEvent;
                        break;
                }
                // Returns a new item that keeps only the found stream's location, with its type
                // replaced.
                return new ItemViewType(resultType, itemViewType.location);
            }
            index++;
        }
    }

    @Override
    public final int compareTo(Object other) {
        Camera camera = (Camera) other;
        Checks.checkParameter(camera, "other");
        LoadEventsContinuation item = (LoadEventsContinuation) this;
        LoadEventsContinuation other2 = (LoadEventsContinuation) camera;
        Integer num = item.sortOrder;
        Integer num2 = other2.sortOrder;
        int result;
        if (num != null && num2 != null) {
            result = Checks.compare(num, num2);
        } else if (num != null) {
            result = -1;
        } else if (num2 != null) {
            result = 1;
        } else {
            String name = item.name;
            Checks.checkParameter(name, "<this>");
            String otherName = other2.name;
            Checks.checkParameter(otherName, "other");
            int byName = name.compareToIgnoreCase(otherName);
            Integer nameOrder = byName;
            if (byName == 0) {
                nameOrder = null;
            }
            // For example, "Front" and "front" compare equal, so the id decides.
            result = nameOrder != null ? nameOrder.intValue() : item.id.compareTo(other2.id);
        }
        return result;
    }

    /**
     * Pan and tilt are sent as decimal strings, e.g. (0.5, -1.0) gives "0.5" and "-1.0". This
     * creates the controller if it does not exist yet.
     */
    public final void moveTo(PointF pointF) {
        Checks.checkParameter(pointF, "point");
        LoadEventsContinuation item = (LoadEventsContinuation) this;
        pointF.toString();
        CameraItem.TAG.getClass();
        KeyValue[] pairs = new KeyValue[2];
        String pan = String.valueOf(pointF.x);
        pairs[0] = new KeyValue("pan", pan);
        String tilt = String.valueOf(pointF.y);
        pairs[1] = new KeyValue("tilt", tilt);
        Map arguments = MapHelpers.mapOf(pairs);
        PtzAction action = PtzAction.Move;
        String id = item.id;
        PtzCommand command = new PtzCommand(id, action, arguments);
        getState().commandChannel.send(command);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean isCamera = obj instanceof Camera;
        boolean result = false;
        if (!isCamera) {
            return false;
        }
        LoadEventsContinuation item = (LoadEventsContinuation) this;
        LoadEventsContinuation other = (LoadEventsContinuation) (Camera) obj;
        String otherName = other.name;
        int same;
        if (Checks.areEqual(item.name, otherName)) {
            String id = item.id;
            String otherId = other.id;
            if (Checks.areEqual(id, otherId) && Checks.areEqual(item.sortOrder, other.sortOrder)
                    && item.channel == other.channel && item.capabilities == other.capabilities) {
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
        ArrayList arrayList = item.streams;
        boolean bothEmpty;
        if (arrayList.size() == 0 && other.streams.size() == 0) {
            bothEmpty = true;
        } else {
            bothEmpty = false;
        }
        boolean sameStreams = !bothEmpty
                ? IterableHelpers.toSet(arrayList).equals(IterableHelpers.toSet(other.streams))
                : bothEmpty;
        return same != 0 && sameStreams ? true : result;
    }

    @Override
    public final int hashCode() {
        return ((LoadEventsContinuation) this).id.hashCode();
    }

    @Override
    public final String toString() {
        LoadEventsContinuation item = (LoadEventsContinuation) this;
        return item.name + "\n" + item.id + "\n" + item.streams;
    }
}
