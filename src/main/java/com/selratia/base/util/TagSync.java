/*
 * Turns the difference between an original and a current tag set into batched content operations
 * under the NoteTagsUri of a record. It also keeps tag state in a StateStore.
 */
package com.selratia.base.util;

import android.net.Uri;

import contentops.BatchOperations;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import com.selratia.base.provider.ProviderContract;
import app.formstate.SerializableWrapper;
import app.formstate.StateStore;
import app.formstate.ValueHolder;
import java.util.HashSet;
import java.util.Set;

public final class TagSync {
    /**
     * Resolves to TagSync_original_tags, built from the class's simple name.
     */
    public static final String ORIGINAL_TAGS_KEY = TagSync.class.getSimpleName().concat("_original_tags");
    public final StateStore store;
    public SerializableWrapper<HashSet<String>> tagsState;
    public final String viewAction;
    public final ValueHolder<HashSet<String>> tagsKey;

    public TagSync() {
        StateStore stateStore = new StateStore();
        this.tagsKey = new ValueHolder<>("tags");
        this.store = stateStore;
        this.viewAction = "android.intent.action.VIEW";
    }

    /**
     * Does nothing when currentTags is null. Each tag removed since originalTags gets an update
     * setting deleted_flag, and every current tag, old or new, gets an insert carrying userId:
     * original {a, b} and current {b, c} give one update for a and inserts for b and c. Tags are
     * URI-encoded into the path, so a space becomes %20.
     */
    public static void applyTagChanges(BatchOperations batchOperations, Uri uri, Set<String> originalTags, Set<String> currentTags, long userId) {
        if (currentTags == null) {
            return;
        }
        Uri tagsUri = ProviderContract.NoteTagsUri.build(uri);
        com.google.common.collect.Sets.SetView removedTags = com.google.common.collect.Sets.difference(originalTags, currentTags);
        com.google.common.collect.UnmodifiableIterator it = removedTags.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            Uri withAppendedPath = Uri.withAppendedPath(tagsUri, Uri.encode(str));
            ContentUpdate contentUpdate = new ContentUpdate(withAppendedPath);
            ContentValuesHelper.put(contentUpdate.values, Boolean.TRUE, "deleted_flag");
            batchOperations.add(contentUpdate);
        }
        for (String tag : currentTags) {
            ContentInsertBuilder contentInsertBuilder = ContentBuilderFactory.insert(Uri.withAppendedPath(tagsUri, Uri.encode(tag)));
            ContentValuesHelper.put(contentInsertBuilder.values, Long.valueOf(userId), "user_id");
            batchOperations.add(contentInsertBuilder);
        }
    }

    /**
     * The constructor leaves tagsState null, so it must be assigned before this is called.
     */
    public final HashSet<String> getTags() {
        return (HashSet<String>) this.tagsState.value;
    }
}
