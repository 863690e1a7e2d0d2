/*
 * Holds an array together with a length and an offset; the no-argument form starts with an empty
 * 16-slot Object array.
 */
package app.stream;

public final class ArrayHolder {
    public int length;
    public Object data;
    public int offset;

    public ArrayHolder() {
        this.data = new Object[16];
    }

    public ArrayHolder(int length, int offset, byte[] data) {
        this.data = data;
        this.length = length;
        this.offset = offset;
    }
}
