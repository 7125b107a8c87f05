/*
 * Carries a local recorder's settings between screens as a Parcelable. writeToParcel writes the
 * six fields in declaration order and CREATOR reads them back in the same order, so the two must
 * change together.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import repository.NvrRepository

/**
 * A local recorder as its settings screen takes it (the "NvrInfo" extra): its local_devices id
 * ([nvrId], 0 for one not stored yet), name, host, port, site and extra.
 */
class NvrInfo(
    var nvrId: Long,
    var name: String?,
    var host: String,
    var port: Int,
    var site: String,
    var extra: String,
) : Parcelable {

    /** The shared repository the recorder is stored through. */
    val repository: NvrRepository
        get() = NvrRepository.shared()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(nvrId)
        dest.writeString(name)
        dest.writeString(host)
        dest.writeInt(port)
        dest.writeString(site)
        dest.writeString(extra)
    }

    companion object CREATOR : Parcelable.Creator<NvrInfo> {
        /**
         * host, site and extra are non-null fields, so their !! holds for any parcel this class
         * wrote; name alone may come back null.
         */
        override fun createFromParcel(source: Parcel) = NvrInfo(
            source.readLong(), source.readString(), source.readString()!!, source.readInt(),
            source.readString()!!, source.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<NvrInfo>(size)
    }
}
