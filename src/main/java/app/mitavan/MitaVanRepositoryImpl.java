/*
 * Fetches a company's goal remotely, keeps only a valid one, caches it and maps the outcome to
 * loading states. Each response goes through ValidGoalSelector, which yields the goal or null.
 * GoalCacheWriter then saves non-null goals as a side effect. IdleStateMapper wraps the value in
 * IDLE, and any error ends the stream with a single FAILED state.
 */
package app.mitavan;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import time.TimeProvider;
import app.telderen.fetchers.CursorMapper;
import app.adapters2.LambdaAction;

public final class MitaVanRepositoryImpl implements MitaVanRepository {
    public final TimeProvider goalFilter;
    public final MitaVanRemote remoteSource;
    public final CustomerGoalStore cacheStore;

    public MitaVanRepositoryImpl(MitaVanRemote goalsRemote, CustomerGoalStore cacheStore,
                                       TimeProvider goalFilter) {
        this.remoteSource = goalsRemote;
        this.cacheStore = cacheStore;
        this.goalFilter = goalFilter;
    }

    @Override
    public final rx.Observable<DataLoadingState> loadMitaVan(final CompanyInfo companyInfo) {
        // Keeps the fetched goal only when it passes validation.
        final class ValidGoalSelector extends Lambda implements Function1 {
            public ValidGoalSelector() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                MitaVanWithMetadata goals = (MitaVanWithMetadata) o;
                if (goals != null) {
                    // A missing wrapper, or a goal failing TimeProvider.isValid, becomes null
                    // rather than an error, so it is never written to the cache.
                    if (TimeProvider.isValid(goals.getData())) {
                        return goals.getData();
                    }
                }
                return null;
            }
        }

        // Stores every non-null goal in the cache.
        final class GoalCacheWriter extends Lambda implements Function1 {
            public GoalCacheWriter() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                CustomerGoalModel goal = (CustomerGoalModel) o;
                // Skips null so only validated goals are stored; saveGoal stamps updated_at, which
                // restarts the one-day age that CachedMitaVanSource checks.
                if (goal != null) {
                    MitaVanRepositoryImpl.this.cacheStore.saveGoal(companyInfo, goal);
                }
                return Unit.INSTANCE;
            }
        }

        rx.Observable<CustomerGoalModel> data = this.remoteSource.fetchMitaVan(companyInfo)
                .map(new CursorMapper(22, new ValidGoalSelector()))
                .doOnNext(new LambdaAction(23, new GoalCacheWriter()));

        return data
                .map(new CursorMapper(24, IdleStateMapper.INSTANCE))
                .onErrorReturn(new CursorMapper(25, FailedStateMapper.INSTANCE));
    }
}
