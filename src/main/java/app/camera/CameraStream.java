/*
 * A value pair of stream type and name. It is parcelled as two strings, type first, and two
 * streams are equal when both fields match.
 */
package app.camera;

import android.os.Parcel;

import java.util.Objects;

/** One stream of a camera: its logical type and the name the recorder knows it by. */
public final class CameraStream {
    public final StreamType type;
    public final String name;

    public CameraStream(StreamType type, String name) {
        this.type = type;
        this.name = name;
    }

    static CameraStream readFrom(Parcel parcel) {
        // Reads in writeTo's order. An unknown or null type name makes valueOf throw.
        return new CameraStream(StreamType.valueOf(parcel.readString()), parcel.readString());
    }

    void writeTo(Parcel parcel) {
        parcel.writeString(type.name());
        parcel.writeString(name);
    }

    @Override
    public boolean equals(Object other) {
        // The name may be null, and two null names match. The type must not be null, because
        // writeTo and hashCode call its methods.
        return other instanceof CameraStream && ((CameraStream) other).type == type
                && Objects.equals(((CameraStream) other).name, name);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return "CameraStream(type=" + type + ", name=" + name + ")";
    }
}
