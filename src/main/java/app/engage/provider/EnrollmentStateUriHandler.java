/*
 * Intercepts inserts and updates of enrollment rows so that, when the written values set the state
 * to finished, the tasks of each affected enrollment are flagged deleted through
 * EnrollmentDeleter. The write itself goes to the handler that DelegatingContentUriHandler picks
 * for the URI and action, and this handler is passed along in that call. The deleter runs only
 * after that write returns. supports claims insert and update only for URIs whose model accepts
 * the Enrollment class, and returns false for query, delete and get-type.
 */
package app.engage.provider;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import app.sequence.model.EnrollmentStatus;
import com.selratia.base.api.model.engage.Enrollment;


import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import cursors.SafeCursor;
import cursors.SortOrder;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import provider.ContentModel;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;
import provider.FailingUriHandler;
import provider.ModelRegistry;
import provider.UriRequest;

import notification.CompanyRelations;

public final class EnrollmentStateUriHandler extends FailingUriHandler {

    /**
     * Resolves a URI to its content model; update uses it to tell a single-row URI from a
     * selection-based one, and supports uses it to match the Enrollment class.
     */
    public final ModelRegistry<ProviderTables.ProviderTable> databaseHandler;
    public final EnrollmentDeleter enrollmentDeleter;
    public final DelegatingContentUriHandler delegatingHandler;
    public final ResolverHolder resolverHolder;

    /**
     * Carries the ContentResolver used to look up the ids that a selection-based update will
     * touch.
     */
    public static final class ResolverHolder {
        public final ContentResolver resolver;

        public ResolverHolder(ContentResolver resolver) {
            this.resolver = resolver;
        }
    }

    public EnrollmentStateUriHandler(ModelRegistry<ProviderTables.ProviderTable> modelRegistry, DelegatingContentUriHandler delegatingContentUriHandler, ResolverHolder resolverHolder, EnrollmentDeleter enrollmentDeleter) {
        this.databaseHandler = modelRegistry;
        this.delegatingHandler = delegatingContentUriHandler;
        this.resolverHolder = resolverHolder;
        this.enrollmentDeleter = enrollmentDeleter;
    }

    /**
     * The affected ids are gathered before the write because the update may change the rows so
     * that the selection no longer matches them; for example, a selection on state = active would
     * find nothing once the state is finished.
     */
    @Override
    public final int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        final List<? extends Number> enrollmentIds;
        final ContentModel contentModel = this.databaseHandler.forUri(uri);
        if (contentModel instanceof UriRequest) {
            // A single-row URI carries its own id, so no query is needed and the list holds just
            // that one id.
            enrollmentIds = CollectionsKt.listOf(((UriRequest) contentModel).getId());
        } else {
            final ResolverHolder resolverHolder = this.resolverHolder;
            final Uri uri2 = ProviderContract.EngageEnrollmentsContract.CONTENT_URI;
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            final ProjectionBuilder forIds = new ProjectionBuilder();
            // A null selectionArgs becomes an empty array so that SelectionBuilder always receives
            // an array.
            selectionBuilder.add(selection, (selectionArgs == null) ? new String[0] : selectionArgs);
            final SafeCursor safeCursor;
            try {
                QueryExecutor queryExecutor = new QueryExecutor(1, resolverHolder.resolver);
                final Cursor query = queryExecutor.query(uri2, forIds.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
                safeCursor = new SafeCursor(query);
            } catch (final RemoteException ex) {
                throw new RuntimeException("Unexpected exception: ", ex);
            }
            // The list is raw, so its element type is not checked here; the loop below calls
            // longValue on each element, so every element must be a Number.
            final List list = safeCursor.sorted(new SortOrder("_id", 2)).toList();
            enrollmentIds = list;
        }
        // The delegate performs the real write, and its row count is returned unchanged whatever
        // the deleter does.
        final int update = this.delegatingHandler.handlerFor(uri, ContentUriHandler.Action.UPDATE, this).update(uri, values, selection, selectionArgs);
        // A missing state key leaves fromCode null, so writes that do not touch the state never
        // trigger deletion.
        final String asString = values.getAsString("state");
        final EnrollmentStatus fromCode;
        if (asString != null) {
            fromCode = EnrollmentStatus.Companion.fromCode(asString);
        } else {
            fromCode = null;
        }
        // Only FINISHED triggers cleanup, and it runs for every id found before the write, even if
        // the update reported zero changed rows.
        if (fromCode == EnrollmentStatus.FINISHED) {
            for (final Number enrollmentId : enrollmentIds) {
                this.enrollmentDeleter.markDeleted(enrollmentId.longValue());
            }
        }
        return update;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        // The insert is delegated first because the deleter needs the new row's id, which is read
        // from the returned URI.
        Uri insert = delegatingHandler.handlerFor(uri, ContentUriHandler.Action.INSERT, this).insert(uri, values);

        final String asString = values.getAsString("state");
        EnrollmentStatus fromCode = null;
        if (asString != null) {
            fromCode = EnrollmentStatus.Companion.fromCode(asString);
        }
        if (fromCode == EnrollmentStatus.FINISHED) {
            // A null URI from the delegate makes Intrinsics.checkNotNull throw
            // NullPointerException before the id lookup.
            Intrinsics.checkNotNull(insert);
            long id = ProviderTables.modelRegistry.getId(insert, Enrollment.class);
            this.enrollmentDeleter.markDeleted(id);
        }

        return insert;
    }

    @Override
    public final boolean supports(Uri uri, ContentUriHandler.Action action) {
        boolean booleanValue;
        switch (action) {
            case INSERT:
            case UPDATE: {
                // The model is visited with CompanyRelations for the Enrollment class; the result
                // is cast to Boolean and unboxed, so the visitor must return a non-null Boolean.
                final Object accept = databaseHandler.forUri(uri).accept(new CompanyRelations(new Class<?>[]{Enrollment.class}));
                booleanValue = (Boolean) accept;
                break;
            }

            case GET_TYPE:
            case DELETE:
            case QUERY: {
                booleanValue = false;
                break;
            }
            default:
                // Reached only by an Action constant that is not listed above, which then throws
                // instead of silently being unsupported.
                throw new NoWhenBranchMatchedException();
        }
        return booleanValue;
    }
}
