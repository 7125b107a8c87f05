/*
 * Builds int tables indexed by enum ordinal that turn PlayerOption and PlaybackStatus values into
 * switch case labels. Each array is sized from values(), so every ordinal has a slot, and ordinals
 * not assigned keep the label 0.
 */
package app.player;

// Ordinal lookup tables for switch statements over enums of this package.
public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$app$player$PlayerOption;

    static {
        int[] optionMap = new int[PlayerOption.values().length];
        try {
            // Only ordinal 1 of PlayerOption gets a label, 1.
            optionMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$player$PlayerOption = optionMap;
        int[] statusMap = new int[PlaybackStatus.values().length];
        try {
            statusMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PlaybackStatus status = PlaybackStatus.Idle;
            statusMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PlaybackStatus status = PlaybackStatus.Idle;
            statusMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PlaybackStatus status = PlaybackStatus.Idle;
            statusMap[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            PlaybackStatus status = PlaybackStatus.Idle;
            statusMap[1] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
