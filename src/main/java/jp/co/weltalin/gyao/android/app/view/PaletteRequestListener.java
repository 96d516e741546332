/*
 * Glide listener for bitmap loads that puts the loaded bitmap into a ThumbnailView itself. It then
 * builds a palette in the background and reports the palette's muted colour to the
 * ColorPickListener, or white when no muted colour is found.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PaletteRequestListener implements RequestListener<Bitmap> {
    public final ThumbnailView view;
    public final ThumbnailView.ColorPickListener listener;

    public PaletteRequestListener(ThumbnailView view, ThumbnailView.ColorPickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure its usual way, such as setting its error
        // drawable on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        view.setImageBitmap(resource);
        Palette.from(resource).generate(palette -> listener.onBackgroundColorPicked(palette.getMutedColor(Color.WHITE)));
        // Returning true tells Glide the resource was handled, so Glide does not set it on the
        // target. That is why the bitmap is set on the view above.
        return true;
    }
}
