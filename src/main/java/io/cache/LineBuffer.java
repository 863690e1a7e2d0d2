/*
 * Collects the bytes of a line that spans more than one read buffer of its LineReader, then
 * decodes them with that reader's charset and drops a trailing CR.
 */
package io.cache;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LineBuffer extends ByteArrayOutputStream {
    public final LineReader reader;

    public LineBuffer(LineReader reader, int size) {
        super(size);
        this.reader = reader;
    }

    // 去掉末尾的CR后，按读取器的字符集解码
    @Override
    public final String toString() {
        int count = this.count;
        // For example, count 5 ending in CR decodes 4 bytes. A count of 0 skips the index check
        // and decodes nothing.
        int length = (count <= 0 || this.buf[count + -1] != 13) ? count : count - 1;
        try {
            return new String(this.buf, 0, length, this.reader.charset.name());
        } catch (UnsupportedEncodingException e) {
            // The charset comes from the reader, whose constructor accepts only US-ASCII, and
            // every Java platform supports US-ASCII.
            throw new AssertionError(e);
        }
    }
}
