package app.ui.attributes

import app.attributes2.AttributeSupport
import com.selratia.base.api.model.WorkingList
import com.selratia.base.api.model.toFilterableModel
import com.selratia.base.filtering2.filter_definition_provider.FilterDefinitionState

internal class FilterSupportedAction(
    private val filterStore: AddAttributePresenter,
    private val account: WorkingList
) : (AttributeSupport) -> Unit {
    override fun invoke(attributeSupport: AttributeSupport) {
        // Any result that is not FilterSupported closes the view without showing filters.
        filterStore.attributeLoader.createAttributeValues(attributeSupport, account.modelType().toFilterableModel()).let { filterResults ->
            if (filterResults.isNotEmpty() && filterResults.any { filterResult -> filterResult !is FilterDefinitionState.FilterSupported }) {
                filterStore.view.close()
            } else {
                // Also reached on an empty list, so the dialog can open with no filters before the
                // view closes.
                filterResults
                    .map { (it as FilterDefinitionState.FilterSupported).filterDefinition }
                    .let { filters ->
                        filterStore.dialogs.showFilters(account, filters)
                        filterStore.view.close()
                    }
            }
        }
    }
}
