/*
 * Only None exists. byValue keys it by its name, so looking up any other name gets null.
 */
package app.camera;

import java.util.LinkedHashMap;
import java.util.Map;

/** How a camera records, as the cloud names it. */
public enum CameraRecordingType {
    None;

    public static final Map<String, CameraRecordingType> byValue = new LinkedHashMap<>();

    static {
        for (CameraRecordingType type : values()) {
            byValue.put(type.name(), type);
        }
    }
}
