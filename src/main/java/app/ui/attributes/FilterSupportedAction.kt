/*
 * Turns attribute support into filter results for the working list's entity type and passes their
 * definitions to the dialogs only when no result is unsupported. If any result is not Supported,
 * the dialogs are skipped and only view.onResume runs.
 */
package app.ui.attributes

import app.attributes2.AttributeSupport
import com.selratia.base.api.model.WorkingList
import com.selratia.base.api.model.EntityTypeKt
import app.filters5.FilterResult as FilterDefinitionState

internal class FilterSupportedAction(
    private val filterStore: AddAttributePresenter,
    private val account: WorkingList
) : (AttributeSupport) -> Unit {
    override fun invoke(attributeSupport: AttributeSupport) {
        filterStore.attributeLoader.createAttributeValues(attributeSupport, EntityTypeKt.toFilterableModel(account.entityType)).let { filterResults ->
            if (filterResults.isNotEmpty() && filterResults.any { filterResult -> filterResult !is FilterDefinitionState.Supported }) {
                filterStore.view.onResume()
            } else {
                // An empty result list also reaches this branch, so the dialogs then get an empty
                // ArrayList; the cast cannot fail because unsupported results were caught above.
                filterResults
                    .map { (it as FilterDefinitionState.Supported).filterDefinition }
                    .let { filters ->
                        filterStore.dialogs.onAttributesLoaded(account, ArrayList(filters))
                        filterStore.view.onResume()
                    }
            }
        }
    }
}
