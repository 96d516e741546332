/*
 * Wraps a single VideoView for the feature adapter. bind first records the catalog item in the
 * inherited item field, then asks the VideoView to draw the item, fetching its images with the
 * ImageLoader passed in.
 */
package unnamed;

import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter$FeatureViewHolder;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.android.app.view.VideoView;

// Holds the video row of a feature list item.
public final class ListViewHolder extends FeatureAdapter$FeatureViewHolder {
    private final VideoView videoView;

    public ListViewHolder(VideoView videoView) {
        super(videoView);
        this.videoView = videoView;
    }

    public void bind(CatalogItem catalogItem, ImageLoader imageLoader) {
        item = catalogItem;
        videoView.bind(catalogItem, imageLoader);
    }
}
