/*
 * Reads an InputStream to its end into a byte array, 1 KiB at a time, and leaves the stream open
 * for the caller to close.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class StreamUtils {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
        Charset.forName("UTF-8");
    }

    public static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            // The loop ends only when read returns -1; an IOException from read propagates, and
            // any bytes already read are lost.
            int read = inputStream.read(buffer);
            if (read != -1) {
                byteArrayOutputStream.write(buffer, 0, read);
            } else {
                return byteArrayOutputStream.toByteArray();
            }
        }
    }
}
