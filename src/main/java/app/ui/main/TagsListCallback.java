/*
 * Receives the TagsListActivity once it is ready.
 */
package app.ui.main;

import com.selratia.base.ui.TagsListActivity;

public interface TagsListCallback {
    void onTagsListReady(TagsListActivity activity);
}
