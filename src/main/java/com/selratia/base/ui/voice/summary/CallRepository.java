package com.selratia.base.ui.voice.summary;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.CachedFetcher;
import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.util.Optional;

import org.chalup.microorm.MicroOrm;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.syrifen.FunctionAdapter;
import io.reactivex.Flowable;
import kotlin.Unit;

/**
 * The call screens' view of one call: the call row at a uri, read again whenever it changes, with
 * the users that its summary mentions (fetched through the user store).
 */
public final class CallRepository {
    public final ContentResolver resolver;
    public final MicroOrm orm;
    /** The user store that the mentioned users are fetched from. */
    public final CachedFetcher fetcher;
    public final DataSourceProvider schedulers;
    public final ContentChangeSource contentChanges;

    /** The fragment component passes 2 as the last argument, the tag of a call screen's loader. */
    public CallRepository(ContentResolver resolver, MicroOrm orm, CachedFetcher fetcher, DataSourceProvider schedulers,
                          ContentChangeSource contentChanges, int tag) {
        this.resolver = resolver;
        this.orm = orm;
        this.fetcher = fetcher;
        this.schedulers = schedulers;
        this.contentChanges = contentChanges;
    }

    /** The call's state: empty while no call is stored at uri, else the call with its mentioned users. */
    public final Flowable<CallSummaryState> observe(Uri uri) {
        return contentChanges.observeUris(new Uri[]{uri}, false).startWith(Unit.INSTANCE)
                .observeOn(schedulers.getSecondary(), false, Flowable.bufferSize())
                .map(changed -> readCall(uri))
                .switchMap(new FunctionAdapter(13, new CallDataLoader(this)));
    }

    public final Optional<PhoneCall> readCall(Uri uri) {
        Cursor cursor = resolver.query(uri, orm.getProjection(PhoneCall.class), null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return new Optional.Present<>(orm.fromCursor(cursor, PhoneCall.class));
            }
            return (Optional<PhoneCall>) (Optional) Optional.Absent.INSTANCE;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
