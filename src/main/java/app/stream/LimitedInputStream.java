/*
 * Caps how many bytes can be read or skipped after a mark. mark(n) sets the limit to n, each read
 * or skip subtracts what it consumed, and at zero reads return -1 and skip returns 0.
 * Integer.MIN_VALUE means no limit, and reset removes the limit again. Because the limit equals
 * the readlimit passed to mark, reads after a mark stay within it, so the following reset stays
 * valid.
 */
package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    public int limit;

    public LimitedInputStream(ExceptionCatchingInputStream exceptionCatchingInputStream) {
        super(exceptionCatchingInputStream);
        this.limit = Integer.MIN_VALUE;
    }

    /** Returns how many of the requested bytes may be read, or -1 once the limit is used up. */
    public final long getAllowedBytes(long requested) {
        int limit = this.limit;
        if (limit == 0) {
            return -1L;
        }
        // A request above the limit is cut to it: with limit 5, a request of 8 becomes 5 and a
        // request of 3 stays 3.
        return (limit == Integer.MIN_VALUE || requested <= ((long) limit)) ? requested : (long) limit;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int available() throws IOException {
        int limit = this.limit;
        return limit == Integer.MIN_VALUE ? super.available() : Math.min(limit, super.available());
    }

    public final void consumeLimit(long count) {
        int limit = this.limit;
        // With no limit nothing is tracked, and an end-of-stream -1 is not subtracted, so it
        // cannot raise the limit.
        if (limit == Integer.MIN_VALUE || count == -1) {
            return;
        }
        // Example: limit 5 minus 3 consumed leaves 2.
        this.limit = (int) (((long) limit) - count);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized void mark(int i) {
        super.mark(i);
        this.limit = i;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        if (getAllowedBytes(1L) == -1) {
            return -1;
        }
        int result = super.read();
        consumeLimit(1L);
        return result;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized void reset() throws IOException {
        super.reset();
        this.limit = Integer.MIN_VALUE;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final long skip(long n) throws IOException {
        long allowedBytes = getAllowedBytes(n);
        if (allowedBytes == -1) {
            // At the limit, skip reports 0 bytes rather than -1.
            return 0L;
        }
        long skipped = super.skip(allowedBytes);
        consumeLimit(skipped);
        return skipped;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] bytes, int offset, int length) throws IOException {
        int allowedBytes = (int) getAllowedBytes(length);
        if (allowedBytes == -1) {
            return -1;
        }
        // Reads at most the allowed count, then subtracts what was actually returned.
        int result = super.read(bytes, offset, allowedBytes);
        consumeLimit(result);
        return result;
    }
}
