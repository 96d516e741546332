/*
 * Builds and shows the rental top screen as a RecyclerView list of modules. setList takes the
 * fetched CatalogItems, gathers announcement items into one made-up LIST module, moves each
 * header's title and url onto the item after it, appends a fixed genres module and the
 * announcement module, and keeps only the types this adapter displays. getItemViewType reports
 * each item's type ordinal, which onCreateViewHolder maps back to a jumbotron, carousel, genres or
 * info holder. Every holder is bound and disposed through RentalItemViewHolder.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.top

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.sd.ui.feature.CatalogItem
import jp.co.weltalin.gyao.android.app.ui.rental.top.module.RentalItemViewHolder
import jp.co.weltalin.gyao.android.app.ui.rental.top.module.carousel.RentalCarouselViewHolder
import jp.co.weltalin.gyao.android.app.ui.rental.top.module.genres.RentalGenresViewHolder
import jp.co.weltalin.gyao.android.app.ui.rental.top.module.info.RentalInfoViewHolder
import jp.co.weltalin.gyao.android.app.ui.rental.top.module.jumbotron.RentalJumbotronViewHolder
import jp.co.weltalin.gyao.android.core.domain.model.feature.FeatureModule
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

class RentalTopAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows on screen; setList replaces them all, and getItemCount, getItemViewType and
     * onBindViewHolder read them by position.
     */
    private val moduleList: MutableList<CatalogItem> = mutableListOf()

    /**
     * Works on a copy of list, so the caller's list is not modified, and rebuilds moduleList from
     * scratch on each call.
     */
    fun setList(list: List<CatalogItem>) {
        val mutableList = list.toMutableList()
        moduleList.clear()
        // Container row for announcements; its LIST type routes it to RentalInfoViewHolder, and
        // its empty title, url, images and link mean it carries no header data of its own.
        val pickupAnnouncementModule = CatalogItem(
            FeatureModule.Type.ANNOUNCEMENT,
            CatalogItem.Type.LIST,
            CatalogItem.LabelType.NONE,
            "",
            "",
            "",
            null,
            null,
            null,
            "",
            Images(emptyList()),
            LinkUlt("", "", "", emptyMap()),
            false,
            false
        )
        // Announcements are chosen by moduleType, not by type, so an ANNOUNCEMENT item whose type
        // is not LIST is gathered here and also survives the removal below.
        val announcementList = mutableList.filter {
            it.moduleType == FeatureModule.Type.ANNOUNCEMENT
        }
        pickupAnnouncementModule.listPickups = ArrayList(announcementList)
        // Drops every incoming LIST item, so afterwards the only LIST row can be the announcement
        // container added later.
        mutableList.removeAll { it.type == CatalogItem.Type.LIST }

        // A header's title and url are carried over to the module that follows it
        mutableList.forEachIndexed { index, module ->
            if (module.type == CatalogItem.Type.HEADER && index + 1 < mutableList.size) {
                // A HEADER with no item after it carries nothing over. HEADER items stay in the
                // list until the final filter drops them.
                val listPickups = mutableList[index + 1].listPickups
                // The list iterator reads live elements, so a replaced header is seen updated on
                // the next step: for [HEADER "A", HEADER "B", SMALL_CAROUSEL] the second header
                // takes "A" and passes it on, leaving the carousel titled "A".
                mutableList[index + 1] = mutableList[index + 1].copy(
                    title = module.title, url = module.url
                )
                // listPickups is set outside the constructor arguments, so it is saved before copy
                // and put back afterwards to keep the item's pickups.
                mutableList[index + 1].listPickups = listPickups
            }
        }

        // Genres row appended on every call, rendered by RentalGenresViewHolder.
        val pickupModule = CatalogItem(
            FeatureModule.Type.GENRE_LIST,
            CatalogItem.Type.GENRES,
            CatalogItem.LabelType.NONE,
            "",
            "",
            "",
            null,
            null,
            null,
            "",
            Images(emptyList()),
            LinkUlt("", "", "", emptyMap()),
            false,
            false
        )

        // Six fixed TEXT entries with titles only; they are the same whatever list was passed in.
        pickupModule.listPickups = arrayListOf(
            CatalogItem(
                FeatureModule.Type.GENRE,
                CatalogItem.Type.TEXT,
                CatalogItem.LabelType.NONE,
                "テレビ",
                "",
                "",
                null,
                null,
                null,
                "",
                Images(emptyList()),
                LinkUlt("", "", "", emptyMap()),
                false,
                false
            ),
            CatalogItem(
                FeatureModule.Type.GENRE,
                CatalogItem.Type.TEXT,
                CatalogItem.LabelType.NONE,
                "映画",
                "",
                "",
                null,
                null,
                null,
                "",
                Images(emptyList()),
                LinkUlt("", "", "", emptyMap()),
                false,
                false
            ),
            CatalogItem(
                FeatureModule.Type.GENRE,
                CatalogItem.Type.TEXT,
                CatalogItem.LabelType.NONE,
                "ドラマ",
                "",
                "",
                null,
                null,
                null,
                "",
                Images(emptyList()),
                LinkUlt("", "", "", emptyMap()),
                false,
                false
            ),
            CatalogItem(
                FeatureModule.Type.GENRE,
                CatalogItem.Type.TEXT,
                CatalogItem.LabelType.NONE,
                "ドキュメンタリー",
                "",
                "",
                null,
                null,
                null,
                "",
                Images(emptyList()),
                LinkUlt("", "", "", emptyMap()),
                false,
                false
            ),
            CatalogItem(
                FeatureModule.Type.GENRE,
                CatalogItem.Type.TEXT,
                CatalogItem.LabelType.NONE,
                "NYANO",
                "",
                "",
                null,
                null,
                null,
                "",
                Images(emptyList()),
                LinkUlt("", "", "", emptyMap()),
                false,
                false
            ),
            CatalogItem(
                FeatureModule.Type.GENRE,
                CatalogItem.Type.TEXT,
                CatalogItem.LabelType.NONE,
                "I LOVE ANDROID",
                "",
                "",
                null,
                null,
                null,
                "",
                Images(emptyList()),
                LinkUlt("", "", "", emptyMap()),
                false,
                false
            )
        )

        // Adding after the header pass puts the genres row and then the announcements row at the
        // end of the list, in that order.
        mutableList.add(pickupModule)
        mutableList.add(pickupAnnouncementModule)

        // Only these types are shown; HEADER, RANKING_CAROUSEL and any other type are dropped
        // here. Example: [JUMBOTRON, HEADER, SMALL_CAROUSEL, LIST announcement] becomes
        // [JUMBOTRON, SMALL_CAROUSEL, GENRES, LIST], and the LIST row holds that one announcement.
        moduleList.addAll(mutableList.filter {
            it.type == CatalogItem.Type.JUMBOTRON ||
                    it.type == CatalogItem.Type.JUMBOTRON_CAROUSEL ||
                    it.type == CatalogItem.Type.SMALL_CAROUSEL ||
                    it.type == CatalogItem.Type.LARGE_CAROUSEL ||
                    it.type == CatalogItem.Type.GENRES ||
                    it.type == CatalogItem.Type.LIST
        })
        // The whole list is swapped, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the enum ordinal produced by getItemViewType; a value with no matching
        // ordinal makes requireNotNull throw IllegalArgumentException carrying the message.
        return when (requireNotNull(
            CatalogItem.Type.values().find { it.ordinal == viewType }
        ) { "invalid viewType : $viewType" }) {
            // Both jumbotron types share one holder.
            CatalogItem.Type.JUMBOTRON,
            CatalogItem.Type.JUMBOTRON_CAROUSEL -> {
                RentalJumbotronViewHolder.create(LayoutInflater.from(parent.context), parent)
            }
            // These carousel types, and any type reaching the else branch, share the carousel
            // holder.
            CatalogItem.Type.SMALL_CAROUSEL,
            CatalogItem.Type.LARGE_CAROUSEL,
            CatalogItem.Type.RANKING_CAROUSEL -> {
                RentalCarouselViewHolder.create(LayoutInflater.from(parent.context),
                    parent,
                    { })
            }
            CatalogItem.Type.GENRES -> {
                RentalGenresViewHolder.create(LayoutInflater.from(parent.context),
                    parent,
                    {})
            }
            // After setList the only LIST row is the announcement container.
            CatalogItem.Type.LIST -> {
                RentalInfoViewHolder.create(LayoutInflater.from(parent.context),
                    parent,
                    {})
            }
            else -> {
                RentalCarouselViewHolder.create(LayoutInflater.from(parent.context),
                    parent,
                    { })
            }
        }
    }

    override fun getItemCount(): Int {
        return moduleList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The ordinal ties view types to enum order; onCreateViewHolder decodes with the same
        // ordinal, so the two stay in step.
        return moduleList[position].type.ordinal
    }

    /**
     * Casts every holder to RentalItemViewHolder; a holder that is not one would throw
     * ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RentalItemViewHolder).bind(moduleList[position])
    }

    /**
     * dispose runs each time a holder's view leaves the window, such as when it scrolls off
     * screen, not only when it is recycled.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as RentalItemViewHolder).dispose()
    }
}
