/*
 * Sets Glide defaults so Drawable and Bitmap loads cross-fade in over 500 milliseconds, unless a
 * request sets its own transition.
 */
package jp.co.weltalin.gyao.android.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.module.AppGlideModule

/**
 * The annotation lets Glide's annotation processor find this AppGlideModule and apply
 * applyOptions.
 */
@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultTransitionOptions(
            Drawable::class.java,
            DrawableTransitionOptions.withCrossFade(500)
        ).setDefaultTransitionOptions(
            Bitmap::class.java,
            BitmapTransitionOptions.withCrossFade(500)
        )
    }
}
