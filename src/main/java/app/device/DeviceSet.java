/*
 * Holds an ordered set of devices that can be written to a Parcel. replaceDevices first removes
 * entries picked by a predicate built from the incoming set, then adds every incoming device.
 * writeToParcel writes the count followed by each device as a Parcelable.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.camera.PredicateAdapter;

import java.util.LinkedHashSet;
import java.util.Set;

public final class DeviceSet implements Parcelable {
    public static final Parcelable.Creator<DeviceSet> CREATOR = new unnamed.ParcelableCreator(14);
    public final LinkedHashSet<Device> devices;

    public DeviceSet() {
        // The no-argument constructor starts with a new, empty set.
        this(new LinkedHashSet<Device>());
    }

    public final void replaceDevices(DeviceSet deviceSet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceSet, "devices");
        // Removal runs before the add, so a device the predicate drops can come back from
        // deviceSet, now placed at the end.
        this.devices.removeIf(new PredicateAdapter(new Dispatch(0, deviceSet), 1));
        // A device that is still present and equal to an incoming one keeps its place, because
        // LinkedHashSet ignores repeats.
        this.devices.addAll(kotlin.collections.CollectionsKt.toList(deviceSet.devices));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "dest");
        Set<Device> devices = this.devices;
        // The count comes first so a reader knows how many Parcelables follow.
        parcel.writeInt(devices.size());
        for (Device device : devices) {
            parcel.writeParcelable(device, flags);
        }
    }

    public DeviceSet(LinkedHashSet<Device> devices) {
        // The given set is stored as is, so later changes through either reference show up in
        // both.
        this.devices = devices;
    }
}
