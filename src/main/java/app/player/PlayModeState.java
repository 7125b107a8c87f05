/*
 * Parcelable value for a player's mode: stream quality, zoom flag and layout, all mutable. equals,
 * hashCode and toString all use the three fields. writeToParcel stores the quality name, then zoom
 * as 1 or 0, then the layout name, which is the order CREATOR has to read them back in.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

import app.camera.StreamQuality;
import net.rendadex.mobile.ui.player.VideoPlayerFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PlayModeState implements Parcelable {
    public static final Parcelable.Creator<PlayModeState> CREATOR = new unnamed.ParcelableCreator(26);
    public StreamQuality streamQuality;
    public boolean zoomed;
    public AlertItem layout;

    public PlayModeState(StreamQuality streamQuality, boolean zoomed, AlertItem layout) {
        Intrinsics.checkNotNullParameter(streamQuality, "streamQuality");
        Intrinsics.checkNotNullParameter(layout, "layout");
        this.streamQuality = streamQuality;
        this.zoomed = zoomed;
        this.layout = layout;
    }

    // Bit 4 of the mask selects the default layout instead of the given one
    public PlayModeState(AlertItem layout, int mask) {
        // Quality is always Brief and zoom is off. Mask 5 has 5 & 4 = 4, so the default layout is
        // used; mask 3 has 3 & 4 = 0, so the given layout is kept.
        this(StreamQuality.Brief, false, (mask & 4) != 0 ? VideoPlayerFragment.defaultLayout : layout);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayModeState)) {
            return false;
        }
        PlayModeState otherState = (PlayModeState) other;
        if (streamQuality != otherState.streamQuality) {
            return false;
        }
        if (zoomed != otherState.zoomed) {
            return false;
        }
        if (layout != otherState.layout) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals ((quality * 31) + zoomed) * 31 + layout, covering the three fields that equals
        // compares.
        return layout.hashCode() + (streamQuality.hashCode() * 31 + Boolean.hashCode(zoomed)) * 31;
    }

    @Override
    public final String toString() {
        StreamQuality streamQuality = this.streamQuality;
        boolean zoomed = this.zoomed;
        AlertItem layout = this.layout;
        return "PlayModeState(streamQuality=" + streamQuality + ", zoomed=" + zoomed + ", layout=" + layout + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Enum names are stored, so the reader has to map them back to constants of the same
        // enums.
        dest.writeString(streamQuality.name());
        dest.writeInt(zoomed ? 1 : 0);
        dest.writeString(layout.name());
    }
}
