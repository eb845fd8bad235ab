/*
 * Maps keys to groups of files under one directory and evicts them by recency. open checks the
 * version file, rebuilds the entry map from the files on disk and trims. edit hands out an Editor
 * whose streams write "key.N.tmp" files, and commit goes through completeEdit, which renames them
 * over "key.N" and adjusts size. get opens every value file into a Snapshot. After open returns,
 * the map and size change only under the cache's monitor, and the access-ordered map makes its
 * eldest entry the first to evict.
 */
package com.rennolix.library.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A size-bounded cache of files on disk. Each entry has a key and valueCount values, stored as
 * "key.N" files in the directory. Once the total size passes maxSize the least recently used
 * entries are deleted. A value is written through an Editor and becomes visible on commit; reads
 * go through a Snapshot. A cache written by another appVersion or valueCount is cleared on open.
 */
public final class DiskLruCache {

    private static final String VERSION_FILE = "cache.version";
    private static final String TMP_SUFFIX = ".tmp";
    /**
     * Keys cannot contain a dot, so readEntries can split "key.N" at the last dot.
     */
    private static final Pattern KEY_PATTERN = Pattern.compile("[a-z0-9_-]{1,120}");

    private final File directory;
    private final int  valueCount;
    private final long maxSize;
    /**
     * Total bytes of the committed value files of the entries in the map; changed by commit and by
     * deletion.
     */
    private long size;

