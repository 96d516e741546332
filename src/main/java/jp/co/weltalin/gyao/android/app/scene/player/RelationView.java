/*
 * Shows one related item: its title, an optional count with a suffix, and a thumbnail loaded
 * through Volley. The AndroidAnnotations subclass inflates the layout and fills the three view
 * fields; bind may then be called again to reuse the view, and it cancels the earlier image
 * request first.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.value.Relation;
import jp.co.weltalin.gyao.foundation.value.Relation.Item;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_player_relation_item)
public class RelationView extends RelativeLayout {
    @ViewById
    ImageView thumbnail;
    @ViewById
    TextView titleText;
    @ViewById
    TextView subText;

    private ImageContainer imageContainer = null;

    RelationView(final Context context) {
        super(context);
    }

    /**
     * subText must be empty or a whole number that Integer.parseInt accepts; any other text throws
     * NumberFormatException. An empty image URL hides the thumbnail, but a request is still made
     * with that URL.
     */
    public void bind(final Item item, final ImageLoader imageLoader) {
        titleText.setText(item.getTitle());
        subText.setVisibility(item.getSubText().isEmpty() ? GONE : VISIBLE);
        if (!item.getSubText().isEmpty()) {
            subText.setText(formatCount(Integer.parseInt(item.getSubText())));
        }

        final String imageUrl = item.getImageUrl();
        thumbnail.setVisibility(imageUrl.isEmpty() ? GONE : VISIBLE);
        if (imageContainer != null) {
            imageContainer.cancelRequest();
        }
        final ImageLoader.ImageListener listener
                = ImageLoader.getImageListener(thumbnail, R.drawable.thumb_v, R.drawable.thumb_v);
        imageContainer = imageLoader.get(imageUrl, listener);
    }

    /**
     * Formats with grouping separators and a minimum width of three, then appends the suffix
     * string. In a locale that groups with commas, 12345 becomes "12,345" and 7 becomes "  7"
     * before the suffix.
     */
    private String formatCount(final int num) {
        final String watchCountString = getContext().getResources().getString(R.string.watch_count_suffix);
        return String.format("%,3d", num) + watchCountString;
    }
}
