/*
 * Builds a Parcelable.Creator from one read lambda; T is reified because arrayOfNulls in newArray
 * needs the element type at run time.
 */
package net.rendadex.mobile.model

import android.os.Parcel
import android.os.Parcelable

/** A Parcelable.Creator of [T] that reads one with [createFromParcel]. */
inline fun <reified T> createParcel(crossinline createFromParcel: (Parcel) -> T?): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T? = createFromParcel(source)
        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
