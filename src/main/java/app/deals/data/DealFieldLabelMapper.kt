/*
 * Turns a list of deal field selectors into an observable list of display labels. Custom selectors
 * are split from built-in ones. Built-in labels are read from string resources once per call,
 * while custom field names come from a list loader keyed by the custom field ids. Each emission is
 * the built-in labels followed by the loaded custom names, so custom fields move to the end
 * whatever their input order.
 */
package app.deals.data

import rx.Observable
import com.selratia.base.R
import app.fields.FieldIdsProvider
import app.fields.FieldSelector.CompanyFieldSelector as DealFieldSelector
import rx.internal.operators.OperatorDistinctUntilChanged
import dealdetails.DealDetailsInteractor

class DealFieldLabelMapper(val componentsProvider: DealDetailsInteractor): (List<DealFieldSelector>) -> Observable<List<String>> {

    override fun invoke(fieldSelectors: List<DealFieldSelector>): Observable<List<String>> {
        val fieldNamesProvider = componentsProvider.fieldNamesProvider
        val resources = fieldNamesProvider.resources
        // partition puts custom selectors in first and every other selector in second; e.g.
        // [Stage, custom 7, Value] gives first [custom 7] and second [Stage, Value].
        val filteredFieldSelectors = fieldSelectors
                .partition { it is DealFieldSelector.CompanyCustomFieldSelector }

        // Built-in fields are labelled from resources, custom fields are loaded by their ids.
        val staticFieldLabels = filteredFieldSelectors.second.map {
            // Custom selectors cannot reach this when after the partition; any selector not listed
            // throws NoWhenBranchMatchedException.
            when (it) {
                DealFieldSelector.Stage.INSTANCE -> resources.getString(R.string.filter_by_stage)
                DealFieldSelector.Value.INSTANCE -> resources.getString(R.string.deal_card_scope_label)
                DealFieldSelector.EstimatedCloseDate.INSTANCE -> resources.getString(R.string.estimated_close_date_label)
                DealFieldSelector.UnqualifiedReason.INSTANCE -> resources.getString(R.string.deal_card_unqualified_reason_label)
                DealFieldSelector.LossReason.INSTANCE -> resources.getString(R.string.deal_card_loss_reason_label)
                is DealFieldSelector.CompanyCustomFieldSelector -> error("Received CustomField: $it")
                DealFieldSelector.Source.INSTANCE -> resources.getString(R.string.deal_card_source_label)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Only the ids are kept; with no custom selectors the list is empty, but the loader is
        // still observed.
        val customFieldIds = filteredFieldSelectors.first.mapTo(ArrayList()) { (it as DealFieldSelector.CompanyCustomFieldSelector).id }
        // Loader id 0, with consecutive equal name lists dropped; continuing the example, loaded
        // names [n7] emit [Stage label, Value label, n7].
        return fieldNamesProvider.loaders.listLoader.value
                .observeLoader(0, true, FieldIdsProvider(customFieldIds) as (android.content.Context) -> androidx.loader.content.Loader<List<String>>)
                .lift(OperatorDistinctUntilChanged.instance())
                .map { customFieldNames -> staticFieldLabels + customFieldNames }
    }

}
