/*
 * Saves the filter screen's per-part selections into an Android Bundle and rebuilds them from it.
 * Each part's values go into one nested bundle. Every entry key is the part's codec key plus a
 * suffix naming the field. saveState picks a field layout by the runtime type of each selection.
 * restoreState picks the layout back by the part type that the codec decodes from the key. The two
 * methods must therefore agree on key suffixes and value types for every part type. A flag
 * recording whether the permissions request was processed travels alongside, outside the nested
 * bundle.
 */
package filter.ui

import android.os.Bundle
import app.filter3.DateFilterMode
import app.filter3.ExactContains
import app.filter3.FilterItem
import app.filter3.FilterUiType
import app.filter3.FilterValues
import app.filter3.MatchMode
import filtering.ui.PresenterState
import filtering.ui.PresenterStateStore
import filtering.ui.UiPartState
import org.joda.time.DateTime
import java.util.ArrayList

/**
 * Stores and restores PresenterState, using the injected codec to turn part identifiers into
 * string keys and back.
 */
class FilterUiPartsStateMapper(private val parts: PartIdentifierCodec) : PresenterStateStore {

    /**
     * Snapshots live parts into storable records: codec key, current selection and enabled flag
     * per part, in list order.
     */
    override fun copyToArrayList(list: List<*>) = (list as List<FilterUiPart>).map {
        UiPartState(parts.toKey(it.identifier), it.currentState(), it.isEnabled())
    } as ArrayList<UiPartState>

    override fun saveState(bundle: Bundle, presenterState: PresenterState) {
        // An empty part list writes no nested bundle, so restoreState later yields an empty list
        // for it.
        presenterState.uiPartStates.takeIf(List<*>::isNotEmpty)?.let {
            val mappings = Bundle()
            it.forEach {
                // Every entry for this part is keyed "$partKey <suffix>", e.g. key "k" gives "k
                // values" and "k any_all".
                val partKey = it.uiPartKey
                when (val userInput = it.userInput) {
                    is SelectedValues.SelectedValuesText -> {
                        val searchingState = userInput.value
                        when (searchingState) {
                            is FilterValues.AnyAllValues<*> -> {
                                mappings.putSerializable("$partKey values", ArrayList(searchingState.values))
                                mappings.putSerializable("$partKey any_all", searchingState.anyAll)
                            }
                            is FilterValues.ExactContainsValues<*> -> {
                                mappings.putSerializable("$partKey values", ArrayList(searchingState.values))
                                mappings.putSerializable("$partKey exact_contains", searchingState.exactContains)
                            }
                            else -> error("Invalid SelectedValues: $searchingState")
                        }

                        // Written for every text selection, because restoreState reads it back
                        // with a non-null assertion.
                        mappings.putString("$partKey searchText", userInput.searchText)
                    }
                    is SelectedValues.SelectedValuesSingle -> {
                        when (val selectedValues = userInput.value) {
                            is FilterValues.RangeValues<*> -> {
                                val (from, to) = selectedValues.from to selectedValues.to
                                if (from != null || to != null) {
                                    // Numeric bounds are stored as strings; the flag tells longs from doubles on restore.
                                    when {
                                        // Checked first, so a range with one DateTime bound is
                                        // stored as serializables and read back by the fixed date
                                        // range branch.
                                        from is DateTime || to is DateTime -> {
                                            mappings.putSerializable("$partKey from", from as DateTime?)
                                            mappings.putSerializable("$partKey to", to as DateTime?)
                                        }
                                        from is Long || to is Long -> {
                                            // Example: from = 5L, to = null stores "5" and null
                                            // plus this flag, and restore parses "5" back to 5L.
                                            mappings.putBoolean("$partKey long range", true)
                                            mappings.putString("$partKey from", from?.toString())
                                            mappings.putString("$partKey to", to?.toString())
                                        }
                                        from is Double || to is Double -> {
                                            // No flag is set here, so restore treats the strings
                                            // as doubles by default: "2.5" comes back as 2.5.
                                            mappings.putString("$partKey from", from?.toString())
                                            mappings.putString("$partKey to", to?.toString())
                                        }
                                    }
                                }
                            }
                            is FilterValues.SingleValue<*> -> {
                                val singleValue = selectedValues.value
                                when {
                                    // A nullable type test also matches null, so a null single
                                    // value lands in this branch and stores a null "value" entry.
                                    singleValue is FilterItem.IdItem<*>? -> {
                                        mappings.putSerializable("$partKey value", singleValue)
                                    }
                                    singleValue is FilterItem.BooleanItem<*>? -> {
                                        mappings.putSerializable("$partKey value", singleValue)
                                    }
                                    singleValue is FilterItem.DistanceItem? -> {
                                        // Uses a separate key, and restore reads it only when no
                                        // "value" entry exists.
                                        mappings.putSerializable("$partKey radius value", singleValue)
                                    }
                                    singleValue is String? -> {
                                        mappings.putString("$partKey value", singleValue as String?)
                                    }
                                }
                            }
                            is FilterValues.WithWithoutValue -> {
                                mappings.putSerializable("$partKey with_without", selectedValues.value)
                            }
                            is FilterValues.AnyAllValues<*> -> Unit
                            is FilterValues.ExactContainsValues<*> -> Unit

                        }
                    }
                }
                // Written for every part whatever its selection type; restore reads it with
                // getBoolean, which gives false if the entry is missing.
                mappings.putBoolean("$partKey visibility", it.isVisible)
            }
            bundle.putBundle("ui_parts_state", mappings)
        }
        // Saved even when there are no parts, so restore recovers the flag on its own.
        bundle.putBoolean("permissions_request_processed", presenterState.permissionsRequestProcessed)
    }

