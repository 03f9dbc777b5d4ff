/*
 * Hands out stable int ids per FileKey from one shared instance. The first call for a key assigns
 * the next counter value, starting at 10000, and later calls for an equal key return that same id.
 */
package com.selratia.base.util;

import com.selratia.base.files.FileKey;

import java.util.HashMap;

public final class FileIdRegistry {
    public HashMap<FileKey, Integer> idsByFile;

    public int nextId;

    public static final FileIdRegistry instance;

    static {
        final FileIdRegistry r = new FileIdRegistry();
        r.nextId = 10000;
        r.idsByFile = new HashMap<>();
        instance = r;
    }

    /**
     * Synchronized, so two threads cannot receive the same new id. Key equality follows FileKey's
     * equals and hashCode.
     */
    synchronized public int idFor(FileKey file) {
        if (!idsByFile.containsKey(file)) {
            idsByFile.put(file, nextId++);
        }

        return idsByFile.get(file);
    }

    public abstract static class FileIdBase {

    }
}
