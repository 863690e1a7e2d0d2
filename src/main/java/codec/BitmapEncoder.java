/*
 * Gives two shared fields one of four roles, chosen by the constructor: a growable byte writer, a
 * hashed symbol table that interns substrings, a Bitmap-to-bytes transcoder, or an array of worker
 * executors. Each method casts buffer to the type its role needs, so calling a method meant for
 * another role throws ClassCastException. The write methods check capacity first, call grow when
 * needed, and then advance count, so count is always the number of bytes written.
 */
package codec;

import android.graphics.Bitmap;

import app.transcode.Transcoder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.concurrent.ThreadFactory;

public final class BitmapEncoder implements Transcoder {

    // Byte buffer, symbol table, compress format or worker array, depending on the constructor.
    public Serializable buffer;

    // Byte count, symbol mask, compress quality or worker count, depending on the constructor.
    public int count;

    /**
     * Kind 2 makes a JPEG transcoder at quality 100. Any other kind makes a byte writer with 64
     * bytes of room and count 0.
     */
    public BitmapEncoder(int kind) {

        if (kind != 2) {

            this.buffer = new byte[64];

            return;
        }

        this.buffer = Bitmap.CompressFormat.JPEG;

        this.count = 100;
    }

    /**
     * Makes a transcoder that uses the given format at quality 100.
     */
    public BitmapEncoder(Bitmap.CompressFormat compressFormat) {

        this.buffer = compressFormat;

        this.count = 100;
    }

    /**
     * Each slot gets its own WorkerExecutor built from the same factory, and count holds the
     * number of slots.
     */
    public BitmapEncoder(int numThreads, ThreadFactory threadFactory) {

        this.count = numThreads;

        this.buffer = new executor.WorkerExecutor[numThreads];

        for (int i = 0; i < numThreads; ++i) {

            ((executor.WorkerExecutor[]) this.buffer)[i] = new executor.WorkerExecutor(threadFactory);

        }

    }

    /**
     * Index 1 makes a byte writer with bufferSize bytes of room. Any other index makes a symbol
     * table whose count is the slot mask, so a bufferSize of 512 gives mask 511, which keeps the
     * low nine bits of a hash.
     */
    public BitmapEncoder(int bufferSize, int index) {

        if (index != 1) {

            this.count = bufferSize - 1;

            this.buffer = new String[bufferSize];

            // Seed the symbol table with the reference key and the type key.
            internSubstring("$ref", 0, 4, 1185263);

            internSubstring(JSON.DEFAULT_TYPE_KEY, 0,
                    JSON.DEFAULT_TYPE_KEY.length(), JSON.DEFAULT_TYPE_KEY.hashCode());

        } else {

            this.buffer = new byte[bufferSize];
        }

    }

    /**
     * The slot is hash & mask, and a hit needs an equal hashCode, an equal length and matching
     * characters, so hash must be the String.hashCode of the substring. On a collision a fresh
     * copy is returned and the stored symbol stays in place. An empty slot is filled with the
     * interned result.
     */
    public String internSubstring(String text, int offset,

                           int length, int hash) {

        int i = this.count & hash;

        String symbol = ((String[]) this.buffer)[i];

        if (symbol != null) {

            if ((hash == symbol.hashCode()) &&
                    (length == symbol.length()) &&
                    (text.startsWith(symbol, offset)))
                return symbol;

            char[] chars = new char[length];

            text.getChars(offset, length + offset,
                    chars, 0);

            symbol = new String(chars);

            return symbol;

        }

        // When length equals the whole text, text is used as it is; otherwise only the requested
        // range is copied.
        if (length != text.length()) {

            char[] chars = new char[length];

            text.getChars(offset, length + offset,

                    chars, 0);

            symbol = new String(chars);

        } else {

            symbol = text;

        }

        ((String[]) this.buffer)[i] = (symbol = symbol.intern());

        return symbol;

    }

    /**
     * The new capacity is the larger of twice the old length and count + extra. For example, 64
     * bytes with count 60 and extra 8 gives 128, and extra 100 gives 160. Only the first count
     * bytes are copied.
     */
    public void grow(int extra) {

        byte[] oldBytes = (byte[]) this.buffer;

        int i = oldBytes.length * 2;

        int j = this.count + extra;

        if (i <= j)
            i = j;

        byte[] newBytes = new byte[i];

        System.arraycopy(oldBytes, 0, newBytes, 0, this.count);

        this.buffer = newBytes;

    }

    /**
     * Writes the low byte of each argument, in order.
     */
    public void writeBytePair(int first, int second) {

        if (this.count + 2 > ((byte[]) this.buffer).length)
            grow(2);

        ((byte[]) this.buffer)[this.count++] = (byte) first;

        ((byte[]) this.buffer)[this.count++] = (byte) second;

    }

    /**
     * Writes one byte of first and then value as a big-endian 16-bit number.
     */
    public void writeMedium(int first, int value) {

        if (this.count + 3 > ((byte[]) this.buffer).length)
            grow(3);

        ((byte[]) this.buffer)[this.count++] = (byte) first;

        ((byte[]) this.buffer)[this.count++] = (byte) (value >>> 8);

        ((byte[]) this.buffer)[this.count++] = (byte) value;

    }

    public void writeByte(int value) {

        int i = this.count + 1;

        if (i > ((byte[]) this.buffer).length)
            grow(1);

        ((byte[]) this.buffer)[this.count] = (byte) value;

        this.count = i;

    }

    /**
     * When bytes is null, count still moves past length bytes without writing them.
     */
    public void writeBytes(int length, byte[] bytes) {

        if (this.count + length > ((byte[]) this.buffer).length)
            grow(length);

        if (bytes != null)
            System.arraycopy(bytes, 0, (byte[]) this.buffer, this.count, length);

        this.count += length;

    }

    /**
     * Writes big-endian, so 0x12345678 is stored as 12 34 56 78.
     */
    public void writeInt(int value) {

        if (this.count + 4 > ((byte[]) this.buffer).length)
            grow(4);

        ((byte[]) this.buffer)[this.count++] = (byte) (value >>> 24);

        ((byte[]) this.buffer)[this.count++] = (byte) (value >>> 16);

        ((byte[]) this.buffer)[this.count++] = (byte) (value >>> 8);

        ((byte[]) this.buffer)[this.count++] = (byte) value;

    }

    /**
     * Compresses with the format in buffer and the quality in count. The input resource is
     * recycled before returning, so its bitmap must not be used afterwards.
     */
    @Override
    public Resource transcode(Resource resource, Options options) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        Bitmap bitmap = (Bitmap) resource.get();

        bitmap.compress((Bitmap.CompressFormat) this.buffer, this.count, stream);

        resource.recycle();

        return new BytesResource(stream.toByteArray());

    }

    /**
     * Writes big-endian, so 0x1234 is stored as 12 34.
     */
    public void writeShort(int value) {

        if (this.count + 2 > ((byte[]) this.buffer).length)
            grow(2);

        ((byte[]) this.buffer)[this.count++] = (byte) (value >>> 8);

        ((byte[]) this.buffer)[this.count++] = (byte) value;

    }
}
