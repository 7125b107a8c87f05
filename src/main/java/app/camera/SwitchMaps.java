/*
 * Maps enum ordinals to the small case numbers used by switch statements elsewhere, such as in
 * CameraItem.findStreamForQuality. Each entry is written inside its own try block. If a constant
 * is missing at run time, its entry stays 0 and the switch takes its default branch.
 */
package app.camera;

import net.rendadex.mobile.ui.player.StreamMode;

/** Ordinal lookup tables used by switches over enums. */
public abstract class SwitchMaps {
    public static final int[] streamModeCases;
    public static final int[] streamQualityCases;

    static {
        // StreamMode entries other than the first stay 0.
        int[] modes = new int[StreamMode.values().length];
        try {
            StreamMode mode = StreamMode.StreamModeLive;
            modes[0] = 1;
        } catch (NoSuchFieldError e) {}
        streamModeCases = modes;
        // Entries are written at fixed positions, not through ordinal(). The Detailed block stores
        // 1, which is the only value that CameraItem's switches treat differently.
        int[] qualities = new int[StreamQuality.values().length];
        try {
            StreamQuality quality = StreamQuality.Detailed;
            qualities[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StreamQuality quality = StreamQuality.Brief;
            qualities[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            StreamQuality quality = StreamQuality.Default;
            qualities[1] = 3;
        } catch (NoSuchFieldError e) {}
        streamQualityCases = qualities;
    }
}
