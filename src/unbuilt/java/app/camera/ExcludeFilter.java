package app.camera;

import functions.Transform;

import app.items.ListItem;

import jvm.Checks;

import java.util.List;

/**
 * Keeps an item only if it is absent from the list. contains() uses the items' equals.
 */
public final class ExcludeFilter implements Transform {

    public final int which;

    public final List excluded;

    public ExcludeFilter(int which, List excluded) {
        this.which = which;
        this.excluded = excluded;
    }

    @Override
    public final Object invoke(Object obj) {
        // The two branches differ only in the cast and the checked parameter name.
        switch (this.which) {
            case 0:
                {
                    Camera camera = (Camera) obj;
                    Checks.checkParameter(camera, "it");
                    return !this.excluded.contains(camera);
                }
            default:
                {
                    ListItem listItem = (ListItem) obj;
                    Checks.checkParameter(listItem, "it");
                    return !this.excluded.contains(listItem);
                }
        }
    }
}
