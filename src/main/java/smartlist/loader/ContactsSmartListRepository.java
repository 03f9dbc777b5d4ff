/*
 * Loads the contact rows of a smart list for a request through an Android loader. The request's
 * filters become a smart-list content URI, which is queried with two status columns in the
 * projection and no selection. The loader is created lazily once a Context is supplied, and the
 * request's hash code serves as its id.
 */
package smartlist.loader;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filters.FilterableModel;
import app.hybrid2.CentersRequest;
import app.hybrid2.DataWithActionableItems;
import app.locationpicker3.MapFunctionAdapter;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Operation;
import com.selratia.base.util.LoaderObservable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import com.google.gson.Gson;

import contacts2.AccountState;

import filters2.SmartFilterCodec;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import loaders.QueryLoader;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import rx.Observable;

public final class ContactsSmartListRepository implements SmartListSource {

    public final LoaderObservable loaderObservable;
    public final Gson gson;

    public ContactsSmartListRepository(LoaderObservable getService, Gson gson, SmartFilterCodec smartFilterCodec) {
        this.loaderObservable = getService;
        this.gson = gson;
    }

    @Override
    public final Observable<List<DataWithActionableItems<AccountState>>> load(final CentersRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Requests with equal hash codes map to the same loader id.
        final int iHashCode = request.hashCode();
        // Creates the contacts smart list loader once a context is available
        final class LoaderFactory extends Lambda implements Function1 {
            /**
             * Arity 1: the factory is invoked with the Context.
             */
            public LoaderFactory() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                // A null Context fails checkNotNullParameter here.
                Context androidContext = (Context) obj;
                Intrinsics.checkNotNullParameter(androidContext, "context");
                ContactsSmartListRepository contactsSmartListRepository = ContactsSmartListRepository.this;
                contactsSmartListRepository.getClass();
                String modelName = FilterableModel.CONTACT.getName();
                Operation operation = request.filters;
                // The filters are serialized to JSON with SmartFilterCodec's static Gson rather
                // than the gson field. They are combined with the CONTACT model name to build the
                // URI.
                Uri uriBuild = ProviderContract.SmartLists.build(modelName, SmartFilterCodec.gson.toJson(operation));
                // This list stays empty and is copied into an ImmutableList for the loader.
                ArrayList arrayList = new ArrayList<>();
                // Nothing is added, so the query has no selection and no arguments.
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                // Only these two status columns are added to the projection builder.
                String[] strArr = {"customer_status", "prospect_status"};
                Collections.addAll(projectionBuilder.columns, strArr);
                MapFunctionAdapter mapFunctionAdapter = new MapFunctionAdapter(22, contactsSmartListRepository);
                return new QueryLoader<>(new QueryParams(uriBuild, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(arrayList), new RowListFunction(mapFunctionAdapter)).load(androidContext);
            }
        }
        LoaderFactory loaderFactory = new LoaderFactory();
        // The factory is handed over without running; the query starts only if observeLoader
        // invokes it with a Context.
        return loaderObservable.observeLoader(iHashCode, true, loaderFactory);
    }
}
