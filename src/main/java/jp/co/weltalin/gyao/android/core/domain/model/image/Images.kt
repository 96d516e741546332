/*
 * Holds a set of image variants and picks the one best suited to a target size in pixels. findBy
 * decides whether width or height should drive the choice. findByWidth or findByHeight then sorts
 * a copy by that dimension and returns the smallest variant that reaches the target, falling back
 * to the largest. The list is parcelled as a typed list of Image.
 */
package jp.co.weltalin.gyao.android.core.domain.model.image

import android.os.Parcel
import android.os.Parcelable

data class Images(
        // Immutable or R/O list.
        val value: List<Image>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Image.CREATOR)!!
    )

    fun findBy(widthPixels: Int, heightPixels: Int): Image? =
            if (value.isEmpty())
                null
            else
                if (heightPixels == 0
                        || (widthPixels != 0
                                && widthPixels >= (value[0].width * heightPixels).toFloat() / value[0].height))
                    findByWidth(widthPixels)
                else
                    findByHeight(heightPixels)

    fun findByHeight(heightPixels: Int): Image? =
            if (value.isEmpty())
                null
            else {
                val sorted = value.sortedWith(HeightComparator)
                sorted.find {
                    it.height >= heightPixels
                } ?: sorted.last()
            }

    fun findByWidth(widthPixels: Int): Image? =
            if (value.isEmpty())
                null
            else {
                val sorted = value.sortedWith(WidthComparator)
                sorted.find {
                    it.width >= widthPixels
                } ?: sorted.last()
            }

    fun isEmpty(): Boolean =
        value.isEmpty()

    object WidthComparator : Comparator<Image> {
        override fun compare(a: Image, b: Image): Int =
            compareValues(a.width, b.width)
    }

    object HeightComparator : Comparator<Image> {
        override fun compare(a: Image, b: Image): Int =
                compareValues(a.height, b.height)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Images> {
            override fun createFromParcel(parcel: Parcel): Images =
                Images(parcel)

            override fun newArray(size: Int): Array<Images?> =
                arrayOfNulls(size)
        }
    }

}
