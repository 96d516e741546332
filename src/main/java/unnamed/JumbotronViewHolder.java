/*
 * Binds a catalog item to the feature page's jumbotron view. The item is stored in the inherited
 * item field. Its image list, the image loader and its premium-label flag are passed to the view.
 */
package unnamed;

import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter$FeatureViewHolder;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.android.app.view.JumbotronView;

// Holds the jumbotron banner of a feature page.
public final class JumbotronViewHolder extends FeatureAdapter$FeatureViewHolder {
    private final JumbotronView jumbotronView;

    public JumbotronViewHolder(JumbotronView jumbotronView) {
        super(jumbotronView);
        this.jumbotronView = jumbotronView;
    }

    public void bind(CatalogItem catalogItem, ImageLoader imageLoader) {
        item = catalogItem;
        jumbotronView.bind(catalogItem.getImageList(), imageLoader, catalogItem.hasPremiumLabel());
    }
}
