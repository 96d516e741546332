package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.io.EOFException;
import java.io.IOException;

public final class OggPageHeader {
    /**
     * Read as an unsigned big-endian int. "OggS" begins below 0x80, so the value is positive and
     * compares equal to the long read.
     */
    public static final int CAPTURE_PATTERN = Util.getIntegerCodeForString("OggS");

    /**
     * Fixed header bytes: 4 pattern + 1 revision + 1 type + 8 granule + 4 serial + 4 sequence + 4
     * checksum + 1 segment count = 27.
     */
    private static final int EMPTY_PAGE_HEADER_SIZE = 27;
    /**
     * The segment count is one unsigned byte, so at most 255 lace values. Scratch also holds the
     * 27 fixed bytes.
     */
    private static final int MAX_SEGMENT_COUNT = 255;

    public int type;
    public long granulePosition;
    public int pageSegmentCount;
    public int bodySize;
    public int headerSize;
    /**
     * Entries at or beyond pageSegmentCount keep values from earlier pages, because reset does not
     * clear them.
     */
    public final int[] laceValues = new int[MAX_SEGMENT_COUNT];

    public final ParsableByteArray scratch = new ParsableByteArray(MAX_SEGMENT_COUNT);

    /**
     * Resets all page header fields to zero.
     */
    public void reset() {
        type = 0;
        granulePosition = 0;
        pageSegmentCount = 0;
        headerSize = 0;
        bodySize = 0;
    }

    /**
     * Peeks an Ogg page header and updates this {@link OggPageHeader}.
     *
     * @param input      The {@link ExtractorInput} to read from.
     * @param quiet      Whether to return {@code false} rather than throwing an exception if the data
     *                   cannot be peeked fully or the header is invalid.
     * @return {@code true} if the read was successful. The read will fail if the end of the input is
     * encountered without reading data.
     * @throws IOException   If reading data fails or the stream is invalid.
     * @throws InterruptedException If the thread is interrupted.
     */
    public boolean populate(ExtractorInput input, boolean quiet)
            throws IOException, InterruptedException {
        // Rewinds scratch so reads start at the header's first byte.
        scratch.reset(0);
        reset();

        // With an unknown length, the check is skipped and peekFully decides.
        boolean hasEnoughBytes = input.getLength() == C.LENGTH_UNSET
                || (input.getLength() - input.getPeekPosition()) >= EMPTY_PAGE_HEADER_SIZE;
        // Returns false only if end of input is hit before any byte. A partial header throws
        // EOFException.
        if (!hasEnoughBytes || !input.peekFully(scratch.getData(), 0, EMPTY_PAGE_HEADER_SIZE, true)) {
            if (quiet) {
                return false;
            }
            throw new EOFException();
        }

        long pageHeaderCapturePattern = scratch.readUnsignedInt();
        // Only peeks happen here, so the input position is unchanged on every outcome.
        if (pageHeaderCapturePattern != CAPTURE_PATTERN) {
            if (quiet) {
                return false;
            }
            throw new ParserException("expected OggS capture pattern at begin of page");
        }

        int revision = scratch.readUnsignedByte();
        if (revision != 0) {
            if (quiet) {
                return false;
            }
            throw new ParserException("unsupported bit stream revision");
        }

        type = scratch.readUnsignedByte();
        granulePosition = scratch.readLittleEndianLong();
        // Stream serial number, page sequence number and checksum are skipped.
        scratch.readLittleEndianUnsignedInt();
        scratch.readLittleEndianUnsignedInt();
        scratch.readLittleEndianUnsignedInt();
        pageSegmentCount = scratch.readUnsignedByte();
        // Example: 3 segments give a 30-byte header.
        headerSize = EMPTY_PAGE_HEADER_SIZE + pageSegmentCount;

        // Calculate the total size of the lacing values for the segment table.
        scratch.reset(0);
        // Continues peeking after the 27 bytes already peeked. A short segment table throws even
        // when quiet.
        input.peekFully(scratch.getData(), 0, pageSegmentCount);
        for (int i = 0; i < pageSegmentCount; i++) {
            laceValues[i] = scratch.readUnsignedByte();
            // Example: lace values 255, 255, 10 give 520. The largest possible body is 255 × 255 =
            // 65025.
            bodySize += laceValues[i];
        }

        return true;
    }
}
