/*
 * Carries a channel between Android components as a Parcelable, writing and reading id, name and
 * cameraId in one fixed order, while getId and getName serve the NamedParcelable contract.
 */
package app.device

import android.os.Parcel
import android.os.Parcelable
import app.event.NamedParcelable

/**
 * One searchable channel (sensor) of a site, searched by its [id]; [cameraId] is the camera it
 * belongs to, null or empty when it has none.
 */
class Channel(private val id: String, @JvmField val name: String, @JvmField val cameraId: String?) : NamedParcelable {
    override fun getId() = id

    override fun getName() = name

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(cameraId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Channel> {
            // Reads the fields back in the order writeToParcel wrote them. A null id or name
            // becomes empty, while a null cameraId stays null.
            override fun createFromParcel(source: Parcel) = Channel(source.readString().orEmpty(), source.readString().orEmpty(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<Channel>(size)
        }
    }
}
