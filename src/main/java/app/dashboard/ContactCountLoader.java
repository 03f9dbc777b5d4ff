/*
 * Produces a live total of rows across three loaders, one each for leads, deals and contacts. The
 * loader source is built lazily from the injected factory on first use. Each model's loader is
 * observed by the model's ordinal, and its cursor is mapped to a row count. The latest counts from
 * all three are combined into a list and summed into one Integer.
 */
package app.dashboard;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservable;

import app.filters.FilterableModel;
import app.session.SwitchTask;
import app.ui.bindings.CallbackDispatcher;

import java.util.ArrayList;

public final class ContactCountLoader {

    public final FragmentLoaderObservableFactory resolver;

    public final Lazy repository;

    public ContactCountLoader(FragmentLoaderObservableFactory fragmentLoaderObservableFactory) {
        this.resolver = fragmentLoaderObservableFactory;
        this.repository = LazyKt.lazy(new SwitchTask(7, this));
    }

    public final rx.Observable<Integer> countTotal() {
        rx.Observable observable;
        // The ordinal of each model is also its loader id. With these three models the list below
        // always has three entries, so the combineLatest branch is the one taken.
        Iterable<FilterableModel> models = (Iterable<FilterableModel>) CollectionsKt.listOf(new FilterableModel[]{FilterableModel.LEAD, FilterableModel.DEAL, FilterableModel.CONTACT});
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(models, 10));
        for (FilterableModel filterableModel : models) {
            arrayList.add(((LoaderObservable) this.repository.getValue()).observeLoader(filterableModel.ordinal(), true, new ContactEditLambda(24, filterableModel)).map(new CallbackDispatcher(29, CursorCount.INSTANCE)));
        }
        if (arrayList.isEmpty()) {
            observable = rx.internal.util.ScalarSynchronousObservable.create(EmptyList.INSTANCE);
        } else {
            // combineLatest first emits once every loader has emitted, then again on each change.
            // For example, counts 2, 0 and 5 become the list [2, 0, 5], which sums to 7.
            observable = rx.Observable.combineLatest(arrayList, ToIntegerList.INSTANCE);
        }
        rx.Observable total = observable.map(new CallbackDispatcher(28, SumIntegers.INSTANCE));
        return total;
    }
}