    /** Entries in access order, eldest first. */
    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>(0, 0.75f, true);

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Rejects a non-positive maxSize or valueCount with IllegalArgumentException, and fails with
     * IOException if the directory cannot be made.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0) throw new IllegalArgumentException("maxSize <= 0");
        if (valueCount <= 0) throw new IllegalArgumentException("valueCount <= 0");
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        // appVersion 3 with valueCount 2 stores "3,2"; any difference, or no readable version file
        // as on a first open, wipes the directory.
        String version = appVersion + "," + valueCount;
        File versionFile = new File(directory, VERSION_FILE);
        if (!version.equals(readLine(versionFile))) {
            // The old version file is deleted too and rewritten below, so the next open matches.
            deleteContents(directory);
            Writer writer = new FileWriter(versionFile);
            try {
                writer.write(version);
            } finally {
                writer.close();
            }
        }
        cache.readEntries();
        // Trims at once in case the files on disk exceed a smaller maxSize.
        cache.trimToSize();
        return cache;
    }

    /**
     * The entry's values, or null if there is no complete entry for the key.
     */
    public synchronized Snapshot get(String key) throws IOException {
        validateKey(key);
        // With access order, this lookup also moves the entry to the most recently used end.
        Entry entry = entries.get(key);
        // An entry that is not readable is in the map only because an edit of it is in progress.
        if (entry == null || !entry.readable) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.cleanFile(i));
            }
        } catch (FileNotFoundException e) {
            // A file was deleted behind the cache's back; drop the entry.
            for (InputStream in : ins) {
                closeQuietly(in);
            }
            removeEntry(entry);
            return null;
        }
        // Keeps the use order across restarts.
        entry.cleanFile(0).setLastModified(System.currentTimeMillis());
        // The caller owns the open streams and must close the Snapshot.
        return new Snapshot(ins);
    }

    /**
     * An editor for the key, or null while another edit of the same key is in progress.
     */
    public synchronized Editor edit(String key) throws IOException {
        validateKey(key);
        Entry entry = entries.get(key);
        if (entry == null) {
            // A new entry enters the map at once as unreadable, so get ignores it until commit.
            entry = new Entry(key);
            entries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        Editor editor = new Editor(entry);
        entry.currentEditor = editor;
        return editor;
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException("edit already completed");
        }
        // A new entry needs every value written.
        if (success && !entry.readable) {
            for (int i = 0; i < valueCount; i++) {
                if (!entry.dirtyFile(i).exists()) {
                    success = false;
                    break;
                }
            }
        }
        // An existing entry may rewrite only some values: with valueCount 2 and only value 1
        // written, value 0 keeps its old file.
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirtyFile(i);
            if (success) {
                if (dirty.exists()) {
                    File clean = entry.cleanFile(i);
                    long oldLength = entry.lengths[i];
                    // The old file is removed first because renameTo may fail when the target
                    // exists.
                    if (clean.exists() && !clean.delete()) {
                        throw new IOException("cannot replace " + clean);
                    }
                    if (!dirty.renameTo(clean)) {
                        throw new IOException("cannot rename " + dirty);
                    }
                    entry.lengths[i] = clean.length();
                    // Replacing a 100-byte value with 150 bytes raises size by 50.
                    size = size - oldLength + entry.lengths[i];
                }
            } else {
                dirty.delete();
            }
        }
        entry.currentEditor = null;
        if (success) {
            entry.readable = true;
        } else if (!entry.readable) {
            entries.remove(entry.key);
        }
        // A commit can grow size past maxSize, so eviction runs after each one.
        trimToSize();
    }

    private void readEntries() {
        File[] files = directory.listFiles();
        if (files == null) return;
        Map<String, Entry> found = new LinkedHashMap<>();
        for (File file : files) {
            String name = file.getName();
            // Leftover .tmp files come from edits that never completed and are removed.
            if (name.endsWith(TMP_SUFFIX)) {
                file.delete();
                continue;
            }
            int dot = name.lastIndexOf('.');
            if (dot <= 0 || VERSION_FILE.equals(name)) continue;
            String key = name.substring(0, dot);
            // Names outside the key pattern are left on disk but not tracked.
            if (!KEY_PATTERN.matcher(key).matches()) continue;
            if (!found.containsKey(key)) {
                found.put(key, new Entry(key));
            }
        }
        List<Entry> complete = new ArrayList<>();
        for (Entry entry : found.values()) {
            boolean ok = true;
            for (int i = 0; i < valueCount; i++) {
                File clean = entry.cleanFile(i);
                // An entry needs all valueCount files; with valueCount 2, a lone a.0 is deleted.
                if (!clean.isFile()) {
                    ok = false;
                    break;
                }
                entry.lengths[i] = clean.length();
            }
            if (ok) {
                entry.readable = true;
                complete.add(entry);
            } else {
                for (int i = 0; i < valueCount; i++) {
                    entry.cleanFile(i).delete();
                }
            }
        }
        // Sorting by the last-modified time of value 0, which get refreshes, and inserting oldest
        // first rebuilds the recency order from before the restart.
        Entry[] sorted = complete.toArray(new Entry[0]);
        Arrays.sort(sorted, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                long ta = a.cleanFile(0).lastModified();
                long tb = b.cleanFile(0).lastModified();
                // Compares instead of subtracting, so large time differences cannot overflow the
                // int result.
                return ta < tb ? -1 : (ta == tb ? 0 : 1);
            }
        });
        for (Entry entry : sorted) {
            entries.put(entry.key, entry);
            for (long length : entry.lengths) {
                size += length;
            }
        }
    }

    /**
     * Walks from the eldest entry, skipping entries being edited, until size fits or no entry is
     * left; entries in edit can keep size above maxSize.
     */
    private void trimToSize() {
        Iterator<Entry> it = entries.values().iterator();
        while (size > maxSize && it.hasNext()) {
            Entry entry = it.next();
            if (entry.currentEditor != null) continue;
            // Removing through the iterator keeps the walk valid; deleting the files then
            // subtracts their lengths from size.
            it.remove();
            deleteEntryFiles(entry);
        }
    }

    private void removeEntry(Entry entry) {
        entries.remove(entry.key);
        deleteEntryFiles(entry);
    }

    private void deleteEntryFiles(Entry entry) {
        for (int i = 0; i < valueCount; i++) {
            entry.cleanFile(i).delete();
            size -= entry.lengths[i];
            // Zeroed lengths make a repeated deletion of the same entry subtract nothing.
            entry.lengths[i] = 0;
        }
    }

    private static void validateKey(String key) {
        if (key == null || !KEY_PATTERN.matcher(key).matches()) {
            throw new IllegalArgumentException("keys must match [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    private static String readLine(File file) {
        if (!file.isFile()) return null;
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                return reader.readLine();
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // An unreadable version file reads as null, which open treats as a mismatch.
            return null;
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory.
                deleteContents(file);
            }
            file.delete();
        }
    }

    private static void closeQuietly(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The values of an entry as it was when get was called.
     */
    public final class Snapshot {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        public void close() {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
        }
    }

    /**
     * Writes the values of an entry; nothing is visible until commit.
     */
    public final class Editor {
        private final Entry entry;
        /**
         * Tracked so that commit can close streams the caller left open.
         */
        private final List<OutputStream> streams = new ArrayList<>();

        private Editor(Entry entry) {
            this.entry = entry;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            synchronized (DiskLruCache.this) {
                if (entry.currentEditor != this) {
                    throw new IllegalStateException("edit already completed");
                }
                // Writes go to the dirty file; opening the same index again truncates it.
                OutputStream out = new FileOutputStream(entry.dirtyFile(index));
                streams.add(out);
                return out;
            }
        }

        /**
         * Closes the streams still open and publishes the written values.
         */
        public void commit() throws IOException {
            for (OutputStream out : streams) {
                try {
                    // Close errors are ignored; completeEdit judges success by which dirty files
                    // exist.
                    out.close();
                } catch (IOException ignored) {
                }
            }
            streams.clear();
            completeEdit(this, true);
        }
    }

    private final class Entry {
        private final String key;
        /**
         * Byte lengths of the committed value files, sized by the outer cache's valueCount.
         */
        private final long[] lengths = new long[valueCount];
        /**
         * True once a commit succeeded or open found every value file.
         */
        private boolean readable;
        /**
         * Non-null during an edit; blocks a second edit of the key and eviction of the entry.
         */
        private Editor currentEditor;

        private Entry(String key) {
            this.key = key;
        }

        File cleanFile(int i) {
            return new File(directory, key + "." + i);
        }

        File dirtyFile(int i) {
            return new File(directory, key + "." + i + TMP_SUFFIX);
        }
    }
}
