/*
 * Produces the starting insert state for a visit on a locally stored entity. combineLatest merges
 * three streams: the current user's name, the related entity loaded from the insert URI, and the
 * first related address from a loader query on the same URI. Once all three have emitted, a state
 * is emitted each time any source emits. InsertStateCombiner yields null until all three values
 * are present.
 */
package com.selratia.base.ui.visits.geo.model;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.visits.geo.FunctionAdapter;
import app.visits.geo.FirstRelatedAddressMapper;
import app.visits.geo.RelatedAddressQuery;
import app.visits.geo.RelatedEntityLoader;

import rx.Observable;

import com.selratia.base.api.model.User;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.LoaderObservableFactory;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function3;

import com.google.common.base.Optional;

public final class LocalInsertMilaTroModel implements LocalInsertDataFetcher {

    /**
     * Supplies the loader-backed observable for the related address query.
     */
    public final LoaderObservableFactory loaderObservableFactory;
    public final RelatedEntityLoader relatedEntityLoader;

    public LocalInsertMilaTroModel(LoaderObservableFactory loaderObservableFactory, RelatedEntityLoader relatedEntityLoader) {
        this.loaderObservableFactory = loaderObservableFactory;
        this.relatedEntityLoader = relatedEntityLoader;
    }

    @Override
    public final Observable<MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded> loadLocalInsert(MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert arg) {
        Intrinsics.checkNotNullParameter(arg, "arg");

        // Maps the cached current user to its name, or to null when no user is set.
        Observable userObservable = CachedValues.currentUser.observe().map(new FunctionAdapter(LocalValueExtractor.instance, 24));
        Observable relatedEntity = relatedEntityLoader.loadRelatedEntity(arg.getInsertUri());
        // The canonical class name of RelatedEntityAddress is the key handed to
        // loaderObservableFactory.create.
        String canonicalName = MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.RelatedEntityAddress.class.getCanonicalName();
        Uri uri = arg.getInsertUri();
        Observable address = loaderObservableFactory.create(canonicalName).observeLoader(1, true, new RelatedAddressQuery(uri)).map(new FunctionAdapter(FirstRelatedAddressMapper.INSTANCE, 26));
        return Observable.combineLatest(userObservable, relatedEntity, address, InsertStateCombiner.instance::apply);
    }

    public static final class LocalValueExtractor extends Lambda implements Function1 {

        public static final LocalValueExtractor instance = new LocalValueExtractor(1);

        public LocalValueExtractor(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object obj) {
            // Unwraps the Guava Optional; an absent user becomes null rather than an exception.
            User user = (User) ((Optional) obj).orNull();
            return user != null ? user.name : null;
        }
    }

    public static final class InsertStateCombiner extends Lambda implements Function3 {

        public static final InsertStateCombiner instance = new InsertStateCombiner(3);

        public InsertStateCombiner(int arity) {
            super(arity);
        }

        @Override
        public final Object apply(Object obj, Object obj2, Object obj3) {
            String userName = (String) obj;
            MilaTroMvp.Model.ModelState.RelatedEntityInfo entityInfo = (MilaTroMvp.Model.ModelState.RelatedEntityInfo) obj2;
            MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.RelatedEntityAddress address = (MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.RelatedEntityAddress) obj3;
            // A null from any source yields a null state instead of a partial one.
            if (userName == null || entityInfo == null || address == null) {
                return null;
            }
            // Only the user name, entity and address are filled; the remaining fields start null
            // or false.
            return new MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded(userName, entityInfo, address, null, null, null, false, false);
        }
    }
}
