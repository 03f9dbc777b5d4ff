/*
 * File directory named hybrid_map_cache, created from an Android Context and otherwise inheriting
 * all behavior from FileDirectory.
 */
package app.map.markers;

import android.content.Context;

import com.selratia.base.files.FileDirectory;

public final class HybridMapCache extends FileDirectory {
    @Override
    public final String getFolderName() {
        return "hybrid_map_cache";
    }

    public HybridMapCache(Context context) {
        super(context);
    }

}
