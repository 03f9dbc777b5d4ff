/*
 * For one lead id, keeps only the custom-field selectors from the mandatory set. It then either
 * emits an empty list at once, or watches a loader query built from those selectors' ids and maps
 * each result with MissingCustomFieldsMapper.
 */
package app.deals.data;

import android.net.Uri;

import app.fields.FieldSelector;
import app.lambdas.DispatchLambda;

import rx.Observable;

import com.selratia.base.api.model.DealCustomField;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import rx.internal.util.ScalarSynchronousObservable;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class DealItemsFetcher extends Lambda implements Function1 {
    public final MandatoryFieldValidator rules;
    public final Set<FieldSelector.CompanyFieldSelector> mandatoryFields;

    public DealItemsFetcher(final MandatoryFieldValidator rules, final Set<? extends FieldSelector.CompanyFieldSelector> mandatoryFields) {
        super(1);
        this.rules = rules;
        this.mandatoryFields = (Set<FieldSelector.CompanyFieldSelector>) mandatoryFields;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument must be a non-null Long: a null throws here, and any other type fails the
        // cast.
        Long leadId = (Long) o;
        Intrinsics.checkNotNull(leadId);
        final ArrayList customFieldsIds = new ArrayList();
        // Only custom-field selectors are kept, in set iteration order, and built-in selectors are
        // dropped. For example, {Source, custom 7, custom 12} leaves two entries.
        for (Object element : this.mandatoryFields) {
            if (element instanceof FieldSelector.CompanyFieldSelector.CompanyCustomFieldSelector) {
                customFieldsIds.add(element);
            }
        }

        Observable observable;
        // With no custom selectors no query runs: the observable emits one empty list and
        // completes.
        if (customFieldsIds.isEmpty()) {
            EmptyList empty = EmptyList.INSTANCE;
            observable = ScalarSynchronousObservable.create(empty);
        } else {
            // Presized to the number of kept selectors, this list holds the id of each one in the
            // same order, e.g. [7, 12] for the example above.
            ArrayList leadIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(customFieldsIds, 10));
            Iterator customSelectors = customFieldsIds.iterator();
            while (customSelectors.hasNext()) {
                FieldSelector.CompanyFieldSelector.CompanyCustomFieldSelector companyFieldSelector = (FieldSelector.CompanyFieldSelector.CompanyCustomFieldSelector) customSelectors.next();
                leadIds.add(Long.valueOf(companyFieldSelector.id));
            }

            ValidationRulesHolder holder = rules.rulesHolder;
            Uri bookingInsertUri = ProviderContract.BookingInsertUri.forId(leadId);
            Uri baseUri = ProviderContract.DealItemsUris.CONTENT_URI;
            Uri dealCustomFieldUri = ProviderContract.uriFor(bookingInsertUri, DealCustomField.class);
            // getValue creates the holder's LoaderObservable on first use. The query URI is
            // derived from the lead id and the DealCustomField type, and the id list travels with
            // it.
            Observable cursorObservable = ((LoaderObservable) holder.rules.getValue()).observeLoader(0, true, (Function1) new DispatchLambda(19, dealCustomFieldUri, leadIds));
            MissingCustomFieldsMapper leadDealsFunction = new MissingCustomFieldsMapper(leadIds);
            // Each loader emission is mapped through MissingCustomFieldsMapper, which is built
            // with the same id list.
            observable = cursorObservable.map(new ReferenceAdapter(leadDealsFunction, 5));
        }
        return observable;
    }
}
