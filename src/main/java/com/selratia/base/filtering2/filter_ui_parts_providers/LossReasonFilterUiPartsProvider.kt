/*
 * Builds the loss reason filter controls: a with/without toggle and a multi-select list whose
 * options come from a loader stream. The starting selection is read once from the given
 * FilterValues. After that, each list the loader emits is mapped to a new pair of UI parts, so the
 * controls are rebuilt whenever the loaded reasons change. Any stored id that matches no loaded
 * item is kept as a selected placeholder.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import app.filter3.DateFilterMode
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues
import app.filter3.MatchMode
import com.selratia.base.R
import com.selratia.base.util.LoaderObservable
import org.chalup.microorm.annotations.Column
import rx.Observable

class LossReasonFilterUiPartsProvider(
    private val context: Context,
    private val dataProvider: LoaderObservable,
) : FilterUiPartsProvider {

    override fun createParts(filterValues: FilterValues?): Observable<List<FilterUi>> {
        // Ids come only from AnyAllValues, and any other type or null gives an empty list. Each
        // value is cast to Long, so a non-Long element throws ClassCastException.
        val initialValues = (filterValues as? FilterValues.AnyAllValues<*>)?.values?.map { it as Long }.orEmpty()
        val initialMatchMode = MatchMode.ANY
        // A WithWithoutValue sets the mode directly. Without one, the mode is WITH when ids were
        // given and null when there are none. For example, values [4] with no WithWithoutValue
        // give WITH.
        val initialWithWithout = (filterValues as? FilterValues.WithWithoutValue)?.value
            ?: if (initialValues.isEmpty()) null else DateFilterMode.WITH
        // The loader id is this class's hash code, so every call from this provider reuses the
        // same id.
        return dataProvider.observeLoader(LossReasonFilterUiPartsProvider::class.java.hashCode(), true, ProjectedEntitiesLoader.INSTANCE)
            .map(ItemToIdNamePairMapper.INSTANCE)
            .map { availableValues ->
                val selectedValues = initialValues.map { id ->
                    (availableValues.find { id == it.id })
                        ?: FilterItem.BooleanItem(
                            true,
                            context.getString(R.string.filter_removed_loss_reason),
                            id
                        )
                }
                // Options are the loaded values plus every selected entry that is not the same
                // object (===) as a loaded one. A found item is therefore not repeated, and
                // placeholders are appended once. Match mode is always ANY.
                listOf(
                    FilterUi.WithWithoutValueUi(initialWithWithout),
                    FilterUi.MultiSelectListUi(null, null,
                        selectedValues,
                        (availableValues + selectedValues.filter { s -> availableValues.none { it === s } }).toList(),
                        null,
                        false,
                        initialMatchMode,
                        initialWithWithout == DateFilterMode.WITHOUT, 3
                    )
                )
            }
    }

    data class LossReason(
        @field:Column("id") val id: Long,
        @field:Column("name") val name: String
    )
}
