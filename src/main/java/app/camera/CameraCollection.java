/*
 * Holds cameras in an insertion-ordered set that can be filtered, refreshed from a new list and
 * written to a Parcel. getSelectable walks the set and keeps each camera that has a defined type
 * and at least one stream whose type is in the default order. updateItems uses an ExcludeFilter
 * wrapped in a PredicateAdapter to drop cameras that are missing from the new list, then appends
 * the new ones. writeToParcel writes the count first and then each camera.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;


import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CameraCollection implements Parcelable {
    /**
     * Insertion order is kept, so getSelectable returns cameras in the order they were first
     * added. Membership follows CameraItem.equals and hashCode.
     */
    public final LinkedHashSet items;
    /**
     * Reading a parcel has to match the layout that writeToParcel produces: an int count followed
     * by that many parcelables.
     */
    public static final Parcelable.Creator<CameraCollection> CREATOR = new unnamed.ParcelableCreator(9);

    public CameraCollection(LinkedHashSet items) {
        this.items = items;
    }

    public CameraCollection() {
        this(new LinkedHashSet());
    }

    /**
     * Returns a new list. An empty set gives an empty list.
     */
    public final ArrayList getSelectable() {
        ArrayList selectable = new ArrayList<>();
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            CameraItem camera = (CameraItem) next;
            camera.getClass();
            NetworkCamera item = (NetworkCamera) camera;
            Iterator streams = item.streams.iterator();
            Object match;
            // Scans the camera's streams for the first one whose type is not Undefined and appears
            // in DEFAULT_ORDER. The labelled break leaves match holding that stream. If no stream
            // qualifies, match is null.
            search: while (true) {
                if (!streams.hasNext()) {
                    match = null;
                    break;
                }
                match = streams.next();
                CameraStream stream = (CameraStream) match;
                stream.getClass();
                StreamType undefined = StreamType.Undefined;
                StreamType type = stream.type;
                if (type != undefined) {
                    StreamType[] order = StreamType.DEFAULT_ORDER;
                    for (StreamType candidate : order) {
                        if (candidate == type) {
                            break search;
                        }
                    }
                }
            }
            CameraStream selectableStream = (CameraStream) match;
            CameraType none = CameraType.None;
            // A camera is dropped if its type is None, or if none of its streams has a type from
            // the default order. For example, a camera whose streams are all Undefined is never
            // selectable.
            if (item.type != none && selectableStream != null) {
                selectable.add(next);
            }
        }
        return selectable;
    }

    /**
     * Keeps only the current cameras that equal an entry of items, then appends the others. addAll
     * leaves an equal element that is already present in place. That element keeps its old
     * position and instance.
     */
    public final void updateItems(List items) {
        ExcludeFilter excludeFilter = new ExcludeFilter(0, items);
        PredicateAdapter predicate = new PredicateAdapter(excludeFilter, 0);
        LinkedHashSet current = this.items;
        // removeIf removes the elements for which the predicate is true. ExcludeFilter is true for
        // a camera that is not in items, so those cameras go.
        current.removeIf(predicate);
        current.addAll(items);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        Set set = this.items;
        // The count goes first so that a reader knows how many parcelables follow. An empty set
        // writes just 0.
        parcel.writeInt(set.size());
        for (Parcelable parcelable : (Set<Parcelable>) set) {
            parcel.writeParcelable(parcelable, flags);
        }
    }
}
