/*
 * Shows one sub-genre program as a list row: title, description, an upcoming start date, the watch
 * toggle, a store label and a thumbnail loaded with Glide. The adapter creates holders through
 * create and calls bind on every rebind. It can later flip the toggle with checkWatchButton or
 * unCheckWatchButton without rebinding. Clicks are not handled here; they are passed back as
 * callbacks carrying the bound program.
 */
package jp.co.weltalin.gyao.android.app.ui.search.genre.sub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.SearchItemViewBinding
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.core.domain.model.label.Label

import org.threeten.bp.OffsetDateTime

/**
 * The constructor is private, so holders can only be built through create, which inflates the
 * binding.
 */
class SubGenreViewHolder private constructor(
    val binding: SearchItemViewBinding
) : RecyclerView.ViewHolder(
    binding.root
) {

    /**
     * Recycled holders keep their old views, so every field, visibility and listener is set again
     * here. The label comes from the caller, not from program.label.
     */
    fun bind(
        program: SubGenreProgram,
        label: Label,
        clickListener: (SubGenreProgram) -> Unit,
        watchButtonClickListener: (SubGenreProgram) -> Unit
    ) {
        binding.titleTextView.text = program.title.value
        binding.descriptionTextView.text = program.longDescription.value

        // The date is shown only when the start date is after the current time. A program starting
        // tomorrow gets formatted text; one that has already started hides the view.
        val time = OffsetDateTime.now()
        val date = program.startDate
        val dateText = if (date.isAfterFrom(time)) {
            date.formatBasedOn(itemView.context, time)
        } else {
            null
        }
        binding.dateTextView.text = dateText
        // GONE rather than INVISIBLE, so a hidden date takes up no space in the row.
        binding.dateTextView.visibility = if (dateText != null) View.VISIBLE else View.GONE

        // Sets the toggle from the model. The two-argument calls below pass an extra true flag
        // that bind does not pass.
        binding.watchButton.setChecked(program.watch)

        binding.storeLabel.visibility = if (label == Label.STORE) View.VISIBLE else View.GONE

        // The listeners are replaced on each bind, so they always carry the program most recently
        // bound to this holder.
        itemView.setOnClickListener { clickListener(program) }
        binding.watchButton.setOnClickListener { watchButtonClickListener(program) }

        // The image is picked by the view's current width. With no match, the coming-soon drawable
        // is shown and any pending Glide load is cleared.
        val image = program.images.findByWidth(binding.imageView.width)
        if (image != null) {
            // A wide image gets the wide background, and it is used both while loading and if the
            // load fails.
            val placeHolder = if (image.isWide) {
                R.drawable.thumbnail_bg_wide
            } else {
                R.drawable.thumbnail_bg
            }
            Glide.with(itemView.context)
                .load(image.url)
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(binding.imageView)
        } else {
            // Clearing stops a Glide load started by an earlier bind from replacing the
            // coming-soon image.
            Glide.with(itemView.context).clear(binding.imageView)
            binding.imageView.setImageResource(R.drawable.img_coming_soon)
        }
    }

    fun checkWatchButton() {
        binding.watchButton.setChecked(
            true,
            true
        )
    }

    fun unCheckWatchButton() {
        binding.watchButton.setChecked(
            false,
            true
        )
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup?): SubGenreViewHolder {
            val binding = SearchItemViewBinding.inflate(
                inflater,
                parent,
                false
            )
            return SubGenreViewHolder(binding)
        }
    }
}
