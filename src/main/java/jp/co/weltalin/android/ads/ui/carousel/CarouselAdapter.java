/*
 * Binds a list of ad items into fixed-size carousel cells whose dimensions scale with the parent
 * width against a 320-pixel base. Each cell shows a title taken from the item's caption, shrunk
 * until it fits. It also shows an image whose URL is the item's getTitle value; the image comes
 * from an in-memory LRU cache or is fetched by CarouselImageView, whose completion callback fills
 * the cache and notifies the CarouselListener. Attached view holders are tracked so reloadImages
 * can retry cells whose images did not finish loading. The scale field is set when holders are
 * created and is read by the holder constructor and during binding.
 */
package jp.co.weltalin.android.ads.ui.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.ads.YJAdColorPalette;
import jp.co.weltalin.android.ads.data.AdTexts;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.ItemViewHolder> {
    public LruCache<String, Bitmap> bitmapCache;
    public Context context;
    public float scale;

    /**
     * 親にフィードバックする為のインターフェイス
     */
    public interface CarouselListener {
        /**
         * 画像のダウンロードが完了した
         * @param position （0..n）　ダウンロードが完了した画像が表示されているitemの位置を返す
         */
        void onImageLoaded(int position);

        /**
         * リサイクラビューのアイテムがクリックされた
         * @param position item位置
         */
        void onItemClick(int position);
    }
    public CarouselListener listener;
    public List<AdTexts> items;
    /**
     * スタイルを切り替えるためのオブジェクト
     */
    public YJAdColorPalette palette;
    /**
     * Holds the holders currently attached to the window; the attach and detach callbacks add and
     * remove them, and reloadImages walks only these.
     */
    public List<ItemViewHolder> holders = new ArrayList<>();

    public CarouselAdapter(Context context, List<AdTexts> items, YJAdColorPalette palette, int cacheSize) {
        this.context = context;
        this.items = items;
        this.palette = palette;
        // Keyed by image URL. sizeOf returns the bitmap's byte count, so the cacheSize given to
        // the constructor is a budget in bytes.
        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            public int sizeOf(@NonNull String key, @NonNull Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public void setListener(CarouselListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holders != null) {
            holders.remove(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holders != null) {
            holders.add(holder);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * スタイル設定を更新するためのメソッド
     */
    public void setPalette(YJAdColorPalette palette) {
        this.palette = palette;
    }

    /**
     * 未ダウンロードのセルについて、画像のダウンロードを再開する
     */
    public void reloadImages() {
        for (ItemViewHolder holder : holders) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // As in onBindViewHolder, the item's getTitle value is the image URL. Only holders not
            // marked loaded are retried, and load itself ignores the call while a download is
            // still running.
            String url = items.get(position).getTitle();
            if (!holder.image.isLoaded()) {
                holder.image.load(url, position, palette, imageListener);
            }
        }
    }

    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Scale must be set before the holder is built, because the ItemViewHolder constructor
        // sizes the frame, image and border from it. Example: a parent 480 pixels wide gives 1.5.
        scale = computeScale(parent.getWidth());
        CarouselItemView itemLayout = new CarouselItemView(context, palette);
        final ItemViewHolder viewHolder = new ItemViewHolder(itemLayout);
        viewHolder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(viewHolder.getAdapterPosition());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Clearing the loaded flag first makes a recycled holder count as unloaded until the image
        // for this binding is set.
        holder.image.resetLoaded();
        AdTexts item = items.get(position);

        // title
        String title = item.getCaption();
        // Titles are cut to their first 18 chars before they are measured.
        if (title.length() > 18) {
            title = title.substring(0, 18);
        }
        holder.title.setText(title);

        // テキストの幅が表示領域を超えない様にsizeを調整
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12f);
        // Starting from 12 px, the size drops one pixel at a time until the measured width is
        // below the layout width (213, set by the holder). Measurement ignores the view's scaleX,
        // so the comparison is in unscaled pixels. Empty text, or a layout width that is not
        // positive such as WRAP_CONTENT, skips the shrinking.
        float textWidth = holder.title.getPaint().measureText(title);
        float maxWidth = holder.title.getLayoutParams().width;
        if (textWidth > 0 && maxWidth > 0) {
            while (textWidth >= maxWidth) {
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.title.getTextSize() - 1);
                textWidth = holder.title.getPaint().measureText(title);
            }
        }

        // image
        final String adImageUrl = item.getTitle();
        // A cache hit shows the bitmap at once. A miss starts a download for this position, which
        // reports back through imageListener.
        Bitmap bitmap = bitmapCache.get(adImageUrl);
        if (bitmap != null) {
            holder.image.setImageBitmap(bitmap);
        } else {
            holder.image.load(adImageUrl, position, palette, imageListener);
        }

        // フレームと画像取り巻く部分の間隔調整
        int marginPx = toScaledPixels(6, scale);
        // Outer edges get the full margin and inner edges get half, so two neighbouring cells add
        // up to one full margin. Example: scale 1.0 gives 6 px, so the first cell pads 6 on the
        // left and 3 on the right. A list with one item takes the first branch.
        if (position == 0) {
            holder.itemView.setPadding(marginPx, marginPx, marginPx / 2, 0);
        } else if (position == items.size() - 1) {
            holder.itemView.setPadding(marginPx / 2, marginPx, marginPx, 0);
        } else {
            holder.itemView.setPadding(marginPx / 2, marginPx, marginPx / 2, 0);
        }

        // 文字のベースラインを調整
        Paint.FontMetrics fontMetrics = holder.title.getPaint().getFontMetrics();
        float ascent = fontMetrics.ascent;
        float top = fontMetrics.top;
        holder.title.setPadding(0, Math.round(top - ascent), 0, 0);
    }

    /**
     * 親ビューの横幅に応じた拡大率を計算する。
     * 基準となる横幅を320とする。
     * @param screenDpWidth 親ビューの横幅
     * @return 拡大率
     */
    public final float computeScale(int screenDpWidth) {
        // Example: 640 / 320 = 2.0. A zero width, as before the parent has been laid out, gives 0.
        return screenDpWidth / 320.0f;
    }

    /**
     * 引数のピクセル数を拡大率に応じて変換する。
     * @param defaultPixels 値
     * @param scale 拡大率
     * @return 変換後の値
     */
    public final int toScaledPixels(int defaultPixels, float scale) {
        // Rounds up, so 6 px at scale 1.125 becomes 7, not 6.
        return (int) Math.ceil(defaultPixels * scale);
    }

    /**
     * 画像のダウンロードが完了した時の処理
     * ダウンロードが完了した画像位置を親クラスにフィードバック
     */
    public CarouselImageView.ImageLoadedListener imageListener = new CarouselImageView.ImageLoadedListener() {
        @Override
        public void onLoaded(int position, String imageUrl, Bitmap bitmap) {
            // A failed load arrives with a null url and bitmap; nothing is cached, but the
            // listener is still told the position. The listener field is read once into a local
            // before the null check.
            if (bitmapCache != null && !TextUtils.isEmpty(imageUrl) && bitmap != null) {
                bitmapCache.put(imageUrl, bitmap);
            }
            CarouselListener ref = listener;
            if (ref != null) {
                ref.onImageLoaded(position);
            }
        }
    };

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View frame;
        public CarouselImageView image;
        public TextView title;

        /**
         * Runs inside onCreateViewHolder after scale has been set. Example at scale 2.0: the frame
         * is 466x314, the image is 466x262, and the image's bottom margin is 12 + (24 - 12) / 2 =
         * 18.
         */
        public ItemViewHolder(@NonNull CarouselItemView itemView) {
            super(itemView);
            frame = itemView.getFrame();
            image = itemView.getImage();
            title = itemView.getTitle();
            frame.setBackgroundColor(palette.getBackground());

            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                toScaledPixels(233, scale),
                toScaledPixels(157, scale)
            );
            frame.setLayoutParams(frameParams);

            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                toScaledPixels(233, scale),
                toScaledPixels(131, scale)
            );
            // タイトルの拡大で増える高さの半分を下マージンに加える
            int margin = toScaledPixels(6, scale) + (toScaledPixels(12, scale) - 12) / 2;
            imageParams.setMargins(0, 0, 0, margin);
            image.setLayoutParams(imageParams);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setPadding(1, 1, 1, 1);
            GradientDrawable background = new GradientDrawable();
            background.setStroke(toScaledPixels(1, scale), palette.getBorder());
            image.setBackground(background);

            float textSize = 12f;
            // The title has a fixed width of 213 px and is enlarged with setScaleX and setScaleY
            // instead; onBindViewHolder shrinks the text to fit this unscaled width.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(213, LinearLayout.LayoutParams.WRAP_CONTENT);
            title.setLayoutParams(titleParams);
            title.setLineSpacing(textSize, 0);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            title.setTypeface(Typeface.SANS_SERIF);
            title.setBackgroundColor(palette.getBackground());
            title.setTextColor(palette.getTitle());
            title.setMaxLines(1);
            title.setScaleX(scale);
            title.setScaleY(scale);
        }
    }
}
