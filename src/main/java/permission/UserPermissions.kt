/*
 * Holds what the user may do and carries it across a Parcel. writeToParcel writes the tags, then
 * the number of cameras, then each camera id followed by its grant list. CREATOR reads them back
 * in exactly that order, so the two must change together. Permission checks go through isAllowed.
 */
package permission

import android.os.Parcel
import android.os.Parcelable

/**
 * What the signed-in user may do on a site: [tags] are site-wide permissions ("VIDEO_SEARCH"),
 * [cameraPermissions] the permissions granted per camera id ("ControlPtz", "SetPtzPresets").
 */
class UserPermissions(
    @JvmField val tags: Set<String>,
    @JvmField val cameraPermissions: Map<String, Set<String>>,
) : Parcelable {

    /**
     * Looks only at the site-wide tags; per-camera grants play no part.
     */
    fun contains(permission: String): Boolean = permission in tags

    /** A site-wide grant covers every camera; otherwise the camera's own grants decide. */
    fun isAllowed(permission: String, cameraId: String): Boolean =
        contains(permission) || cameraPermissions[cameraId]?.contains(permission) == true

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(tags.toList())
        dest.writeInt(cameraPermissions.size)
        for ((cameraId, granted) in cameraPermissions) {
            dest.writeString(cameraId)
            dest.writeStringList(granted.toList())
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserPermissions> {
            override fun createFromParcel(source: Parcel): UserPermissions {
                // A null list from the parcel is read as empty.
                val tags = source.createStringArrayList().orEmpty().toSet()
                val cameras = LinkedHashMap<String, Set<String>>()
                // The count written before the pairs decides how many id/list pairs are read;
                // LinkedHashMap keeps them in the order they were written.
                repeat(source.readInt()) {
                    val cameraId = source.readString().orEmpty()
                    cameras[cameraId] = source.createStringArrayList().orEmpty().toSet()
                }
                return UserPermissions(tags, cameras)
            }

            override fun newArray(size: Int) = arrayOfNulls<UserPermissions>(size)
        }
    }
}
