/*
 * Keeps one cache key's per-value state. For each of the cache's valueCount slots it holds a
 * stored length, a final file and a temporary file, all in the cache's directory. It also formats
 * the lengths as a single line suffix.
 */
package io.cache;

import java.io.File;

import app.util.JournalEditor;

public final class CacheEntry {

    public boolean readable;
    public JournalEditor currentEditor;
    public long sequenceNumber;

    /**
     * 所属的缓存实例。
     */
    public final JournalCache cache;

    /**
     * 用于存储entry名称的字符串。
     */
    public final String key;

    /**
     * 用于存储entry中每个值的长度。
     */
    public final long[] lengths;

    /**
     * 用于存储每个缓存的cache file。
     */
    public final File[] cleanFiles;

    /**
     * 用于存储每个缓存的dirty file。
     */
    public final File[] dirtyFiles;

    /**
     * 构造一个新的缓存条目。
     */
    public CacheEntry(JournalCache journalCache, String key) {
        this.cache = journalCache;
        this.key = key;
        // The valueCount is read once here, so all three arrays have the same length and one index
        // refers to the same value slot in each.
        int valueCount = journalCache.valueCount;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];
        // The builder keeps the prefix "key." so that each slot only appends its index. For
        // example, key "a" with valueCount 2 gives clean files a.0 and a.1 and dirty files a.0.tmp
        // and a.1.tmp.
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        for (int index = 0; index < journalCache.valueCount; index++) {
            sb.append(index);
            this.cleanFiles[index] = new File(journalCache.directory, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[index] = new File(journalCache.directory, sb.toString());
            // Cutting the builder back to the saved prefix length drops both the index and ".tmp"
            // before the next slot, so names never build on each other.
            sb.setLength(length);
        }
    }

    /**
     * 将每个值的长度拼接，每个长度前加一个空格。
     */
    public final String joinLengths() {
        // Lengths {3, 10} give " 3 10", with a leading space. A cache whose valueCount is 0 gives
        // the empty string.
        StringBuilder builder = new StringBuilder();
        for (long length : this.lengths) {
            builder.append(' ');
            builder.append(length);
        }
        return builder.toString();
    }
}
