/*
 * Builds the edit-visit screen state as one rx stream, starting from a visit URI. A single visit
 * stream is loaded and shared, and switchMap derives four further streams from it: the visit's
 * outcome data, the related lead or contact info reached through its primary association, the
 * creator user, and a note. The note is built from the visit summary plus users fetched for email
 * addresses found in that summary. combineLatest joins the visit and these four streams into
 * EditMilaTroDataLoaded states. Every loader runs through one LoaderObservable, created lazily
 * from the injected factory and reused for the model's lifetime.
 */
package com.selratia.base.ui.visits.geo.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;
import android.net.Uri;

import app.error.AppUtils;
import app.loaders.VisitUriLoader;
import app.reactive.ObservableExtensionsKt;
import app.visits.geo.ActionAdapter;
import app.visits.geo.ActiveEntityQuery;
import app.visits.geo.ActivityResultMapper;
import app.visits.geo.ContactInfoQuery;
import app.visits.geo.FirstContactInfo2;
import app.visits.geo.FirstLeadInfoMapper;
import app.visits.geo.FunctionAdapter;
import app.visits.geo.LeadInfoQuery;
import app.visits.geo.OutcomeFirstMapper;
import app.visits.geo.PrimaryLinkQuery;
import app.visits.geo.TalvaVioQuery;

import com.selratia.base.CachedFetcher;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.api.model.User;
import com.selratia.base.api.model.Visit;
import com.selratia.base.api.model.VisitAssociation;
import com.selratia.base.ui.visits.VisitNote;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;

import java.util.Set;

import rx.internal.operators.OperatorDistinctUntilChanged;

import kotlin.collections.EmptySet;

public final class MilaTroEditModel implements EditMilaTroModel {

    /**
     * Used only to resolve email addresses found in a visit summary into users.
     */
    public final CachedFetcher visitRepository;
    /**
     * Consulted once, by DataSourceProvider, to create the shared LoaderObservable.
     */
    public final LoaderObservableFactory repository;
    /**
     * Kotlin Lazy holding the LoaderObservable, read through getDataSource so that the source is
     * created on first use rather than in the constructor.
     */
    public final Lazy datasource$delegate;

    public MilaTroEditModel(LoaderObservableFactory repository, CachedFetcher visitRepository) {
        super();
        this.repository = repository;
        this.visitRepository = visitRepository;
        this.datasource$delegate = LazyKt.lazy(new DataSourceProvider());
    }

