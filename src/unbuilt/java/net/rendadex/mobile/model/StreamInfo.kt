/*
 * Pairs a logical stream name with its URL, both optional, and makes the pair both Parcelable and
 * mappable to JSON.
 */
package net.rendadex.mobile.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamInfo(
    val logicalName: String?,
    val streamUrl: String?
) : Parcelable {
  /**
   * False when either value is null or empty, for example a name with an empty URL.
   */
  val isComplete: Boolean
    get() = !logicalName.isNullOrEmpty() && !streamUrl.isNullOrEmpty()

  override fun hashCode(): Int {
    val urlHash = streamUrl?.hashCode() ?: 0
    return (logicalName?.hashCode() ?: 0) and urlHash
  }

  override fun toString(): String {
    return "($logicalName : $streamUrl)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(logicalName)
    dest.writeString(streamUrl)
  }

  override fun describeContents(): Int = 0

  companion object {
    /**
     * Reads the two strings back in the same order that writeToParcel wrote them.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<StreamInfo> = createParcel { StreamInfo(it.readString(), it.readString()) }
  }
}
