/*
 * Decompresses gzip data held entirely in memory, either to raw bytes or to a string in a named
 * charset.
 */
package jp.co.weltalin.gyao.foundation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtil {
    private static final int BUF_SIZE = 8 * 1024; // 8KB
    public static String gunzipString(byte[] bytes, String charsetName) throws IOException {
        // An unknown charset name throws UnsupportedEncodingException, which is an IOException.
        return new String(gunzipBytes(bytes), charsetName);
    }
    public static byte[] gunzipBytes(byte[] bytes) throws IOException {
        // Both streams are closed by try-with-resources, even when reading throws.
        try (final GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            try (final ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                final byte[] buf = new byte[BUF_SIZE];
                while (true) {
                    // Reads in 8 KB chunks until read returns a negative count, and each time
                    // appends exactly the number of bytes read.
                    final int size = gzipInputStream.read(buf);
                    if (size < 0) {
                        break;
                    }
                    out.write(buf, 0, size);
                }
                return out.toByteArray();
            }
        }
    }
}
