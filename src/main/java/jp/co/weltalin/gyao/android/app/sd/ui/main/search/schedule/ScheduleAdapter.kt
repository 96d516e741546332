/*
 * Shows coming-soon items in a RecyclerView with one ComingsoonItemViewBinding per row. Row,
 * watch-button and login taps are reported through open no-op hooks that a subclass overrides.
 * setList copies the given list and redraws every row. The watch button's path depends on
 * AuthManager.isLogin: a logged-in user gets a local checkbox toggle followed by
 * onWatchButtonClicked, while anyone else goes to onLoginButtonClicked with no toggle.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.databinding.ComingsoonItemViewBinding
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonItem

import org.threeten.bp.OffsetDateTime

open class ScheduleAdapter(val authManager: AuthManager) : RecyclerView.Adapter<ScheduleAdapter.ComingSoonItemViewHolder>() {

    /**
     * The private constructor forces creation through create, which inflates with attachToRoot
     * false as RecyclerView requires.
     */
    class ComingSoonItemViewHolder private constructor(internal val binding: ComingsoonItemViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ComingSoonItem) {
            binding.titleTextView.text = item.title
            binding.descriptionTextView.text = item.subTitle
            // formatBasedOn formats startDate relative to the current time; when it returns null,
            // a fixed fallback text is shown instead.
            binding.dateTextView.text = item.startDate.formatBasedOn(binding.root.context, OffsetDateTime.now())
                ?: "\u8fd1\u65e5\u914d\u4fe1"

            // Visibility and checked state are set on every bind, because a recycled holder may
            // still carry them from another item.
            binding.watchButton.visibility = View.VISIBLE
            binding.watchButton.setChecked(item.isWatch)

            val imageView = binding.imageView
            // The image is chosen by the view's current width, which is 0 until the view has been
            // laid out.
            val image = item.images.findByWidth(imageView.width)
            if (image != null) {
                // The same drawable serves as both the placeholder and the error image, picked by
                // whether the chosen image is wide.
                val placeholderDrawableId = if (image.isWide) R.drawable.thumbnail_bg_wide else R.drawable.thumbnail_bg
                Glide.with(binding.root.context)
                    .load(image.url)
                    .placeholder(placeholderDrawableId)
                    .error(placeholderDrawableId)
                    .into(imageView)
            } else {
                // Clearing cancels any Glide load still pending on the recycled view, so it cannot
                // later overwrite the fallback image.
                Glide.with(binding.root.context).clear(imageView)
                imageView.setImageResource(R.drawable.img_coming_soon)
            }
        }

        companion object {

            fun create(inflater: LayoutInflater, parent: ViewGroup): ComingSoonItemViewHolder {
                val binding = ComingsoonItemViewBinding.inflate(inflater, parent, false)
                return ComingSoonItemViewHolder(binding)
            }
        }
    }

    private var items: List<ComingSoonItem> = ArrayList()

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<ComingSoonItem>) {
        // Copying the list means later changes to the caller's list do not reach the adapter until
        // setList is called again.
        items = list.toMutableList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ComingSoonItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)

        // The click reads items at the position captured when the row was bound, not at the
        // holder's current position.
        holder.itemView.setOnClickListener {
            onItemClicked(items[position])
        }
        // The login branch uses the item captured at bind, while toggleFavorite looks the item up
        // again by position.
        holder.binding.watchButton.setOnClickListener {
            if (authManager.isLogin()) {
                toggleFavorite(holder, position)
            } else {
                onLoginButtonClicked(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComingSoonItemViewHolder = ComingSoonItemViewHolder.create(LayoutInflater.from(parent.context), parent)

    private fun toggleFavorite(holder: ComingSoonItemViewHolder, position: Int) {
        // The checkbox flips before the hook runs, so onWatchButtonClicked sees the button already
        // in its new state; item.isWatch itself is not changed here.
        holder.binding.watchButton.toggle()
        val item = items[position]
        onWatchButtonClicked(item)
    }

    /**
     * These hooks do nothing by default; a subclass overrides them to react to taps.
     */
    open fun onItemClicked(item: ComingSoonItem) {}

    open fun onWatchButtonClicked(item: ComingSoonItem) {}

    open fun onLoginButtonClicked(item: ComingSoonItem) {}
}
