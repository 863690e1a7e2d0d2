/*
 * Holds a picked file's name, size, MIME type and path in final fields set once by the
 * constructor; toString prints all four, and a null field prints as "null".
 */
package filepicker;

/**
 * What a content provider reports of a picked file.
 */
public final class FileInfo {
    public final String fileName;
    /**
     * An int, so it cannot hold a size above Integer.MAX_VALUE.
     */
    public final int size;
    public final String mimeType;
    public final String path;

    public FileInfo(String fileName, int size, String mimeType, String path) {
        this.fileName = fileName;
        this.size = size;
        this.mimeType = mimeType;
        this.path = path;
    }

    @Override
    public String toString() {
        return "FileInfo{fileName=" + fileName + ", size=" + size + ", mimeType=" + mimeType + ", path=" + path + "}";
    }
}
