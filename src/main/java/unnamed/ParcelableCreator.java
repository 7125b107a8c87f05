package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import app.event.Version;

/**
 * The Parcelable.Creator shared by several parcelable classes; kind selects the class. Each kind
 * reads the fields back in the order its class writes them.
 */
public final class ParcelableCreator implements Parcelable.Creator {

    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (kind) {
            case 8:
                return new Version(source.readInt(), source.readInt(), source.readInt(), source.readInt());
            default:
                throw new IllegalStateException("No parcelable of kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 8:
                return new Version[size];
            default:
                throw new IllegalStateException("No parcelable of kind " + kind);
        }
    }
}
