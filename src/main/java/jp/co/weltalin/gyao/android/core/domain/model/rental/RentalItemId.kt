/*
 * Wraps one rental item's string value in a Parcelable data class, written to and read back from a
 * Parcel as a single string.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental

import android.os.Parcel
import android.os.Parcelable

data class RentalItemId(
    val value:String,
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {parcel.writeString(value)}
    override fun describeContents() = 0
    companion object CREATOR: Parcelable.Creator<RentalItemId> {
        /**
         * Throws a NullPointerException if the parcel yields a null string here.
         */
        override fun createFromParcel(parcel: Parcel) = RentalItemId(parcel.readString()!!)
        override fun newArray(size:Int) = arrayOfNulls<RentalItemId>(size)
    }
}
