package scanner;

/**
 * What a scanner device list reports its taps to: the scanner activity or the scanner dialog
 * (through app.util.MultiTypeHandler kinds 18 and 19).
 */
public interface ScanListener {
}
