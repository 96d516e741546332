/*
 * Builds one carousel cell: this vertical layout holds a highlighted FrameLayout, which holds an
 * inner vertical layout with the image stacked above the title. The adapter's view holder applies
 * sizes, colours and text styling through the getters.
 */
package jp.co.weltalin.android.ads.ui.carousel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.weltalin.android.ads.YJAdColorPalette;

public class CarouselItemView extends LinearLayout {
    public FrameLayout frame;
    public CarouselImageView image;
    public TextView title;

    public CarouselItemView(Context context, YJAdColorPalette palette) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        frame = new FrameLayout(context);
        // The frame, not the whole cell, carries the palette's highlight, and the adapter attaches
        // its click listener to this same frame.
        HighlightHelper.setHighlight(frame, palette.getHighLight());

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        image = new CarouselImageView(context);
        title = new TextView(context);

        linearLayout.addView(image);
        linearLayout.addView(title);
        frame.addView(linearLayout);
        addView(frame);
    }

    public View getFrame() {
        return frame;
    }

    public CarouselImageView getImage() {
        return image;
    }

    public TextView getTitle() {
        return title;
    }
}
