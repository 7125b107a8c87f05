/*
 * Carries the channel list across a Parcel through a typed list that Channel.CREATOR reads back; a
 * null list read from the parcel becomes an empty one.
 */
package sensor

import android.os.Parcel
import android.os.Parcelable
import app.device.Channel

/**
 * The sensor channels of a site (Site.getMetadata()).
 */
class Sensors(@JvmField val channels: List<Channel>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(channels)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Sensors> {
            override fun createFromParcel(source: Parcel) = Sensors(source.createTypedArrayList(Channel.CREATOR).orEmpty())
            override fun newArray(size: Int) = arrayOfNulls<Sensors>(size)
        }
    }
}
