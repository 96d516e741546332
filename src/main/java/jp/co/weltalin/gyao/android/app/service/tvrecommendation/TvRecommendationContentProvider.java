/*
 * openFile hands the caller the read end of a pipe at once, while a new thread fetches the image
 * and writes it into the write end. The caller's reads wait until bytes arrive, and closing the
 * write end ends its stream. getType reports a generic image type for any URI, and the query and
 * write methods return null or zero without looking at their arguments.
 */
package jp.co.weltalin.gyao.android.app.service.tvrecommendation;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Serves the background image of a home-screen recommendation. The launcher reads
 * CONTENT_URI followed by the image's URL; the image is fetched from that URL and streamed
 * through a pipe. Nothing else can be queried or written.
 */
public class TvRecommendationContentProvider extends ContentProvider {

    public static final String AUTHORITY = "jp.co.weltalin.gyao.android.app.recommendation";
    public static final String CONTENT_URI = "content://" + AUTHORITY + "/";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Everything after the slash that ends CONTENT_URI is taken as the URL exactly as written,
        // with no decoding; a URI shorter than the prefix makes substring throw.
        String imageUrl = uri.toString().substring(CONTENT_URI.length());
        try {
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
            // The download runs off the calling thread, so openFile returns before any byte is
            // read; from here the thread alone owns pipe[1].
            new Thread(() -> copy(imageUrl, pipe[1])).start();
            return pipe[0];
        } catch (IOException e) {
            // Only creating the pipe can fail here; a failed download shows up later as an empty
            // or cut-off stream.
            throw new FileNotFoundException(e.getMessage());
        }
    }

    private static void copy(String imageUrl, ParcelFileDescriptor output) {
        // Closing the auto-close stream closes the write end, which is what tells the reader the
        // image is complete; try-with-resources does that on success and on failure alike.
        try (OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(output);
             InputStream in = new URL(imageUrl).openStream()) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream; a count of zero writes nothing and the loop reads
            // again.
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // The launcher shows the recommendation without its background.
        }
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
