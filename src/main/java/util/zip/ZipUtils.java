/*
 * Computes a CRC32 over the central directory of a zip file. computeFileCrc opens the file, finds
 * the end-of-central-directory record by scanning backward from the end, reads the directory's
 * size and offset from it, and hashes exactly that many bytes. Checked I/O errors are rethrown
 * unwrapped from a method that declares none.
 */
package util.zip;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

public final class ZipUtils {
    public static class ZipEndRecord {
        public long centralDirOffset;
        public long centralDirSize;
    }

    /**
     * Reads in 16 KB chunks from centralDirOffset until centralDirSize bytes are hashed or the
     * file ends. For example, a 40000-byte directory is read as 16384, 16384 and 7232 bytes. A
     * size of zero reads nothing and gives the CRC of no data.
     */
    public static long computeCrc(RandomAccessFile file, ZipEndRecord zipEndRecord) throws IOException {

        CRC32 crc32 = new CRC32();

        long crcLength = zipEndRecord.centralDirSize;

        file.seek(zipEndRecord.centralDirOffset);
        int readSize = (int) Math.min(16384, crcLength);
        byte[] buffer = new byte[16384];
        int count = file.read(buffer, 0, readSize);

        while (count != -1) {
            crc32.update(buffer, 0, count);
            crcLength -= count;
            if (crcLength == 0) {
                break;
            }
            count = file.read(buffer, 0, (int) Math.min(16384, crcLength));
        }

        return crc32.getValue();
    }

    /**
     * The record's fixed part is 22 bytes and may be followed by a comment of up to 65535 bytes.
     * The scan therefore moves back one byte at a time from length - 22, going at most 65536 bytes
     * earlier and never below offset 0.
     */
    public static ZipEndRecord findEndRecord(RandomAccessFile file) throws IOException {

        // Start at the last possible End-of-central-directory position.
        long scanOffset = file.length() - 22;
        if (scanOffset < 0) {
            throw new ZipException("File too short to be a zip file: " + file.length());
        }

        // The minimum possible position is where the ZIP file contains a maximum comment.
        long stopOffset = scanOffset - 65536;
        if (stopOffset < 0) {
            stopOffset = 0;
        }

        // End-of-central-directory signature, stored little-endian.
        final int endSigAsInt = Integer.reverseBytes(0x06054b50);
        do {
            file.seek(scanOffset);
            // readInt is big-endian, so the signature is compared byte-reversed. The size and
            // offset fields below are reversed the same way and masked to unsigned 32-bit values.
            if (file.readInt() == endSigAsInt) {
                // Skip a bunch of fields.
                file.skipBytes(2); // diskNumber
                file.skipBytes(2); // diskWithCentralDir
                file.skipBytes(2); // numEntries
                file.skipBytes(2); // totalNumEntries

                ZipEndRecord zipEndRecord = new ZipEndRecord();
                zipEndRecord.centralDirSize = 0xffffffffL & Integer.reverseBytes(file.readInt());
                zipEndRecord.centralDirOffset = 0xffffffffL & Integer.reverseBytes(file.readInt());

                return zipEndRecord;
            }

            scanOffset--;
        } while (scanOffset >= stopOffset);

        throw new ZipException("End Of Central Directory signature not found");
    }

    /**
     * The finally block closes the file whether the search and hash succeed or not. Any failure,
     * including IOException and ZipException, goes to sneakyThrow.
     */
    public static long computeFileCrc(File file)  {
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
            try {
                ZipEndRecord zipEndRecord = findEndRecord(randomAccessFile);
                return computeCrc(randomAccessFile, zipEndRecord);
            }
            finally {
                randomAccessFile.close();
            }
        }
        catch (Throwable e) {
            // sneakyThrow always throws, so this outer throw is never reached; it only lets the
            // method end without a return.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the original throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
