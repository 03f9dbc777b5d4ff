package dealdetails;

import app.deals.data.DealInfoData;
import app.deals.data.DealItemsFetcher;
import app.deals.data.ListConcatenator;
import app.deals.data.MandatoryFieldValidator;
import app.deals.data.MissingFieldsMapper;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps the active stage ids of the deal's pipeline to the mandatory fields that the deal still
 * leaves empty for its next stage: the rules of every stage up to and including the next one,
 * checked against the deal's built-in fields and its custom field values.
 */
public final class ValidationMapper extends Lambda implements Function1 {
    public final DealDetailsInteractor interactor;
    public final rx.Observable dealObservable;

    public ValidationMapper(DealDetailsInteractor interactor, rx.Observable dealObservable) {
        super(1);
        this.interactor = interactor;
        this.dealObservable = dealObservable;
    }

    /** The ids of the active stages up to and including the one after the deal's stage; none at the last stage. */
    public static List<Long> stagesUpToNext(List<Long> activeStageIds, DealInfoData deal) {
        int index = deal == null ? -1 : activeStageIds.indexOf(deal.getStageId());
        if (index < 0 || index + 1 >= activeStageIds.size()) {
            return Collections.emptyList();
        }
        return activeStageIds.subList(0, index + 2);
    }

    @Override
    public final Object invoke(Object stageIds) {
        final List<Long> activeStageIds = (List<Long>) stageIds;
        final MandatoryFieldValidator checker = interactor.requiredFieldsChecker;
        final rx.Observable<DealInfoData> deals = dealObservable.filter(deal -> deal != null);
        rx.Observable<List<Long>> nextStages = deals.map(deal -> stagesUpToNext(activeStageIds, deal))
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
        return nextStages.switchMap(ids -> interactor.rulesLoader.loadRules(ids))
                .switchMap(mandatory -> rx.Observable.combineLatest(
                        deals.map(deal -> new MissingFieldsMapper(checker, (Set) mandatory).invoke(deal)),
                        deals.map(deal -> deal.getId()).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
                                .switchMap(dealId -> (rx.Observable) new DealItemsFetcher(checker, (Set) mandatory).invoke(dealId)),
                        (builtIn, custom) -> ListConcatenator.INSTANCE.invoke(builtIn, custom)));
    }
}
