/*
 * A FileDirectory whose folder name is "hybrid_smart_lists"; the context goes straight to the base
 * class.
 */
package app.hybrid.smartlists;

import android.content.Context;

import com.selratia.base.files.FileDirectory;

public final class HybridSmartListFileStore extends FileDirectory {

    @Override
    public final String getFolderName() {
        return "hybrid_smart_lists";
    }

    public HybridSmartListFileStore(Context context) {
        super(context);
    }
}
