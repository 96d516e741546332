/*
 * Holds one image variant's pixel size and URL, checks that both sizes are at least 1, and flags
 * wide images. It is passed between Android components by writing and reading width, height and
 * url in that fixed order.
 */
package jp.co.weltalin.gyao.android.core.domain.model.image

import android.os.Parcel
import android.os.Parcelable

data class Image(val width: Int, val height: Int, val url: String) : Parcelable {

    /**
     * Wide means height divided by width is below 0.65625. For example, 1920x1080 gives 0.5625 and
     * is wide, while 640x480 gives 0.75 and is not.
     */
    val isWide: Boolean = (height / width.toFloat()) < 0.65625f

    init {
        require(width >= 1) { "width must be a positive integer, but was $width" }
        require(height >= 1) { "height must be a positive integer, but was $height" }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image =
                Image(parcel)

            override fun newArray(size: Int): Array<Image?> =
                arrayOfNulls(size)
        }
    }

}
