/*
 * Builds the grouped id lists used when choosing a pipeline for a deal. It queries a
 * potential-owners content URI chosen from the current action, maps each result through
 * DispatchLambda into an ImmutableList of ids, and drops consecutive equal lists. It then combines
 * the latest list with the latest cached pipeline repository. Editing or reassigning yields a
 * preferred and a not-preferred section with empty ones removed. Creating yields one preferred
 * section that always contains selectedPipelineId.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.content.Context;
import android.net.Uri;
import com.selratia.base.R;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.edit.model.UsersSection;
import com.selratia.base.util.CachedValues;
import com.google.common.collect.ImmutableList;
import app.reactive.ContentUriObserverFactory;
import velrafen.VelraFenAction;
import velrafen.VelraFenParams;
import app.dispatch2.DispatchLambda;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.loaders.VisitNotifier;
import app.reactive.ContentUriObserver;
import rx.Observable;
import rx.internal.operators.OperatorDistinctUntilChanged;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DealPipelineListLoader implements StageProvider {
    public final Context context;
    public final ContentUriObserverFactory dataSource;
    public final VelraFenParams velraFenParams;
    public final VisitNotifier pipelineHelper;

    public DealPipelineListLoader(Context context, ContentUriObserverFactory dataSource, VelraFenParams velraFenParams, VisitNotifier pipelineHelper) {
        Intrinsics.checkNotNullParameter(velraFenParams, "velraFenParams");
        this.context = context;
        this.dataSource = dataSource;
        this.velraFenParams = velraFenParams;
        this.pipelineHelper = pipelineHelper;
    }

    @Override
    public final Observable<List<UsersSection>> loadStages(long selectedPipelineId, long filterId) { // the owner, then the stage, as VelraFenFieldLoader passes them
        Uri uri;
        VelraFenAction velraFenAction = this.velraFenParams.action;
        // Edit and Reassign both build the URI from the deal's local id. Create has no local id,
        // so it uses the base CONTENT_URI.
        if (velraFenAction instanceof VelraFenAction.Edit) {
            uri = ProviderContract.PotentialOwnersUris.forOwners(ProviderContract.BookingInsertUri.buildUri(((VelraFenAction.Edit) velraFenAction).dealLocalId));
        } else if (velraFenAction instanceof VelraFenAction.Create) {
            uri = ProviderContract.PotentialOwnersUris.forOwners(ProviderContract.BookingInsertUri.CONTENT_URI);
        } else {
            if (!(velraFenAction instanceof VelraFenAction.Reassign)) {
                // Any action outside the three known kinds throws here, before anything is
                // subscribed.
                throw new NoWhenBranchMatchedException();
            }
            uri = ProviderContract.PotentialOwnersUris.forOwners(ProviderContract.BookingInsertUri.buildUri(((VelraFenAction.Reassign) velraFenAction).dealLocalId));
        }
        Intrinsics.checkNotNull(uri);
        // Turns the query for this URI into an observable of its results as they change.
        Observable queryObservable = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(this.dataSource, uri));
        DispatchLambda dispatchLambda = new DispatchLambda(19, uri, this);
        // distinctUntilChanged compares each new list with the previous one by equals. An
        // unchanged query result therefore does not trigger a new combination and section rebuild.
        Observable pipelineListObservable = queryObservable.map(dispatchLambda::invoke).lift(OperatorDistinctUntilChanged.instance());
        Observable pipelinesObservable = CachedValues.pipelines.observe();
        final class PipelineCombiner extends Lambda implements Function2 {
            public PipelineCombiner() {
                super(2);
            }

            @Override
            public final Object invoke(Object o1, Object o2) {
                ImmutableList immutableList = (ImmutableList) o1;
                PipelineRepository pipelineRepository = (PipelineRepository) o2;
                DealPipelineListLoader dealPipelineListLoader = DealPipelineListLoader.this;
                VelraFenAction currentAction = dealPipelineListLoader.velraFenParams.action;
                // Reassign is treated the same as Edit: both produce the two-section layout.
                boolean editingExisting = currentAction instanceof VelraFenAction.Edit ? true : currentAction instanceof VelraFenAction.Reassign;
                VisitNotifier visitNotifier = dealPipelineListLoader.pipelineHelper;
                long id = filterId;
                Context helperContext = visitNotifier.context;
                List list;
                if (editingExisting) {
                    Intrinsics.checkNotNull(immutableList);
                    Intrinsics.checkNotNull(pipelineRepository);
                    // Preferred ids come first, then the rest. For example, if filtering gives [3,
                    // 5] as preferred and [] as not preferred, only the preferred section survives
                    // the loop below.
                    UsersSection[] sections = new UsersSection[2];
                    String string = helperContext.getString(R.string.preferred_pipelines_list_header);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    List preferred = VisitNotifier.filterByPipeline(immutableList, pipelineRepository, id, true);
                    sections[0] = new UsersSection(string, preferred);
                    String notPreferredTitle = helperContext.getString(R.string.not_preferred_pipelines_list_name);
                    Intrinsics.checkNotNullExpressionValue(notPreferredTitle, "getString(...)");
                    List notPreferred = VisitNotifier.filterByPipeline(immutableList, pipelineRepository, id, false);
                    sections[1] = new UsersSection(notPreferredTitle, notPreferred);
                    Iterable allSections = ArraysKt.asList(sections);
                    ArrayList nonEmptySections = new ArrayList<>();
                    // The loop keeps the original section order, and it can return an empty list
                    // when both sections are empty.
                    list = nonEmptySections;
                    // Only sections that contain at least one pipeline are shown
                    for (Object section : allSections) {
                        if (!((Collection) ((UsersSection) section).userIds).isEmpty()) {
                            nonEmptySections.add(section);
                        }
                    }
                } else {
                    if (!(currentAction instanceof VelraFenAction.Create)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Intrinsics.checkNotNull(immutableList);
                    Intrinsics.checkNotNull(pipelineRepository);
                    List preferred = VisitNotifier.filterByPipeline(immutableList, pipelineRepository, id, true);
                    long pipelineId = selectedPipelineId;
                    // Appends the selected id only when it is missing, so the section is never
                    // empty. For example, preferred [3, 5] with selected 7 gives [3, 5, 7]; with
                    // selected 5 it stays [3, 5].
                    List withSelected = !preferred.contains(Long.valueOf(pipelineId)) ? CollectionsKt.plus((Collection) preferred, Long.valueOf(pipelineId))
                            : preferred;
                    String string = helperContext.getString(R.string.preferred_pipelines_list_header);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    list = CollectionsKt.listOf(new UsersSection(string, withSelected));
                }
                return list;
            }
        }
        PipelineCombiner pipelineCombiner = new PipelineCombiner();
        // combineLatest emits nothing until both sources have emitted once. After that it
        // recomputes the sections whenever either the id list or the pipeline repository emits.
        return Observable.combineLatest(pipelineListObservable, pipelinesObservable, pipelineCombiner::invoke);
    }
}
