/*
 * ArrayList whose search and removal methods accept only EventItem arguments. contains, indexOf,
 * lastIndexOf and remove reject anything else, including null, before searching, and report false
 * or -1.
 */
package app.model.items;

import app.content.EventItem;

import java.util.ArrayList;

public final class FilteredEventList extends ArrayList implements EventCollection {
    @Override // java.util.ArrayList, java.util.List
    public final boolean contains(Object obj) {
        // For example, contains(null) is false even if the list holds a null entry, because null
        // is never an instanceof match.
        if (!(obj instanceof EventItem)) {
            return false;
        }
        return super.contains((EventItem) obj);
    }

    @Override // java.util.ArrayList, java.util.List
    public final int indexOf(Object obj) {
        if (!(obj instanceof EventItem)) {
            return -1;
        }
        return super.indexOf((EventItem) obj);
    }

    @Override // java.util.ArrayList, java.util.List
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof EventItem)) {
            return -1;
        }
        return super.lastIndexOf((EventItem) obj);
    }

    @Override // java.util.ArrayList, java.util.List
    public final boolean remove(Object obj) {
        if (!(obj instanceof EventItem)) {
            return false;
        }
        return super.remove((EventItem) obj);
    }

    /**
     * Capacity is only a presizing hint. The list starts empty.
     */
    public FilteredEventList(int capacity) {
        super(capacity);
    }
}
