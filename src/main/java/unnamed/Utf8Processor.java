/*
 * Abstract base for UTF-8 coding, leaving array and buffer encoding and decoding to subclasses.
 * Its one concrete method, encodeUtf8Safe, writes a CharSequence into a ByteBuffer with absolute
 * puts from the buffer's current position, then moves the position past the bytes written. It
 * copies a leading ASCII run one byte per char and encodes the rest as sequences of one to four
 * bytes. A lone surrogate raises UnpairedSurrogateException, and running out of room becomes an
 * ArrayIndexOutOfBoundsException that names the char that failed.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzrk;

import java.nio.Buffer;
import java.nio.ByteBuffer;

@com.google.android.datatransport.runtime.dagger.Module
public abstract class Utf8Processor {
    public abstract int encodeUtf8Array(CharSequence charSequence, byte[] bytes, int offset, int length);

    public abstract void encodeUtf8Buffer(CharSequence charSequence, ByteBuffer byteBuffer);

    public static void encodeUtf8Safe(CharSequence charSequence, ByteBuffer byteBuffer) {
        int length = charSequence.length();
        int position = byteBuffer.position();
        int index = 0;
        try {
            // Leading ASCII characters map one-to-one to bytes.
            while (index < length) {
                char charAt = charSequence.charAt(index);
                if (charAt >= '\u0080') {
                    break;
                }
                // An absolute put leaves the buffer's position where it was; an index at or past
                // the limit throws IndexOutOfBoundsException, which the catch below handles.
                byteBuffer.put(position + index, (byte) charAt);
                index++;
            }
            // For all-ASCII input the position advances by length and the method returns; "abc"
            // written at position 5 leaves the position at 8.
            if (index == length) {
                ((Buffer) byteBuffer).position(position + index);
                return;
            }
            // From here on, position is the absolute index of the next byte, because one char can
            // take several bytes.
            position += index;
            while (index < length) {
                char c = charSequence.charAt(index);
                if (c < '\u0080') {
                    byteBuffer.put(position, (byte) c);
                } else if (c < '\u0800') {
                    // Chars U+0080 to U+07FF take two bytes; 'é' (U+00E9) gives 0xC3 0xA9.
                    byteBuffer.put(position++, (byte) ((c >>> 6) | 0xc0));
                    byteBuffer.put(position, (byte) ((c & 0x3f) | 0x80));
                } else if (c >= '\ud800' && '\udfff' >= c) {
                    // A high surrogate in the last slot has no partner. A lone low surrogate also
                    // fails the isSurrogatePair check below, which reports the index of the char
                    // after it.
                    if (index + 1 == length) {
                        throw new UnpairedSurrogateException(index, length);
                    }
                    index++;
                    char low = charSequence.charAt(index);
                    if (!Character.isSurrogatePair(c, low)) {
                        throw new UnpairedSurrogateException(index, length);
                    }
                    int codePoint = Character.toCodePoint(c, low);
                    // A supplementary code point takes four bytes; U+1F600 gives F0 9F 98 80.
                    byteBuffer.put(position++, (byte) ((codePoint >>> 18) | 0xf0));
                    byteBuffer.put(position++, (byte) (((codePoint >>> 12) & 0x3f) | 0x80));
                    byteBuffer.put(position++, (byte) (((codePoint >>> 6) & 0x3f) | 0x80));
                    byteBuffer.put(position, (byte) ((codePoint & 0x3f) | 0x80));
                } else {
                    // The remaining BMP chars take three bytes; '€' (U+20AC) gives E2 82 AC.
                    byteBuffer.put(position++, (byte) ((c >>> 12) | 0xe0));
                    byteBuffer.put(position++, (byte) (((c >>> 6) & 0x3f) | 0x80));
                    byteBuffer.put(position, (byte) ((c & 0x3f) | 0x80));
                }
                // Each branch leaves position on its own last byte, so one increment moves it to
                // the next free slot.
                index++;
                position++;
            }
            ((Buffer) byteBuffer).position(position);
        } catch (IndexOutOfBoundsException e) {
            // The buffer's position only moves on success, so byteBuffer.position() is still the
            // start offset. The reported index adds to it the larger of the char index and one
            // past the relative byte offset.
            int badIndex = byteBuffer.position() + Math.max(index, (position - byteBuffer.position()) + 1);
            char charAt = charSequence.charAt(index);
            StringBuilder sb = new StringBuilder(37);
            sb.append("Failed writing ");
            sb.append(charAt);
            sb.append(" at index ");
            sb.append(badIndex);
            throw new ArrayIndexOutOfBoundsException(sb.toString());
        }
    }

    public abstract String decodeUtf8(byte[] bytes, int index, int size) throws zzrk;

    public abstract int encodeUtf8Partial(int state, byte[] bytes, int index, int limit);
}
