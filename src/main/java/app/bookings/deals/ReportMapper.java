/*
 * Acts as one of two mapping steps for a consumption report, chosen by id. With id 0 it buckets a
 * product list by template and provider key and keeps every product instead of summing them. With
 * any other id it takes a flag. If the flag is true it returns the report's contract stream
 * grouped by GroupTotalsByKey; otherwise it returns a stream of a single null. The report supplies
 * the contract source.
 */
package app.bookings.deals;

import app.bookings.model.ProductTemplateProviderData;

import com.selratia.base.api.model.Product;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Observable;
import rx.internal.util.RxRingBuffer;
import rx.internal.util.ScalarSynchronousObservable;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class ReportMapper extends Lambda implements Function1 {
    public final int id;
    public final ConsumptionReport report;

    /**
     * Arguments come in the order report, then id. The id never changes afterwards, so each
     * instance always takes the same branch.
     */
    public ReportMapper(ConsumptionReport consumptionReport, int i) {
        super(1);
        this.id = i;
        this.report = consumptionReport;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // id 0 groups products by template and provider; any other id loads contracts when the flag is set
        switch (this.id) {
            case 0:
                List list = (List) obj;
                // A null list throws here. Each product also needs a non-null template id, while a
                // null providerId is kept as part of the key.
                Intrinsics.checkNotNull(list);
                this.report.getClass();
                List list2 = list;
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (Object obj2 : list2) {
                    Product product2 = (Product) obj2;
                    String str = product2.productTemplateId;
                    Intrinsics.checkNotNullExpressionValue(str, "productTemplateId");
                    Long l = product2.providerId;
                    ProductTemplateProviderData productTemplateProviderData = new ProductTemplateProviderData(l, str);
                    Object obj3 = linkedHashMap.get(productTemplateProviderData);
                    if (obj3 == null) {
                        obj3 = new ArrayList();
                        linkedHashMap.put(productTemplateProviderData, obj3);
                    }
                    ((List) obj3).add(obj2);
                }
                // Buckets come out in first-seen order, each holding its whole products in input
                // order; unlike ProductsByTemplateMapper, nothing is summed.
                return linkedHashMap;
            default:
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNull(bool);
                if (bool.booleanValue()) {
                    // The contract lists are moved onto the computation scheduler with a buffer of
                    // RxRingBuffer.SIZE, so grouping runs off the thread that delivers them.
                    Observable contracts = this.report.contractSource.getContracts().observeOn(Schedulers.computation(), RxRingBuffer.SIZE);
                    Function1 function1 = GroupTotalsByKey.INSTANCE;
                    return contracts.map(new FunctionAdapter(10, function1));
                }
                // When the flag is false, a stream is still returned: it emits one null and then
                // completes.
                return ScalarSynchronousObservable.create((Object) null);
        }
    }
}
