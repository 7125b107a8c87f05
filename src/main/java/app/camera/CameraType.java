/*
 * Two kinds, Undefined and None. byValue maps each constant's name to it, so any other name finds
 * no entry.
 */
package app.camera;

import java.util.LinkedHashMap;
import java.util.Map;

/** The kind of device a camera is, as the cloud names it; None cameras cannot be selected. */
public enum CameraType {
    Undefined, None;

    public static final Map<String, CameraType> byValue = new LinkedHashMap<>();

    static {
        for (CameraType type : values()) {
            byValue.put(type.name(), type);
        }
    }
}
