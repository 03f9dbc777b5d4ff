package com.selratia.base.ui.notes.details;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

import com.selratia.base.provider.ProviderContract;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.Unit;

import org.chalup.microorm.MicroOrm;

/**
 * Note tag queries over the provider: the resolver and row mapper used per note, and whether any tag
 * exists, re-read on change.
 */
public final class ActivitiesRepository {

    public final ContentChangeSource changes;

    public final ContentResolver contentResolver;

    public final MicroOrm queryFactory;

    public final DataSourceProvider schedulers;

    public ActivitiesRepository(ContentChangeSource changes, ContentResolver contentResolver, MicroOrm queryFactory, DataSourceProvider schedulers) {
        this.changes = changes;
        this.contentResolver = contentResolver;
        this.queryFactory = queryFactory;
        this.schedulers = schedulers;
    }

    // Whether any tag exists that a note could carry, re-read when the tags change.
    public final Flowable<Boolean> observeTags() {
        Uri[] uris = new Uri[]{ProviderContract.Tags.CONTENT_URI};
        return this.changes.observeUris(uris, false).startWith(Unit.INSTANCE).observeOn(this.schedulers.getSecondary()).map(unit -> !queryTags().isEmpty());
    }

    public final List<TagData> queryTags() {
        Cursor cursor = this.contentResolver.query(ProviderContract.Tags.CONTENT_URI, this.queryFactory.getProjection(TagData.class), null, null, null);
        try {
            return this.queryFactory.listFromCursor(cursor, TagData.class);
        } finally {
            cursor.close();
        }
    }
}
