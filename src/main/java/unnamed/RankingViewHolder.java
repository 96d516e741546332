/*
 * A numbered row holder with two bind paths. A ranked program is kept for program(), while a
 * catalog item goes into the inherited item field. Both paths give the view a title, images and a
 * premium flag, and the program path passes an empty subtext.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.Collections;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter$FeatureViewHolder;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.android.app.view.NumberedView;
import jp.co.weltalin.gyao.foundation.value.Program;

// Holds a numbered row: a ranked program, whose rank shows in the label under the "all" filter,
// or a ranking item of a feature page.
public final class RankingViewHolder extends FeatureAdapter$FeatureViewHolder {
    private final NumberedView numberedView;
    private Program program;

    public RankingViewHolder(NumberedView numberedView) {
        super(numberedView);
        this.numberedView = numberedView;
    }

    public void bind(int position, Program program, boolean isAllFilter, ImageLoader imageLoader) {
        this.program = program;
        // Here the premium mark depends only on the program (no free videos, some premium ones),
        // not on whether the user is a member.
        numberedView.bind(program.getTitle(), "", program.getImageList(), false,
                !program.hasFreeVideos() && program.hasPremiumGyaoVideos(), imageLoader);
        if (isAllFilter) {
            TextView label = (TextView) numberedView.findViewById(R.id.label);
            // The label shows the 1-based rank, so position 0 shows 1 and position 9 shows 10.
            label.setText(String.valueOf(position + 1));
            label.setVisibility(View.VISIBLE);
        }
    }

    public void bind(CatalogItem catalogItem, ImageLoader imageLoader) {
        item = catalogItem;
        // A null image list becomes an empty list before it reaches the view.
        numberedView.bind(catalogItem.getTitle(), catalogItem.getSubText(),
                catalogItem.getImageList() == null ? Collections.emptyList() : catalogItem.getImageList(),
                false, catalogItem.hasPremiumLabel(), imageLoader);
    }

    public View clickableView() {
        return numberedView;
    }

    public Program program() {
        // Set only by the program bind; the catalog bind does not change it.
        return program;
    }
}
