/*
 * Counts the bytes that pass through and throws an IOException when the underlying stream ends
 * before expectedLength bytes have been read. Every read path reports to onBytesRead, which adds a
 * non-negative count or checks the total at end of stream.
 */
package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public ExpectedLengthInputStream(InputStream inputStream, long expectedLength) {
        super(inputStream);
        this.expectedLength = expectedLength;
    }

    /** Adds a successful read count, or on end of stream checks that everything expected was read. */
    public final void onBytesRead(int count) throws IOException {
        if (count >= 0) {
            this.bytesRead += count;
            return;
        }
        long read = this.bytesRead;
        long expected = this.expectedLength;
        // Expected 10 and read 8 throws. Reading 10 or more is accepted at end of stream.
        if (expected - read > 0) {
            throw new IOException("Failed to read all expected data, expected: " + expected + ", but read: " + this.bytesRead);
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and the bytes the underlying stream has.
        // Example: expected 100, read 40, underlying 10 gives 60. Once more than expected has been
        // read, the difference is negative and the underlying value wins.
        return (int) Math.max(this.expectedLength - this.bytesRead, this.in.available());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int read() throws IOException {
        int result;
        result = super.read();
        // A single-byte read counts as 1, and end of stream is passed on as -1 to trigger the
        // length check.
        onBytesRead(result >= 0 ? 1 : -1);
        return result;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] bytes) throws IOException {
        // Routing through the three-argument read makes the count happen exactly once.
        return read(bytes, 0, bytes.length);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int read(byte[] bytes, int offset, int length) throws IOException {
        int result;
        result = super.read(bytes, offset, length);
        onBytesRead(result);
        return result;
    }
}
