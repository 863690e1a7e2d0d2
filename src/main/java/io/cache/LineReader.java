package io.cache;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 用于从文件流中读取ASCII行的类，使用自己的缓冲区读取数据。
 */
public final class LineReader implements Closeable {

    /**
     * 正在从中读取的流。
     */
    public final InputStream in;

    /**
     * 从流中读取的缓冲区，关闭后为null。
     */
    public byte[] buf;

    /**
     * 在读取缓冲区中的当前位置。
     */
    public int pos;

    /**
     * 缓冲区中可读数据的末尾，buf[pos]到buf[end - 1]为可读的字节范围。
     */
    public int end;

    /**
     * 用于解码的字符集。
     */
    public final Charset charset;

    /**
     * 构造一个新的LineReader，使用给定的字符集从给定的流中读取ASCII行，缓冲区大小为8192字节。
     *
     * @param in      从中读取的流
     * @param charset 缓冲区解码的Charset
     * @throws NullPointerException     如果 {@code charset} 为null
     * @throws IllegalArgumentException 如果 {@code charset} 不受支持
     */
    public LineReader(FileInputStream in, Charset charset) {
        // Only US-ASCII is accepted. Any other charset is rejected even if the
        // platform supports it.
        if (charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        buf = new byte[8192];
    }

    /**
     * 从流中提取一行字符。
     * <p>
     * 一行被定义为以换行（LF）或CR-LF结尾的字符序列，行终止符将被丢弃。
     * <p>
     * 如果在遇到行终止符之前到达流的末尾，则抛出 {@link EOFException}。
     *
     * @return 包含从该流中读取的行的字符串
     * @throws IOException 如果读取器已关闭或发生I/O错误
     */
    public String readLine() throws IOException {
        // Locking on the stream keeps readLine and close from interleaving updates to buf, pos and
        // end.
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // Read more data if we are at the end of the buffered data.
            // Though it's an error to read after an exception, we will let the read below
            // throw again if that happens; thus we need to handle end == -1 as well as end ==
            // pos.
            if (pos >= end) {
                int result = in.read(buf, 0, buf.length);
                if (result == -1) {
                    throw new EOFException();
                }
                pos = 0;
                end = result;
            }
            // 尝试快速路径：一次从缓冲区中复制一行。
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // A CR is removed only when it sits just before the LF in the same buffer. For
                    // example, "ab\r\n" gives "ab", and pos moves past the LF.
                    String res = new String(buf, pos, ((i != pos) && buf[i - 1] == '\r' ? i - 1 : i) - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Otherwise, perform a slow path of reading multiple buffers of data.
            LineBuffer out = new LineBuffer(this, end - pos + 80 /* Expected line length */);
            while (true) {
                // The partial line must be copied out before the refill overwrites buf.
                out.write(buf, pos, end - pos);
                // Mark unterminated line in case the read throws EOFException or IOException.
                end = -1;
                int result = in.read(buf, 0, buf.length);
                if (result == -1) {
                    // Bytes already collected in out are dropped, so a final line without LF is
                    // never returned.
                    throw new EOFException();
                }
                pos = 0;
                end = result;
                // Try to find LF in the buffered data and return the line if successful.
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // Only bytes before the LF are written. A CR left at the end of the
                        // previous buffer is stripped by LineBuffer.toString.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() throws IOException {
        synchronized (in) {
            // Closing twice is harmless: the stream is closed once, and later readLine calls throw
            // IOException.
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }
}
