/*
 * Holds one sensor record that Moshi can build from JSON and that can be sent in a Parcel; id and
 * name are required, and the other four fields may be null.
 */
package net.rendadex.mobile.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import common.NamedItem
import parcel.ModelCreator

@JsonClass(generateAdapter = true)
data class Sensor(
    override val id: String,
    override val name: String,
    val cameraId: String?,
    val parentId: String?,
    val address: Int?,
    val imageOffset: Int?
) : Parcelable, NamedItem {
  override fun toString(): String {
    return "Sensor(id=$id, name=$name, cameraId=$cameraId, parentId=$parentId, " +
        "address=$address, imageOffset=$imageOffset)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(name)
    dest.writeString(cameraId)
    dest.writeString(parentId)
    // Each nullable Int is written as a 0/1 presence flag, followed by the value only when it is
    // present, so the reading side must consume the flag first and keep this field order.
    if (address == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(address)
    }
    if (imageOffset == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(imageOffset)
    }
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Sensor> = ModelCreator(28)
  }
}
