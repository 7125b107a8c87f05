/*
 * Combines Named and Parcelable and adds one string accessor, getId.
 */
package app.event;

import android.os.Parcelable;

public interface NamedParcelable extends Named, Parcelable {

    String getId();

}
