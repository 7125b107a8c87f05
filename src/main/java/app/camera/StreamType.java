/*
 * Five logical stream types, a name-to-type map filled when the class loads, and fixed lists of
 * types in order of preference.
 */
package app.camera;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The logical type of a camera stream, as the cloud names it (CameraStreamDto.logicalName). The
 * orders list the types a stream is looked for by, best first.
 */
public enum StreamType {
    Undefined, Default, Event, EventDefault, DefaultEvent;

    /** Logical name to type; names not in it are Undefined. */
    public static final Map<String, StreamType> byValue = new LinkedHashMap<>();

    /** The event (sub)stream first, then the recording stream. */
    public static final StreamType[] DEFAULT_ORDER = {Event, Default};

    /** The recording stream first, then the event stream. */
    public static final StreamType[] ALTERNATE_ORDER = {Default, Event};

    public static final StreamType[] briefTypes = {Event};
    /**
     * defaultTypes and detailedTypes are the very arrays DEFAULT_ORDER and ALTERNATE_ORDER, not
     * copies, so writing an element of one changes the other.
     */
    public static final StreamType[] defaultTypes = DEFAULT_ORDER;
    public static final StreamType[] detailedTypes = ALTERNATE_ORDER;

    static {
        // Every constant's own name gets an entry, including EventDefault and DefaultEvent, which
        // are in none of the lists above.
        for (StreamType type : values()) {
            byValue.put(type.name(), type);
        }
    }
}