    /**
     * Every derived stream starts from sharedVisit, so one visit load feeds all of them. Nothing
     * is emitted until each of the five inputs to combineLatest has produced at least one value.
     */
    @Override // com.selratia.base.ui.visits.geo.model.EditMilaTroModel
    public rx.Observable<MilaTroMvp.Model.ModelState.EditMilaTroDataLoaded> loadLocalEdit(MilaTroModelArgsProvider.MilaTroModelArg.LocalEdit arg) {
        Intrinsics.checkNotNullParameter(arg, "arg");
        Uri visitUri = arg.getVisitUri();
        LoaderObservable dataSource = getDataSource();
        VisitUriLoader loader = new VisitUriLoader(1, visitUri);
        // Consecutive equal values after mapping are dropped, so the switchMaps below do not
        // restart their queries when the loader re-emits an unchanged visit. The mapped value can
        // be null, which is why the other streams apply filterNonNull.
        rx.Observable sharedVisit =
                ObservableExtensionsKt.shareLatest(
                        dataSource.observeLoader(1, true, loader)
                            .map(new FunctionAdapter(ActivityResultMapper.FIRST_MEMBER, 21)).lift(OperatorDistinctUntilChanged.instance())
                );

        // The note stream reads sharedVisit without a null filter: VisitNoteExtractor turns a null
        // visit into a null summary, and that becomes a null note below. Because distinct values
        // are checked on the summary, a change to other visit fields does not refetch the
        // mentioned users.
        rx.Observable noteObservable =
                sharedVisit
                    .map(new FunctionAdapter(VisitNoteExtractor.INSTANCE, 20)).lift(OperatorDistinctUntilChanged.instance()).switchMap(
                new FunctionAdapter(new Function1<String, rx.Observable<VisitNote>>() {
                    @Override
                    public rx.Observable<VisitNote> invoke(String str) {
                        rx.Observable emailsObservable;
                        String content = str;
                        // A missing summary still yields a single null VisitNote, so combineLatest
                        // gets a value for this slot.
                        if (content == null) {
                            return rx.internal.util.ScalarSynchronousObservable.create((VisitNote) null);
                        }
                        Set extractEmailAddresses = AppUtils.extractEmailAddresses(content);
                        // An empty address set skips the repository call. For example, a summary
                        // "call back tomorrow" in which AppUtils finds no addresses gives
                        // VisitNote("call back tomorrow", empty set).
                        if (extractEmailAddresses.isEmpty()) {
                            emailsObservable = rx.internal.util.ScalarSynchronousObservable.create(EmptySet.INSTANCE);
                        } else {
                            // Otherwise, each user set emitted by fetchUsers is paired with the
                            // same summary text by VisitNoteBuilder. The outer switchMap drops
                            // this fetch when the summary changes.
                            emailsObservable = MilaTroEditModel.this.visitRepository.fetchUsers(extractEmailAddresses);
                        }
                        return emailsObservable.map(new ActionAdapter(3, new VisitNoteBuilder(content))::map);
                    }
                }, 24)
            ).lift(OperatorDistinctUntilChanged.instance());

        // Outcome data is re-queried by the visit's outcomeId whenever a new non-null visit
        // arrives. switchMap unsubscribes from the previous query, so a result for an earlier
        // visit cannot reach combineLatest.
        rx.Observable outcomeObservable =
                ObservableExtensionsKt.shareLatest(
                        ObservableExtensionsKt.filterNonNull(sharedVisit).switchMap(new FunctionAdapter(new Function1<Visit, rx.Observable<MilaTroMvp.Model.TalvaVioData>>() {
                            @Override
                            public rx.Observable<MilaTroMvp.Model.TalvaVioData> invoke(Visit visit) {
                                Visit it2 = visit;
                                return getDataSource().observeLoader(2, true, new TalvaVioQuery(it2.outcomeId)).map(
                                        new ActionAdapter(0, OutcomeFirstMapper.instance)::map
                                );
                            }
                        }, 25)).lift(OperatorDistinctUntilChanged.instance())
                );

        // Emits the visit's primary association, looked up by serverId. The outer filterNonNull
        // drops null mapper results, so a visit with no association never lets the combined state
        // emit.
        rx.Observable primaryAssociationObservable =
                ObservableExtensionsKt.filterNonNull(
                        ObservableExtensionsKt.filterNonNull(
                                sharedVisit
                        ).switchMap(new FunctionAdapter(new Function1<Visit, rx.Observable<VisitAssociation>>() {
                            @Override
                            public rx.Observable<VisitAssociation> invoke(Visit visit) {
                                Visit it = visit;
                                Number visitId = it.serverId;
                                // A visit whose serverId is null fails the stream here with a
                                // NullPointerException instead of running the query.
                                Intrinsics.checkNotNullExpressionValue(visitId, "id");
                                return getDataSource().observeLoader(3, true, new PrimaryLinkQuery(visitId.longValue())).map(new ActionAdapter(2, ActivityResultMapper.FIRST_CONTACT_LINK)::map);
                            }
                        }, 26))
                );

            // Resolves the association into lead or contact details; a new association cancels the
            // previous lookup, and repeated equal results are dropped.
            rx.Observable entityInfoObservable =
                    ObservableExtensionsKt.shareLatest(
                            primaryAssociationObservable.switchMap(new FunctionAdapter(new Function1<VisitAssociation, rx.Observable<MilaTroMvp.Model.ModelState.RelatedEntityInfo>>() {
                                @Override
                                public rx.Observable<MilaTroMvp.Model.ModelState.RelatedEntityInfo> invoke(VisitAssociation visitAssociation) {
                                    VisitAssociation it = visitAssociation;
                                    long resourceId = it.getResourceId();
                                    String resourceType = it.getResourceType();
                                    Intrinsics.checkNotNullExpressionValue(resourceType, "getResourceType(...)");

                                    MilaTroEditModel model = MilaTroEditModel.this;
                                    // The resource type string chooses the query: a type that maps
                                    // to LEAD runs LeadInfoQuery with resourceId, and CONTACT runs
                                    // ContactInfoQuery.
                                    EntityType entityType = EntityTypeKt.fromPolymorphicType(EntityType.Companion, resourceType);
                                    switch (entityType) {
                                        case LEAD:
                                            LoaderObservable dataSource = model.getDataSource();
                                            LeadInfoQuery loader = new LeadInfoQuery(resourceId);
                                            return dataSource.observeLoader(4, true, loader)
                                                   .map(
                                                        new ActionAdapter(1, FirstLeadInfoMapper.INSTANCE)::map
                                                    );
                                        case CONTACT:
                                            LoaderObservable dataSource2 = model.getDataSource();
                                            ContactInfoQuery loader2 = new ContactInfoQuery(resourceId);
                                            return dataSource2.observeLoader(5, true, loader2).map(new FunctionAdapter(FirstContactInfo2.FIRST, 22));
                                        default:
                                            // Any entity type other than LEAD or CONTACT throws
                                            // IllegalArgumentException from inside the switchMap
                                            // function.
                                            throw new IllegalArgumentException("Unsupported entity type: ".concat(String.valueOf(entityType)));
                                    }

                                }
                            }, 27)).lift(OperatorDistinctUntilChanged.instance())
                    );
        // Loads the visit's creator by creatorId; EditMilaTroDataCombiner later uses only the
        // creator's name.
        final rx.Observable creatorObservable =
                ObservableExtensionsKt.shareLatest(
                        ObservableExtensionsKt.filterNonNull(sharedVisit).switchMap(new FunctionAdapter(new Function1<Visit, rx.Observable<User>>() {
                            @Override
                            public rx.Observable<User> invoke(Visit visit) {
                                Visit it = visit;
                                return getDataSource().observeLoader(6, true, new ActiveEntityQuery(it.creatorId)).map(
                                        new FunctionAdapter(ActivityResultMapper.FIRST_ENTITY, 23)
                                );
                            }
                        }, 28)).lift(OperatorDistinctUntilChanged.instance())
                );


        // Emits once every source has emitted, then again whenever any source emits. The sources
        // must stay in the same order as EditMilaTroDataCombiner's parameters, because the
        // combiner reads them by position.
        return rx.Observable.combineLatest(
                ObservableExtensionsKt.filterNonNull(sharedVisit),
                outcomeObservable,
                entityInfoObservable,
                creatorObservable,
                noteObservable,
                new FunctionAdapter(EditMilaTroDataCombiner.INSTANCE, 29)
        );
    }

    /**
     * Every loader in this class goes through this one LoaderObservable, which the Lazy creates on
     * the first call.
     */
    public final LoaderObservable getDataSource() {
        return (LoaderObservable) this.datasource$delegate.getValue();
    }

    /**
     * Supplies the Lazy's value: one LoaderObservable requested from the factory under this
     * class's canonical name.
     */
    private final class DataSourceProvider extends Lambda implements Function0 {
        public DataSourceProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return MilaTroEditModel.this.repository.create(MilaTroEditModel.class.getCanonicalName());
        }
    }
}
