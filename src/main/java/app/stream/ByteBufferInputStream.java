/*
 * Exposes a ByteBuffer as an InputStream by reading from the buffer and advancing its own
 * position, so the stream and the buffer share one cursor. mark records the position and ignores
 * the read limit; reset returns to that position and throws if mark was never called.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {
    public final ByteBuffer buffer;
    public int markPosition;

    public ByteBufferInputStream(ByteBuffer byteBuffer) {
        this.markPosition = -1;
        this.buffer = byteBuffer;
    }

    @Override // java.io.InputStream
    public final int available() {
        return this.buffer.remaining();
    }

    @Override // java.io.InputStream
    public final synchronized void mark(int i) {
        this.markPosition = this.buffer.position();
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return true;
    }

    @Override // java.io.InputStream
    public final int read() {
        ByteBuffer byteBuffer = this.buffer;
        if (!byteBuffer.hasRemaining()) {
            return -1;
        }
        // Masking with 255 maps each byte to 0..255, so a stored 0xFF returns 255 and -1 can only
        // mean the end.
        return byteBuffer.get() & 255;
    }

    @Override // java.io.InputStream
    public final synchronized void reset() throws IOException {
        int i = this.markPosition;
        if (i != -1) {
            ((Buffer) this.buffer).position(i);
        } else {
            throw new IOException("Cannot reset to unset mark position");
        }
    }

    @Override // java.io.InputStream
    public final long skip(long n) {
        ByteBuffer byteBuffer = this.buffer;
        if (!byteBuffer.hasRemaining()) {
            // An empty buffer yields -1 here rather than 0.
            return -1L;
        }
        // The skip is clamped to what remains; skip(100) with 10 bytes left moves 10 and returns
        // 10.
        long count = Math.min(n, available());
        ((Buffer) byteBuffer).position((int) (byteBuffer.position() + count));
        return count;
    }

    @Override // java.io.InputStream
    public final int read(byte[] bytes, int offset, int length) {
        ByteBuffer byteBuffer = this.buffer;
        if (!byteBuffer.hasRemaining()) {
            return -1;
        }
        // The read is clamped to what remains, so asking for 50 bytes with 20 left returns 20. A
        // zero length on a non-empty buffer returns 0.
        int count = Math.min(length, available());
        byteBuffer.get(bytes, offset, count);
        return count;
    }
}
