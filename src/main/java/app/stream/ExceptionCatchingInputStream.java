/*
 * Forwards every call to a delegate stream and records the IOException thrown by any read or skip
 * in exception before rethrowing it. Instances are pooled in a static queue: release clears both
 * fields and offers the instance back. Once released, delegate is null until it is set again, so
 * any forwarded call before then throws NullPointerException. available, close, mark and reset
 * pass through without recording.
 */
package app.stream;

import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ExceptionCatchingInputStream extends InputStream {
    public static final ArrayDeque pool;
    public InputStream delegate;
    public IOException exception;

    static {
        pool = (ArrayDeque) Util.createQueue(0);
    }

    public final void release() {
        // Both fields are cleared before pooling, so a pooled instance keeps no reference to the
        // old stream or its error.
        this.exception = null;
        this.delegate = null;
        ArrayDeque arrayDeque = pool;
        // The queue is locked because ArrayDeque is not thread-safe and release may run on any
        // thread.
        synchronized (arrayDeque) {
            arrayDeque.offer(this);
        }
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        return this.delegate.available();
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override // java.io.InputStream
    public final void mark(int i) {
        this.delegate.mark(i);
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return this.delegate.markSupported();
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        try {
            return this.delegate.read();
        } catch (IOException e) {
            // The stored exception stays until release; later successful reads do not clear it.
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final synchronized void reset() throws IOException {
        this.delegate.reset();
    }

    @Override // java.io.InputStream
    public final long skip(long n) throws IOException {
        try {
            return this.delegate.skip(n);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bytes) throws IOException {
        try {
            return this.delegate.read(bytes);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bytes, int offset, int length) throws IOException {
        try {
            return this.delegate.read(bytes, offset, length);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }
}