    override fun restoreState(bundle: Bundle?): PresenterState {
        val mappings = bundle?.getBundle("ui_parts_state")
        // A null bundle or a missing nested bundle gives an empty part list instead of an error.
        val uiParts = bundle?.takeIf { mappings != null }?.run {
            // The codec supplies the keys found in the nested bundle, and decoding each key gives
            // the part type that selects the layout below.
            parts.keysFromBundle(checkNotNull(mappings)).map { partKey ->
                val partState: SelectedValues = when (parts.fromKey(partKey).type) {
                    FilterUiType.MULTI_SELECT_LIST_UI -> {
                        // Same layout as the autocomplete branch: values list, optional any/all
                        // mode and required search text.
                        val values = FilterValues.AnyAllValues(
                            mappings.getSerializable("$partKey values") as ArrayList<*>,
                            mappings.getSerializable("$partKey any_all") as MatchMode?
                        )
                        SelectedValues.SelectedValuesText(
                            mappings.getString("$partKey searchText")!!,
                            values
                        )
                    }
                    FilterUiType.SINGLE_SELECT_LIST_UI ->
                        SelectedValues.SelectedValuesSingle(
                            FilterValues.SingleValue(
                                if (mappings.containsKey("$partKey value"))
                                    mappings.getSerializable("$partKey value")
                                else
                                    mappings.getSerializable("$partKey radius value") as FilterItem.DistanceItem?
                            )
                        )
                    FilterUiType.NUMERICAL_RANGE_UI -> {
                        // Missing flag reads as false, so ranges saved from Double bounds, and
                        // empty ranges, parse as Double.
                        val isLongRange = mappings.getBoolean("$partKey long range")
                        val rangeValues = when {
                            isLongRange -> {
                                FilterValues.RangeValues(
                                    mappings.getString("$partKey from")?.toLong(),
                                    mappings.getString("$partKey to")?.toLong()
                                )
                            }
                            else -> {
                                FilterValues.RangeValues<Double?>(
                                    mappings.getString("$partKey from")?.toDouble(),
                                    mappings.getString("$partKey to")?.toDouble()
                                )
                            }
                        }
                        SelectedValues.SelectedValuesSingle(rangeValues)
                    }
                    FilterUiType.FIXED_DATE_RANGE_UI -> {
                        // Matches the DateTime branch of saveState, which stores both bounds as
                        // serializables.
                        val from = mappings.getSerializable("$partKey from") as DateTime?
                        val to = mappings.getSerializable("$partKey to") as DateTime?
                        SelectedValues.SelectedValuesSingle(
                            FilterValues.RangeValues(from, to)
                        )
                    }
                    FilterUiType.AUTOCOMPLETE_TEXT_UI -> {
                        val values = FilterValues.AnyAllValues(
                            mappings.getSerializable("$partKey values") as ArrayList<*>,
                            mappings.getSerializable("$partKey any_all") as MatchMode?
                        )
                        SelectedValues.SelectedValuesText(
                            mappings.getString("$partKey searchText")!!,
                            values
                        )
                    }
                    FilterUiType.AUTOCOMPLETE_EXACT_CONTAINS_TEXT_UI -> {
                        val values = FilterValues.ExactContainsValues(
                            mappings.getSerializable("$partKey values") as ArrayList<*>,
                            mappings.getSerializable("$partKey exact_contains") as ExactContains?
                        )
                        SelectedValues.SelectedValuesText(
                            mappings.getString("$partKey searchText")!!,
                            values
                        )
                    }
                    // Reads the raw entry, so a String saved with putString comes back unchanged.
                    FilterUiType.TEXT_UI -> SelectedValues.SelectedValuesSingle(FilterValues.SingleValue(mappings["$partKey value"]))
                    FilterUiType.WITH_WITHOUT_VALUE_UI ->
                        SelectedValues.SelectedValuesSingle(
                            FilterValues.WithWithoutValue(
                                mappings.getSerializable("$partKey with_without") as DateFilterMode?
                            )
                        )
                }
                UiPartState(
                    partKey,
                    partState,
                    mappings.getBoolean("$partKey visibility")
                )
            }
        } ?: emptyList()

        // Without a bundle the permissions flag defaults to false.
        return PresenterState(
            uiParts,
            bundle?.getBoolean("permissions_request_processed") ?: false
        )
    }
}
