/*
 * Computes which pipelines are visible to the current user and recomputes whenever any input
 * emits. The user id, the pipeline settings and a merged id set are combined. That set holds ids
 * from the account's cached response that are also stored locally. VisiblePipelinesMapper then
 * derives the synced pipeline list, all visible ids and the read-only ids. Two
 * distinct-until-changed steps drop repeated id emissions before they reach the mapper.
 */
package app.melvirio;

import app.hilt.CallbackAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import com.selratia.base.CachedFetcher;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.PipelineProvider;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import adapters.FunctionMapper;
import rx.Observable;
import app.today.widget.AccountInfoMapper;
import app.today.widget.TodayWidgetMapping;
import app.today.widget.CachedResponseSelector;
import app.today.widget.CachedResponseStore;
import app.today.widget.HybridMapper;
import rx.internal.operators.OperatorDistinctUntilChanged;
import text.StringBuilderHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class VisiblePipelinesRepository implements VisiblePipelinesSource {
	public final ReadOnlyPipelineIdsSource readOnlyPipelineIdsSource;
	public final PipelineProvider settings;
	/**
	 * arg and extra on this fetcher are cast to CachedResponseStore and TodayWidgetMapping when
	 * observing, so they must hold those types.
	 */
	public final CachedFetcher pipelinesRepository;

	public VisiblePipelinesRepository(ReadOnlyPipelineIdsSource readOnlyPipelineIdsSource, PipelineProvider settings, CachedFetcher pipelinesRepository) {
		this.readOnlyPipelineIdsSource = readOnlyPipelineIdsSource;
		this.settings = settings;
		this.pipelinesRepository = pipelinesRepository;
	}

	@Override
	public final Observable<VisiblePipelines> observeVisiblePipelines() {
		// Absent users are filtered out, so the id selector only sees present values and no ids
		// flow while no user is set.
		Observable userIds = CachedValues.currentUser.observe()
				.filter(new CallbackAdapter(14, SelectorFunction.presentFilter))
				.map(new CallbackAdapter(15, SelectorFunction.idSelector));
		// Each emission is used as a PipelineRepository in the mapper.
		Observable pipelines = settings.getPipelines();
		CachedFetcher fetcher = this.pipelinesRepository;
		Observable responses = ((CachedResponseStore) fetcher.arg).observeCachedResponses();
		TodayWidgetMapping accountMapping = (TodayWidgetMapping) fetcher.extra;
		Observable accounts = CachedValues.currentAccount.observe();
		AccountInfoMapper accountInfoMapper = new AccountInfoMapper(accountMapping);
		Observable accountInfos = accounts.map(new FunctionMapper(accountInfoMapper, 14));
		CachedResponseSelector responseSelector = new CachedResponseSelector(fetcher);
		// Whenever the cached responses or the account change, the selector picks the response for
		// the current account.
		Observable selectedResponses = Observable.combineLatest(responses, accountInfos, responseSelector::invoke);
		OperatorDistinctUntilChanged operator = OperatorDistinctUntilChanged.instance();
		// combineLatest emits only after all three inputs have emitted at least once, then again
		// on every later change.
		return Observable.combineLatest(
				userIds,
				pipelines,
				Observable.combineLatest(
						selectedResponses.lift(operator).map(HybridMapper.idsMapper::invoke),
						readOnlyPipelineIdsSource.observePipelineIds(),
						new CallbackAdapter(12, PipelineIdsMerger.instance)
				).lift(operator),
				new CallbackAdapter(13, VisiblePipelinesMapper.instance)
		);
	}

	public static final class VisiblePipelinesMapper extends Lambda implements Function3 {
		public static final VisiblePipelinesMapper instance = new VisiblePipelinesMapper(3);

		public VisiblePipelinesMapper(int arity) {
			super(arity);
		}

		@Override
		public final Object invoke(Object obj, Object obj2, Object obj3) {
			Long userId = (Long) obj;
			PipelineRepository pipelineRepository = (PipelineRepository) obj2;
			Set mergedIds = (Set) obj3;
			Intrinsics.checkNotNull(userId);
			long longValue = userId;
			// The user's visible pipelines are mapped through the same function used later to
			// filter the sorted pipelines.
			FluentIterable visiblePipelines = FluentIterable.from(pipelineRepository.getVisiblePipelines(longValue));
			EngageValueFunction toId = new EngageValueFunction(18);
			// Known ids are the union of the user's visible ids and the merged ids.
			ImmutableSet knownIds = FluentIterable.concat(visiblePipelines.transform(toId).toSet(), mergedIds).toSet();
			FluentIterable sortedPipelines = FluentIterable.from(pipelineRepository.getSortedPipelines());
			Predicate inKnownIds = Predicates.in(knownIds);
			// This keeps the order given by getSortedPipelines and keeps only the pipelines whose
			// mapped value is a known id.
			ImmutableList syncedPipelines = sortedPipelines.filter(Predicates.compose(inKnownIds, toId)).toList();
			pipelineRepository.getPipeline(longValue);
			ImmutableList syncedVisiblePipelines = ImmutableList.copyOf(syncedPipelines);
			Intrinsics.checkNotNull(mergedIds);
			Intrinsics.checkNotNull(syncedVisiblePipelines);
			ArrayList syncedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(syncedVisiblePipelines, 10));
			Iterator iterator = syncedVisiblePipelines.iterator();
			while (iterator.hasNext()) {
				syncedIds.add(Long.valueOf(((PipelineInfo) iterator.next()).id));
			}
			// Merged ids come first, then synced ids, each once. With merged {1, 2}, synced ids
			// [2, 3] and visible ids [3], all visible ids are {1, 2, 3} and the read-only ids are
			// {1, 2}.
			LinkedHashSet allVisibleIds = (LinkedHashSet) SetsKt.plus(mergedIds, syncedIds);
			Collection<PipelineInfo> collection = pipelineRepository.getVisiblePipelines(userId);
			Intrinsics.checkNotNullExpressionValue(collection, "getVisiblePipelines(...)");
			Iterable<PipelineInfo> iterable = (Iterable) collection;
			ArrayList visibleIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
			for (PipelineInfo pipelineInfo : iterable) {
				visibleIds.add(Long.valueOf(pipelineInfo.id));
			}
			// ids that are known but not among the user's visible pipelines are read-only
			Set readOnlyIds = SetsKt.minus(allVisibleIds, visibleIds);
			return new VisiblePipelines(syncedVisiblePipelines, allVisibleIds, readOnlyIds);
		}
	}

	public static final class PipelineIdsMerger extends Lambda implements Function2 {
		public static final PipelineIdsMerger instance = new PipelineIdsMerger(2);

		public PipelineIdsMerger(int arity) {
			super(arity);
		}

		@Override
		public final Object invoke(Object obj, Object obj2) {
			List list = (List) obj;
			Set set = (Set) obj2;
			Intrinsics.checkNotNull(list);
			Iterable iterable = (Iterable) list;
			Intrinsics.checkNotNull(set);
			// The result keeps the list's order and drops ids with no local entry. For the list
			// [5, 7, 9] and the set {7, 9, 11}, the result is {7, 9}.
			return CollectionsKt.intersect(iterable, set);
		}
	}

	/**
	 * A snapshot value whose equality covers all three fields. This lets the
	 * distinct-until-changed steps and subscribers compare snapshots.
	 */
	public static final class VisiblePipelines {
		public final ImmutableList<PipelineInfo> syncedVisiblePipelines;
		public final LinkedHashSet allVisiblePipelineIds;
		public final Set<Long> readOnlyPipelineIds;

		public VisiblePipelines(ImmutableList immutableList, LinkedHashSet set, Set set2) {
			this.syncedVisiblePipelines = immutableList;
			this.allVisiblePipelineIds = set;
			this.readOnlyPipelineIds = set2;
		}

		@Override
		public final boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof VisiblePipelines)) {
				return false;
			}
			VisiblePipelines visiblePipelines = (VisiblePipelines) obj;
			ImmutableList immutableList = visiblePipelines.syncedVisiblePipelines;
			if (!syncedVisiblePipelines.equals(immutableList)) {
				return false;
			}
			if (!allVisiblePipelineIds.equals(visiblePipelines.allVisiblePipelineIds)) {
				return false;
			}
			if (!readOnlyPipelineIds.equals(visiblePipelines.readOnlyPipelineIds)) {
				return false;
			}
			return true;
		}

		@Override
		public final int hashCode() {
			// The three field hashes are combined with multiplier 31, in the same order that
			// equals compares them.
			int hashCode = syncedVisiblePipelines.hashCode() * 31;
			int hashCode2 = (allVisiblePipelineIds.hashCode() + hashCode) * 31;
			return readOnlyPipelineIds.hashCode() + hashCode2;
		}

		@Override
		public final String toString() {
			return StringBuilderHelper.appendClosing(new StringBuilder("VisiblePipelines(syncedVisiblePipelines=").append(syncedVisiblePipelines)
					.append(", allVisiblePipelinesIds=").append(allVisiblePipelineIds).append(", readOnlyPipelineIds="), readOnlyPipelineIds, ')');
		}
	}
}
