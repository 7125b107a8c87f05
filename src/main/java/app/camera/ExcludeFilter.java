/*
 * A Kotlin one-argument function that answers whether an item is missing from a given list. It
 * returns true when the list does not contain the item, so removeIf through PredicateAdapter
 * deletes exactly the items absent from the list.
 */
package app.camera;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ExcludeFilter implements Function1 {

    /**
     * Chooses the branch: 0 requires the item to be a Camera, and any other value accepts any
     * object.
     */
    public final int which;

    public final List excluded;

    public ExcludeFilter(int which, List excluded) {
        this.which = which;
        this.excluded = excluded;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.which) {
            case 0:
                {
                    Camera camera = (Camera) item;
                    Intrinsics.checkNotNullParameter(camera, "it");
                    // contains relies on equals, so for cameras the whole CameraItem.equals must
                    // match, not just the id.
                    return !this.excluded.contains(camera);
                }
            default:
                {
                    // Only equals is used, so any item type works here.
                    Object listItem = item;
                    Intrinsics.checkNotNullParameter(listItem, "it");
                    return !this.excluded.contains(listItem);
                }
        }
    }
}
