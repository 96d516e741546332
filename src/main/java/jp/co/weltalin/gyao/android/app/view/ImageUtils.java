package jp.co.weltalin.gyao.android.app.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.core.domain.model.image.Image;
import jp.co.weltalin.gyao.android.core.domain.model.image.Images;

/**
 * Loads the image of a set that best fits the view it goes into, with the thumbnail placeholder
 * while it loads and when it fails.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    @NonNull
    public static ImageRequest loadImages(@NonNull Images images) {
        return new ImageRequest(images);
    }

    public static final class ImageRequest {
        private final Images images;
        @Nullable
        private RequestListener<Bitmap> listener;

        ImageRequest(@NonNull Images images) {
            this.images = images;
        }

        @NonNull
        public ImageRequest addListener(@NonNull RequestListener<Bitmap> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Picks the image by the view's measured size, so it must run after the view is measured.
         */
        public void into(@NonNull ImageView view) {
            Image image = images.findBy(view.getWidth(), view.getHeight());
            if (image == null) {
                view.setImageResource(R.drawable.thumbnail_bg);
                return;
            }
            RequestBuilder request = Glide.with(view.getContext().getApplicationContext())
                    .asBitmap()
                    .load(image.getUrl())
                    .placeholder(R.drawable.thumbnail_bg)
                    .error(R.drawable.thumbnail_bg);
            if (listener != null) {
                request.addListener(listener);
            }
            request.into(view);
        }
    }
}
