package com.selratia.base.ui.visits.geo.model;

import android.net.Uri;

import app.error.AppUtils;
import app.loaders.VisitUriLoader;
import app.reactive.ObservableExtensionsKt2;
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
import com.selratia.base.api.model.User2;
import com.selratia.base.api.model.Visit;
import com.selratia.base.api.model.VisitAssociation;
import com.selratia.base.ui.visits.VisitNote;
import com.selratia.base.ui.visits.geo.MilaTroMvp$Model;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;

import java.util.Set;

import rx.internal.operators.z0_2;

import su.u_2;

public final class MilaTroEditModel implements EditMilaTroModel {

    public final CachedFetcher visitRepository;
    public final LoaderObservableFactory repository;
    public final ru.k_2 datasource$delegate;

    /**
     * The data source is created lazily on first use, keyed by this class's canonical name.
     */
    public MilaTroEditModel(LoaderObservableFactory repository, CachedFetcher visitRepository) {
        super();
        this.repository = repository;
        this.visitRepository = visitRepository;
        this.datasource$delegate = ru.e_2.b(new DataSourceProvider());
    }

    @Override // com.selratia.base.ui.visits.geo.model.EditMilaTroModel
    public bx.m_2<MilaTroMvp$Model.ModelState.EditMilaTroDataLoaded> loadLocalEdit(MilaTroModelArgsProvider.MilaTroModelArg.LocalEdit arg) {
        fv.k_2.f(arg, "arg");
        Uri visitUri = arg.getVisitUri();
        LoaderObservable dataSource = getDataSource();
        VisitUriLoader loader = new VisitUriLoader(1, visitUri);
        // The visit stream is shared so every derived query reuses one loader subscription and
        // sees the latest visit.
        bx.m_2 sharedVisit =
                ObservableExtensionsKt2.shareLatest(
                        dataSource.observeLoader(1, true, loader)
                            .w(new FunctionAdapter(ActivityResultMapper.FIRST_MEMBER, 21)).v(z0_2.a_2.a)
                );

        // A null summary yields a null note; a summary without email addresses yields an empty set
        // without fetching.
        bx.m_2 noteObservable =
                sharedVisit
                    .w(new FunctionAdapter(VisitNoteExtractor.INSTANCE, 20)).v(z0_2.a_2.a).N(
                new FunctionAdapter(new ev.l_2<String, bx.m_2<VisitNote>>() {
                    @Override
                    public bx.m_2<VisitNote> invoke(String str) {
                        bx.m_2 emailsObservable;
                        String content = (String) str;
                        if (content == null) {
                            return new rx.internal.util.f_2<>(null);
                        }
                        Set extractEmailAddresses = AppUtils.extractEmailAddresses(content);
                        if (extractEmailAddresses.isEmpty()) {
                            emailsObservable = new rx.internal.util.f_2<>(u_2.m);
                        } else {
                            // Addresses found in the note text are looked up so the note can carry
                            // its resolved mentions.
                            emailsObservable = MilaTroEditModel.this.visitRepository.fetch(extractEmailAddresses);
                        }
                        return emailsObservable.w(new ActionAdapter(3, new VisitNoteBuilder(content)));
                    }
                }, 24)
            ).v(z0_2.a_2.a);

        // Each visit emission switches to a fresh outcome query, dropping the one for the previous
        // visit.
        bx.m_2 outcomeObservable =
                ObservableExtensionsKt2.shareLatest(
                        ObservableExtensionsKt2.filterNonNull(sharedVisit).N(new FunctionAdapter(new ev.l_2<Visit, bx.m_2<MilaTroMvp$Model.TalvaVioData>>() {
                            @Override
                            public bx.m_2<MilaTroMvp$Model.TalvaVioData> invoke(Visit visit) {
                                Visit it2 = visit;
                                // Loader ids 1 to 6 are distinct within this data source; reusing
                                // one would make two queries share a loader.
                                return getDataSource().observeLoader(2, true, new TalvaVioQuery(it2.outcomeId)).w(
                                        new ActionAdapter(0, OutcomeFirstMapper.instance)
                                );
                            }
                        }, 25)).v(z0_2.a_2.a)
                );

        // Both null visits and a missing primary link are filtered out, so no entity info is
        // emitted until a link exists.
        bx.m_2 primaryAssociationObservable =
                ObservableExtensionsKt2.filterNonNull(
                        ObservableExtensionsKt2.filterNonNull(
                                sharedVisit
                        ).N(new FunctionAdapter(new ev.l_2<Visit, bx.m_2<VisitAssociation>>() {
                            @Override
                            public bx.m_2<VisitAssociation> invoke(Visit visit) {
                                Visit it = visit;
                                Number visitId = it.id;
                                fv.k_2.e(visitId, "id");
                                return getDataSource().observeLoader(3, true, new PrimaryLinkQuery(visitId.longValue())).w(new ActionAdapter(2, ActivityResultMapper.FIRST_CONTACT_LINK));
                            }
                        }, 26))
                );

            bx.m_2 entityInfoObservable =
                    ObservableExtensionsKt2.shareLatest(
                            primaryAssociationObservable.N(new FunctionAdapter(new ev.l_2<VisitAssociation, bx.m_2<MilaTroMvp$Model.ModelState.RelatedEntityInfo>>() {
                                @Override
                                public bx.m_2<MilaTroMvp$Model.ModelState.RelatedEntityInfo> invoke(VisitAssociation visitAssociation) {
                                    VisitAssociation it = visitAssociation;
                                    long resourceId = it.getResourceId();
                                    String resourceType = it.getResourceType();
                                    fv.k_2.e(resourceType, "getResourceType(...)");

                                    MilaTroEditModel model = MilaTroEditModel.this;
                                    // Only lead and contact links are handled; any other resource
                                    // type throws and ends the stream with an error.
                                    EntityType entityType = EntityTypeKt.fromPolymorphicType(EntityType.Companion, resourceType);
                                    switch (entityType) {
                                        case LEAD:
                                            LoaderObservable dataSource = model.getDataSource();
                                            LeadInfoQuery loader = new LeadInfoQuery(resourceId);
                                            return dataSource.observeLoader(4, true, loader)
                                                   .w(
                                                        new ActionAdapter(1, FirstLeadInfoMapper.INSTANCE)
                                                    );
                                        case CONTACT:
                                            LoaderObservable dataSource2 = model.getDataSource();
                                            ContactInfoQuery loader2 = new ContactInfoQuery(resourceId);
                                            return dataSource2.observeLoader(5, true, loader2).w(new FunctionAdapter(FirstContactInfo2.FIRST, 22));
                                        default:
                                            throw new IllegalArgumentException("Unsupported entity type: ".concat(String.valueOf(entityType)));
                                    }

                                }
                            }, 27)).v(z0_2.a_2.a)
                    );
        // The creator is looked up by the visit's creator id and re-queried whenever the visit
        // changes.
        final bx.m_2 creatorObservable =
                ObservableExtensionsKt2.shareLatest(
                        ObservableExtensionsKt2.filterNonNull(sharedVisit).N(new FunctionAdapter(new ev.l_2<Visit, bx.m_2<User2>>() {
                            @Override
                            public bx.m_2<User2> invoke(Visit visit) {
                                Visit it = visit;
                                return getDataSource().observeLoader(6, true, new ActiveEntityQuery(it.creatorId)).w(
                                        new FunctionAdapter(ActivityResultMapper.FIRST_ENTITY, 23)
                                );
                            }
                        }, 28)).v(z0_2.a_2.a)
                );


        // Nothing is emitted until all five sources have produced a value; after that, any change
        // emits a new combined state.
        return bx.m_2.b(
                ObservableExtensionsKt2.filterNonNull(sharedVisit),
                outcomeObservable,
                entityInfoObservable,
                creatorObservable,
                noteObservable,
                new FunctionAdapter(EditMilaTroDataCombiner.INSTANCE, 29)
        );
    }

    /**
     * Returns the lazily created data source; repeated calls return the same instance.
     */
    public final LoaderObservable getDataSource() {
        return (LoaderObservable) this.datasource$delegate.getValue();
    }

    private final class DataSourceProvider extends fv.l_2 implements ev.a_2 {
        public DataSourceProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return MilaTroEditModel.this.repository.create(MilaTroEditModel.class.getCanonicalName());
        }
    }
}
