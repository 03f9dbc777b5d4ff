/*
 * Turns the stored deal validation configurations into an observable set of mandatory field
 * selectors for given stage ids. Each change notice on the validation-rules URI triggers a fresh
 * query of the ResourceSchema rows whose entity type is Deal. MicroOrm maps those rows into an
 * immutable list, and ValidationRulesConverter turns the list into selectors for the requested
 * stages. An empty stage list short-circuits to a single empty set.
 */
package app.deals.data;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import app.fields.FieldSelector;
import app.fields.ValidationRulesConverter;
import app.fields.ValidationRulesParser;
import app.reactive.ContentUriObserver;
import app.reactive.ContentUriObserverFactory;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import rx.Observable;

import com.selratia.base.api.model.ResourceSchema;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.chalup.microorm.MicroOrm;

import kotlin.Unit;

import rx.internal.util.ScalarSynchronousObservable;

import kotlin.collections.EmptySet;

import cursors.SafeCursor;

public final class ValidationRulesLoader {

    public final ContentUriObserverFactory store;
    public final MicroOrm database;
    public final ValidationRulesParser ruleSource;
    public final ContentResolver contentResolver;

    public static final Uri VALIDATION_RULES_URI = ProviderContract.ValidationRulesUris.CONTENT_URI;

    public ValidationRulesLoader(ContentUriObserverFactory store,
                          MicroOrm database,
                          final ValidationRulesParser ruleSource,
                          final ContentResolver contentResolver) {
        this.store = store;
        this.database = database;
        this.ruleSource = ruleSource;
        this.contentResolver = contentResolver;
    }

    /**
     * The returned observable maps every change notice to a recomputed set, so subscribers get a
     * new set each time the observed URI reports a change.
     */
    public final Observable<Set<FieldSelector.CompanyFieldSelector>> loadRules(final List<Long> stagesIds) {
        Intrinsics.checkNotNullParameter(stagesIds, "stagesIds");
        Observable observable;
        // With no stages nothing can be mandatory: emit one empty set and complete without
        // touching the provider.
        if (stagesIds.isEmpty()) {
            EmptySet empty = EmptySet.INSTANCE;
            observable = ScalarSynchronousObservable.create(empty);
        } else {
            Uri uri = VALIDATION_RULES_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "validationRulesConfigurationsUri");
            // Emissions of this observable only act as triggers; the reader below ignores their
            // Unit value.
            Observable changes = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(this.store, uri));

            final class DealEntitiesReader extends Lambda implements Function1 {
                DealEntitiesReader() {
                    super(1);
                }

                @Override
                public final Object invoke(final Object o) {
                    Unit unit = (Unit) o;
                    Uri uri = VALIDATION_RULES_URI;
                    SelectionBuilder selectionBuilder = new SelectionBuilder();
                    ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                    ValidationRulesLoader loader = ValidationRulesLoader.this;
                    // The projection lists the columns MicroOrm uses to build a ResourceSchema, so
                    // fromCursor below can read each row.
                    String[] projection = loader.database.getProjection(ResourceSchema.class);
                    Collections.addAll(projectionBuilder.columns, Arrays.copyOf(projection, projection.length));
                    // Only rows for the Deal entity type are selected, and the value is bound as a
                    // selection argument rather than inlined.
                    selectionBuilder.where("entity_type= ?", new String[]{"Deal"});
                    ContentResolver resolver = loader.contentResolver;
                    SafeCursor safeCursor;
                    try {
                        String[] proj = projectionBuilder.build();
                        String sel = selectionBuilder.getSelection();
                        String[] selArgs = selectionBuilder.getSelectionArgs();
                        QueryExecutor queryExecutor = new QueryExecutor(1, resolver);
                        Cursor cursor = queryExecutor.query(uri, proj, sel, selArgs, null);
                        safeCursor = new SafeCursor(cursor);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    FluentIterable immutableEntries;
                    try {
                        ArrayList entries = new ArrayList();
                        // Reads rows from position 0 upward until moveToPosition reports no such
                        // row, so an empty cursor yields an empty list.
                        for (int i = 0; safeCursor.moveToPosition(i); i++) {
                            Object obj = loader.database.fromCursor(safeCursor, ResourceSchema.class);
                            entries.add(obj);
                        }
                        immutableEntries = FluentIterable.from(entries);
                    } finally {
                        // The cursor is closed even when mapping a row throws.
                        safeCursor.close();
                    }
                    // toList gives the immutable copy that the builder below casts to
                    // ImmutableList.
                    return immutableEntries.toList();
                }
            }

            DealEntitiesReader reader = new DealEntitiesReader();
            // Each change notice becomes a freshly queried list of schema rows.
            Observable entities = changes.map(new ReferenceAdapter(reader, 10));

            final class ValidationRulesBuilder extends Lambda implements Function1 {
                ValidationRulesBuilder() {
                    super(1);
                }

                @Override
                public final Object invoke(final Object o) {
                    ImmutableList entries = (ImmutableList) o;
                    ValidationRulesParser parser = ValidationRulesLoader.this.ruleSource;
                    Intrinsics.checkNotNull(entries);
                    // stagesIds is captured from loadRules, so each rebuilt set covers the same
                    // stages the caller asked for.
                    return ValidationRulesConverter.convert(parser, entries, stagesIds);
                }
            }

            ValidationRulesBuilder builder = new ValidationRulesBuilder();
            observable = entities.map(new ReferenceAdapter(builder, 11));
        }
        return observable;
    }
}
