/*
 * Supplies a file on disk as a Crashlytics file payload, gzip-compressed in memory. getStream
 * opens the file only when the path exists and is a regular file. getFile copies that stream
 * through a GZIPOutputStream into a byte array and builds a payload named by filename. A missing
 * file or any IOException makes getFile return null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public class GzipFileSource implements ReportFileSource {
    @NonNull
    public final File file;
    @NonNull
    public final String filename;
    @NonNull
    public final String key;

    public GzipFileSource(@NonNull String filename, @NonNull String key, @NonNull File file) {
        this.filename = filename;
        this.key = key;
        this.file = file;
    }

    @Override
    @Nullable
    public CrashlyticsReport.FilesPayload.File getFile() {
        // Input is copied in 8 KiB chunks.
        byte[] buffer = new byte[8192];
        byte[] contents = null;
        try (InputStream stream = getStream();
             ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            // With no file the stream is null; try-with-resources skips closing a null resource,
            // and contents stays null, so no payload is built.
            if (stream != null) {
                while (true) {
                    int read = stream.read(buffer);
                    // The buffer is never empty, so read returns -1 at the end of the stream and
                    // never 0.
                    if (read <= 0) {
                        break;
                    }
                    gzip.write(buffer, 0, read);
                }
                // finish writes the gzip trailer before the bytes are taken; the streams only
                // close after this block, so without it the array would lack the compressed tail.
                gzip.finish();
                contents = bytes.toByteArray();
            }
        } catch (IOException e) {
            // Any read or close failure yields no payload.
            contents = null;
        }
        return contents != null
                ? CrashlyticsReport.FilesPayload.File.builder().setContents(contents).setFilename(this.filename).build()
                : null;
    }

    @Override
    @NonNull
    public String getFileName() {
        // Returns key, whereas the payload built in getFile is named by filename.
        return this.key;
    }

    @Override
    @Nullable
    public InputStream getStream() {
        // A directory or an absent path gives null instead of an exception.
        if (this.file.exists() && this.file.isFile()) {
            try {
                return new FileInputStream(this.file);
            } catch (FileNotFoundException e) {
                return null;
            }
        }
        return null;
    }
}
