/*
 * Adds a text block, made of an optional styled header and a body, to a builder. Blocks are
 * separated by a blank line, and each call returns the same builder so calls can be chained.
 */
package jp.co.weltalin.gyao.android.app.ui.extensions

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import androidx.annotation.StyleRes

fun SpannableStringBuilder.appendBlock(
    context: Context,
    @StyleRes style: Int,
    header: String?,
    body: String
): SpannableStringBuilder {
    // An empty body skips the whole block, header included.
    if (body.isEmpty()) {
        return this
    }

    // The separator goes in only when earlier text exists, so the first block starts at the very
    // beginning.
    if (this.isNotEmpty()) {
        this.append("\n\n")
    }

    header?.let {
        val start = this.length
        this.append(it)
        val end = this.length
        // The exclusive flags keep the span on the header only, so text added later is not styled.
        this.setSpan(TextAppearanceSpan(context, style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.append("\n")
    }
    this.append(body)
    return this
}
