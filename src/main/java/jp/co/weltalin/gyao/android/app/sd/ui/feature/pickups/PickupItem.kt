/*
 * Holds one pickup entry and makes it Parcelable so it can travel through a Parcel.
 * convertCatalogToPickup copies CatalogItem entries one-for-one, translating each catalog label to
 * the LabelType of the same name. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: label name, the three strings, images, link, then the store flag as a
 * byte.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.pickups

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

/**
 * ピックアップアイテム.
 */
data class PickupItem(
        val labelType: LabelType,
        val title: String,
        // コンテンツ名
        val contentTitle: String,
        val url: String,
        val imageList: Images,
        val linkUlt: LinkUlt,
        val hasStoreLabel: Boolean) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PickupItem> {
            override fun createFromParcel(parcel: Parcel): PickupItem =
                    PickupItem(parcel)

            override fun newArray(size: Int): Array<PickupItem?> =
                    arrayOfNulls(size)
        }

        /**
         * Keeps the catalog's order; an empty catalog gives an empty list. Because the when is an
         * expression without else, adding a constant to CatalogItem.LabelType stops compilation
         * until a branch is added here.
         */
        fun convertCatalogToPickup(catalog: List<CatalogItem>): ArrayList<PickupItem> {
            val list = arrayListOf<PickupItem>()
            for (item in catalog) {
                val type = when (item.labelType) {
                    CatalogItem.LabelType.UPDATE -> LabelType.UPDATE
                    CatalogItem.LabelType.IN_ONE_FELL_SWOOP -> LabelType.IN_ONE_FELL_SWOOP
                    CatalogItem.LabelType.DISTRIBUTION_STARTED -> LabelType.DISTRIBUTION_STARTED
                    CatalogItem.LabelType.LAST_EPISODE -> LabelType.LAST_EPISODE
                    CatalogItem.LabelType.FIRST_FREE_EPISODE -> LabelType.FIRST_FREE_EPISODE
                    CatalogItem.LabelType.NONE -> LabelType.NONE
                }
                list.add(PickupItem(type, item.title, item.contentTitle, item.url, item.imageList, item.linkUlt, item.hasStoreLabel))
            }
            return list
        }

    }

    /**
     * The !! calls throw if a string or parcelable comes back null. LabelType.valueOf throws
     * IllegalArgumentException for a name that is not a constant, so renaming a constant breaks
     * parcels written under the old name.
     */
    constructor(parcel: Parcel) : this(
            LabelType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(Images::class.java.classLoader)!!,
            parcel.readParcelable(LinkUlt::class.java.classLoader)!!,
            parcel.readByte() != 0.toByte())

    /**
     * NONE carries 0, but the adapter hides the label for NONE, so 0 is never passed to
     * setImageResource.
     */
    enum class LabelType(@DrawableRes val res: Int) {
        IN_ONE_FELL_SWOOP(R.drawable.ic_in_out_fell_swoop_label_no_bolder),
        DISTRIBUTION_STARTED(R.drawable.ic_distribution_started_label_no_bolder),
        LAST_EPISODE(R.drawable.ic_last_episode_label_no_bolder),
        UPDATE(R.drawable.ic_update_lable_no_bolder),
        FIRST_FREE_EPISODE(R.drawable.ic_ep1free_lable_no_bolder),
        NONE(0)
    }

    /**
     * The label is written by name, not ordinal, so reordering the enum constants does not change
     * what is read back. The Boolean is stored as 1 or 0, and any nonzero byte reads back as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(labelType.name)
            writeString(title)
            writeString(contentTitle)
            writeString(url)
            writeParcelable(imageList, flags)
            writeParcelable(linkUlt, flags)
            writeByte(if (hasStoreLabel) 1 else 0)
        }
    }

    /**
     * 0 means the flattened contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
