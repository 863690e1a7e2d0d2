package filepicker;

/**
 * One file of an assets folder, by name.
 */
public final class AssetFileItem {
    public final String fileName;

    public AssetFileItem(String fileName) {
        this.fileName = fileName;
    }
}
