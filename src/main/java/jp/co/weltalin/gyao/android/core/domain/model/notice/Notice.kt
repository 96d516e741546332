/*
 * Holds a notice's id, title texts, URLs and display window, and implements Parcelable by hand.
 * writeToParcel and CREATOR.createFromParcel must handle fields in the same order. Both dates
 * cross the parcel as strings rather than as objects.
 */
package jp.co.weltalin.gyao.android.core.domain.model.notice

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

data class Notice(
    val id: Int,
    val title: String,
    val subTitle: String,
    val url: String,
    val imageUrl: String,
    val startDate: OffsetDateTime,
    val endDate: OffsetDateTime
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(url)
        parcel.writeString(imageUrl)
        // OffsetDateTime.toString produces ISO-8601 text with an offset, which ISO_DATE_TIME
        // parses back on read.
        parcel.writeString(startDate.toString())
        parcel.writeString(endDate.toString())
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notice> = object : Parcelable.Creator<Notice> {
        // Fields are read in the exact write order. The !! asserts throw if a string field comes
        // back null.
        override fun createFromParcel(parcel: Parcel): Notice = Notice(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            OffsetDateTime.parse(parcel.readString(), DateTimeFormatter.ISO_DATE_TIME),
            OffsetDateTime.parse(parcel.readString(), DateTimeFormatter.ISO_DATE_TIME)
        )

        override fun newArray(size: Int): Array<Notice?> = arrayOfNulls(size)
        }
    }
}
