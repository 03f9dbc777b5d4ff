/*
 * Produces an Observable of a contact's remote id. When the HybridId already holds a valid remote
 * id, that id is emitted directly. Otherwise the shared loader queries the contact's provider URI
 * for its id column. The resulting stream then keeps the first value of each load, drops
 * consecutive repeats and passes only positive ids. Each call builds a fresh stream; the loader id
 * chooses which loader slot observeLoader uses.
 */
package app.list.filters;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import loaders.QueryLoader;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import app.settings.state.FunctionAdapter;
import cursors.SortOrder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.LoaderObservable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.internal.operators.OperatorTakeWhile;
import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.internal.util.ScalarSynchronousObservable;

import java.util.ArrayList;
import java.util.Collections;

public final class ContactRemoteIdLoader {
    public final LoaderObservable loader;
    public final int loaderId;
    public final HybridId contactId;

    public ContactRemoteIdLoader(LoaderObservable loader, int loaderId, HybridId contactId) {
        Intrinsics.checkNotNullParameter(contactId, "contactId");
        this.loader = loader;
        this.loaderId = loaderId;
        this.contactId = contactId;
    }

    public final Observable<Long> loadRemoteId() {
        // Fast path: no query is started, and the single value is emitted and the stream completes
        // at once.
        if (contactId.hasValidRemoteId()) {
            return ScalarSynchronousObservable.create(contactId.getRemoteId());
        }

        // Runs with a Context whenever the loader needs data. It needs a local id, and a missing
        // local id fails the null check and throws.
        final Function1 loaderFunction = new Function1<Context, Object>() {
            @Override
            public final Object invoke(Context context) {
                Intrinsics.checkNotNullParameter(context, "context");
                final Long localId = contactId.getLocalId();
                Intrinsics.checkNotNull(localId);
                final Uri contactUri = ProviderContract.ContactUris.contactUri(localId);
                // Nothing is added to predicates or to the selection builder before they are used,
                // so the query is shaped only by the contact URI.
                final ArrayList predicates = new ArrayList<>();
                final SelectionBuilder selectionBuilder = new SelectionBuilder();
                final ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                // A single-column projection, so each row contributes one value to the list the
                // map step reads.
                final String[] strings = { "id" };
                Collections.addAll(
                    projectionBuilder.columns,
                    strings
                );
                final String[] projection = projectionBuilder.build();
                final QueryParams params = new QueryParams(
                    contactUri,
                    projection,
                    selectionBuilder.getSelection(),
                    selectionBuilder.getSelectionArgs(),
                    null,
                    9
                );
                // RowListFunction turns the sorted rows into the list that FirstLongExtractor
                // receives.
                return new QueryLoader<>(
                    params,
                    ImmutableList.copyOf(predicates),
                    new RowListFunction(new SortOrder("id", 2))
                ).load(context);
            }
        };

        // Each load result is reduced to its first Long (null for an empty list). Consecutive
        // equal ids are collapsed so a reload with the same id emits nothing new, and only ids
        // above zero pass.
        return loader.observeLoader(loaderId, true, loaderFunction)
                .map(new FunctionAdapter(15, FirstLongExtractor.instance))
                .lift(OperatorDistinctUntilChanged.instance())
                .filter((rx.functions.Func1) new FunctionAdapter(16, PositiveLongCheck.instance));
    }
}
