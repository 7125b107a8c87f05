/*
 * Represents a four-part version number. parse reads dotted text, toString writes the dotted form,
 * and compareTo orders versions numerically part by part, from major down to build. equals and
 * hashCode use all four parts, and writeToParcel sends them as four ints in declaration order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

public final class Version implements Parcelable, Comparable<Version> {

    /**
     * The creator must read four ints in the order major, minor, patch, build.
     */
    public static final Parcelable.Creator<Version> CREATOR = new unnamed.ParcelableCreator(8);

    public final int major;

    public final int minor;

    public final int patch;

    public final int build;

    public Version(int major, int minor, int patch, int build) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = build;
    }

    /**
     * Parses "major.minor.patch.build", for example "3.1.2.312001". Missing parts count as 0.
     */
    public static Version parse(String text) {
        // Parts beyond the fourth are ignored, and each part is trimmed before it is parsed. A
        // trailing dot adds nothing because String.split drops trailing empty strings, so "1.2."
        // gives Version 1.2.0.0. Empty or non-numeric text such as "" or "1..2" throws
        // NumberFormatException.
        String[] parts = text.split("\\.");
        int[] values = new int[4];
        for (int i = 0; i < parts.length && i < 4; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return new Version(values[0], values[1], values[2], values[3]);
    }

    @Override
    public final int compareTo(Version other) {
        return compareVersions(other);
    }

    public final int compareVersions(Version other) {
        int result;
        if (equals(other)) {
            result = 0;
        } else {
            int thisMajor = this.major;
            int otherMajor = other.major;
            if (thisMajor <= otherMajor) {
                int thisMinor = this.minor;
                int otherMinor = other.minor;
                if (thisMajor != otherMajor || thisMinor <= otherMinor) {
                    int thisPatch = this.patch;
                    int otherPatch = other.patch;
                    if ((thisMajor != otherMajor || thisMinor != otherMinor || thisPatch <= otherPatch) && (thisMajor != otherMajor || thisMinor != otherMinor || thisPatch != otherPatch || this.build <= other.build)) {
                        return -1;
                    }
                }
            }
            result = 1;
        }
        return result;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Version)) {
            return false;
        }
        Version version = (Version) other;
        int otherMajor = version.major;
        if (this.major != otherMajor) {
            return false;
        }
        if (this.minor != version.minor) {
            return false;
        }
        if (this.patch != version.patch) {
            return false;
        }
        return this.build == version.build;
    }

    @Override
    public final int hashCode() {
        // Folds the four parts with multiplier 31, so equal versions hash alike.
        int hash = Integer.hashCode(this.major) * 31;
        int hash1 = (Integer.hashCode(this.minor) + hash) * 31;
        int hash2 = (Integer.hashCode(this.patch) + hash1) * 31;
        return Integer.hashCode(this.build) + hash2;
    }

    @Override
    public final String toString() {
        // parse reads this output back to an equal Version.
        return this.major + "." + this.minor + "." + this.patch + "." + this.build;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeInt(this.patch);
        dest.writeInt(this.build);
    }
}
