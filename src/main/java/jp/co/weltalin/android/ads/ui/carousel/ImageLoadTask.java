/*
 * Downloads one image URL off the main thread and decodes it into a bitmap downsampled toward a
 * given maximum size. doInBackground fetches and decodes the image, and onPostExecute passes the
 * result to the BitmapLoadCallback. It calls onLoadFailed when there is no result or no image, and
 * otherwise calls onBitmapLoaded with the requested URL. setAdapter and setMaxSize must be called
 * before execution, because the decode reads the maximum size.
 */
package jp.co.weltalin.android.ads.ui.carousel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.TrafficStats;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jp.co.weltalin.android.ads.data.AdImage;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

public class ImageLoadTask extends AsyncTask<String, Void, AdImage> {
    public interface BitmapLoadCallback {
        void onBitmapLoaded(String url, Bitmap bitmap);
        void onLoadFailed();
    }

    public BitmapLoadCallback adapter;
    public int maxWidth, maxHeight;


    /**
     * BitmapLoadCallbackを設定する
     * @param adapter adapter
     */
    public void setAdapter(BitmapLoadCallback adapter) {
        this.adapter = adapter;
    }

    public void setMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * doInBackgroundメソッド
     *
     * @see AsyncTask#doInBackground(Object[])
     */
    @Override
    public AdImage doInBackground(String... strings) {
        return loadBitmap(strings[0]);
    }

    @Override
    public void onPostExecute(AdImage adImage) {
        if (adapter == null) {
            return;
        }
        // A null result comes from an exception; a result with no image comes from a non-200
        // response or a body that would not decode.
        if (adImage == null || adImage.getImage() == null) {
            adapter.onLoadFailed();
            return;
        }
        adapter.onBitmapLoaded(adImage.getText(), adImage.getImage());
    }

    public final AdImage loadBitmap(String bitmapUri) {
        InputStream inStream = null;
        Bitmap adBitmap = null;
        HttpURLConnection conn = null;
        // Tags this worker thread's network traffic for TrafficStats accounting.
        TrafficStats.setThreadStatsTag(10001);

        try {
            URL url = new URL(bitmapUri);
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setReadTimeout(20000);
            conn.setConnectTimeout(20000);
            conn.setRequestMethod("GET");
            conn.connect();
            int code = conn.getResponseCode();
            // 200以外の場合は画像なしの結果を返す
            if (code == 200) {
                try {
                    inStream = new BufferedInputStream(conn.getInputStream());
                    // Marks the buffered stream so it can rewind for the full decode after the
                    // bounds pass; reset works only if the bounds pass read within the marked
                    // limit.
                    inStream.mark(1600000);
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the header, giving the image's width and height
                    // without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(inStream, null, options);

                    final int width = options.outWidth, height = options.outHeight;
                    inStream.reset();

                    final BitmapFactory.Options options2 = new BitmapFactory.Options();
                    if (height > maxHeight || width > maxWidth) {
                        // The sample size divides the shorter side by its matching maximum and
                        // rounds down. Example: 800x600 against 233x131 is landscape, so floor(600
                        // / 131) = 4. BitmapFactory treats a result of 0 as 1.
                        options2.inSampleSize = width > height ? (int) Math.floor((float)height / maxHeight) : (int) Math.floor((float)width / maxWidth);
                    } else {
                        options2.inSampleSize = 1;
                    }

                    adBitmap = BitmapFactory.decodeStream(inStream, null, options2);
                } catch (IOException e) {
                    return null;
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException io) {
                    YJAdSdkLog.warn("Failed to close stream");
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Reached for any response code. The URL is stored as the text so the callback can report
        // which image this was.
        AdImage obj = new AdImage();
        obj.setImage(adBitmap);
        obj.setText(bitmapUri);
        return obj;
    }
}
