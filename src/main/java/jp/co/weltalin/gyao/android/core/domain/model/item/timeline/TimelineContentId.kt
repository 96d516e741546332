/*
 * Wraps a timeline content id, which may be null, and makes it Parcelable through its single
 * string field.
 */
package jp.co.weltalin.gyao.android.core.domain.model.item.timeline

import android.os.Parcel
import android.os.Parcelable

data class TimelineContentId(
    val id: String?
): Parcelable{
    companion object CREATOR : Parcelable.Creator<TimelineContentId> {
        override fun createFromParcel(parcel: Parcel): TimelineContentId {
            return TimelineContentId(parcel)
        }

        override fun newArray(size: Int): Array<TimelineContentId?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        val EMPTY = TimelineContentId(null as String?)
    }

    /**
     * Reads back the one string that writeToParcel writes, so a null id comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }
}
