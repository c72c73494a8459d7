package app.download;

import java.util.Arrays;

/**
 * Incremental parser for one ZIP local file header that may arrive split across calls; state
 * persists until toEntry() sees a complete header.
 */
public final class ZipLocalHeaderParser {
    /**
     * Compared against the first four buffered bytes read as an unsigned little-endian 32-bit
     * value.
     */
    private static final long ZIP_LOCAL_FILE_HEADER_SIG = 67324752;
    private static final int ZIP_LOCAL_HEADER_FILE_NAME_LENGTH_OFFSET = 26;
    private static final int ZIP_LOCAL_HEADER_FILE_NAME_OFFSET = 30;
    private static final int ZIP_LOCAL_HEADER_EXTRA_LENGTH_OFFSET = 28;
    private static final int ZIP_LOCAL_HEADER_COMPRESSION_METHOD_OFFSET = 8;
    private static final int ZIP_LOCAL_HEADER_COMPRESSED_SIZE_OFFSET = 18;

    public byte[] buffer = new byte[4096];

    public int filled = 0; // Number of bytes buffered so far
    public int nameLength = -1;
    public long signature = -1;
    public boolean invalid = false;
    public int headerEnd = 30; // Total header length; 30 until the fixed part has been parsed
    public long compressedSize = -1;
    public int compressionMethod = -1;
    public String fileName = null;

    /**
     * Returns bytes taken from data, or -1 when the input ran out before the header completed; in
     * that case everything offered was buffered and the next call continues from there.
     */
    public final int parse(byte[] data, int offset, int length) {
        // Read fixed header part (first 30 bytes)
        int consumed = fillBuffer(ZIP_LOCAL_HEADER_FILE_NAME_OFFSET, offset, length, data);
        if (consumed == -1) {
            return -1;
        }

        // First time pass, parse fixed part
        if (this.signature == -1) {
            // Signature -1 marks that the fixed part has not been decoded yet, so this block runs
            // once per header.
            this.signature = LittleEndianReader.readUInt32(0, this.buffer);
            if (this.signature != ZIP_LOCAL_FILE_HEADER_SIG) {
                // An invalid signature leaves headerEnd at 30, so only the fixed part is buffered
                // and no name is extracted.
                this.invalid = true;
            } else {
                this.invalid = false;
                this.compressedSize = LittleEndianReader.readUInt32(ZIP_LOCAL_HEADER_COMPRESSED_SIZE_OFFSET, this.buffer);
                this.compressionMethod = LittleEndianReader.readUInt16(ZIP_LOCAL_HEADER_COMPRESSION_METHOD_OFFSET, this.buffer);
                this.nameLength = LittleEndianReader.readUInt16(ZIP_LOCAL_HEADER_FILE_NAME_LENGTH_OFFSET, this.buffer);

                int extraLength = LittleEndianReader.readUInt16(ZIP_LOCAL_HEADER_EXTRA_LENGTH_OFFSET, this.buffer);

                // Total header length including variable fields
                this.headerEnd = ZIP_LOCAL_HEADER_FILE_NAME_OFFSET + this.nameLength + extraLength;

                // Ensure buffer is large enough for the full header
                int currentBufferLen = this.buffer.length;
                if (currentBufferLen < this.headerEnd) {
                    // Doubling from 4096 keeps the buffer a power-of-two multiple; the largest
                    // header is 30 + 65535 + 65535 bytes.
                    do {
                        currentBufferLen *= 2;
                    } while (currentBufferLen < this.headerEnd);
                    this.buffer = Arrays.copyOf(this.buffer, currentBufferLen);
                }
            }
        }

        // Read remaining header variable parts (file name, extra field)
        int rem_consumed = fillBuffer(this.headerEnd, offset + consumed, length - consumed, data);
        if (rem_consumed == -1) {
            return -1;
        }

        consumed += rem_consumed;

        // Extract filename if not already done
        if (!this.invalid && this.fileName == null) {
            // Decoded with the platform default charset.
            this.fileName = new String(this.buffer, ZIP_LOCAL_HEADER_FILE_NAME_OFFSET, this.nameLength);
        }

        return consumed;
    }

    public final ZipEntryInfo toEntry() {
        // True while fewer than headerEnd bytes have been buffered; then the entry carries only
        // the partial bytes.
        boolean isInvalid = this.filled < this.headerEnd;

        // Create entry with potentially truncated data or full data
        ZipEntryInfo entry = new ZipEntryInfo(this.fileName, this.compressedSize, this.compressionMethod, isInvalid, this.invalid, Arrays.copyOf(this.buffer, isInvalid ? this.filled : this.headerEnd));

        // Header still incomplete: keep the state for further input
        if (isInvalid) {
            // State is kept so later parse calls can complete this header.
            return entry;
        }

        // Reset state for next header
        this.filled = 0;
        this.nameLength = -1;
        this.signature = -1;
        this.invalid = false;
        this.headerEnd = ZIP_LOCAL_HEADER_FILE_NAME_OFFSET;
        this.compressedSize = -1;
        this.compressionMethod = -1;
        this.fileName = null;

        return entry;
    }

    /**
     * Copies from src until filled reaches offset. Returns 0 when already there, -1 when maxLength
     * was too short, otherwise the bytes copied.
     */
    public final int fillBuffer(int offset, int buffer_off, int maxLength, byte[] src) {
        if (this.filled >= offset) {
            return 0;
        }

        // Example: filled 10, offset 30, maxLength 50 copies 20 bytes.
        int copyLen = Math.min(maxLength, offset - this.filled);
        System.arraycopy(src, buffer_off, this.buffer, this.filled, copyLen);
        this.filled += copyLen;

        if (this.filled < offset) {
            return -1;
        }

        return copyLen;
    }
}
