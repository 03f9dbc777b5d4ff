/*
 * Builds filter UI parts for a custom-field attribute of deals, leads, contacts or sales accounts.
 * Construction picks a content URI from the definition's model. createParts then observes a loader
 * of choice-id-to-value pairs, turns them into labelled items, and emits a with/without toggle
 * plus a multi-select list. The companion mappers read the choices or settings JSON from a
 * cursor's first row into maps of that same shape.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields

import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.filters.FilterableModel
import androidx.loader.content.Loader
import app.filter3.DateFilterMode
import app.filter3.FilterAttributeUris
import app.filter3.FilterDefinition
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues
import rx.Observable
import com.selratia.base.R
import com.selratia.base.customfields.CustomFieldChoicesKt
import com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProvider
import com.selratia.base.provider.ProviderContract
import com.selratia.base.telderen.AttributeIdentifier
import com.selratia.base.util.LoaderObservable
import com.selratia.base.util.gson.ApiGsonProvider
import com.google.gson.reflect.TypeToken

class CustomFieldFilterPartsProvider(
    private val context: Context,
    private val loader: LoaderObservable,
    @JvmField val definition: FilterDefinition,
) : FilterUiPartsProvider {
    /**
     * This is evaluated once at construction, so any model other than deal, lead or contact throws
     * IllegalStateException from the constructor.
     */
    @JvmField val uri: Uri = when (definition.filterableModel) {
        FilterableModel.DEAL -> ProviderContract.DEALS.uri
        FilterableModel.LEAD -> ProviderContract.LEADS.uri
        FilterableModel.CONTACT -> {
            val identifier = definition.attribute.identifier
            // The prefix check is case-sensitive: a field named "sales_account_tier" maps to sales
            // accounts, but "Sales_account_tier" maps to contacts.
            if (identifier is AttributeIdentifier.CustomFieldAttributeIdentifier &&
                identifier.name.startsWith(prefix = "sales_account", ignoreCase = false)) {
                ProviderContract.SALES_ACCOUNTS.uri
            } else {
                ProviderContract.CONTACTS.uri
            }
        }
        else -> error("Unsupported definition: $definition")
    }

    override fun createParts(filterValues: FilterValues): Observable<List<FilterUi>> {
        // The mode falls back to WITH only when at least one id is selected, and otherwise stays
        // null.
        val selectedValues = (filterValues as? FilterValues.AnyAllValues<*>)?.values?.map { it as Long } ?: listOf()
        val dateFilterMode = (filterValues as? FilterValues.WithWithoutValue)?.value
            ?: selectedValues.takeIf { it.isNotEmpty() }?.let { DateFilterMode.WITH }
        return run {
            if (FilterAttributeUris.isSalesAccountAttribute(definition.attribute)) {
                // Both branches key the loader by the hash code of the attribute name, so
                // definitions sharing a name share a loader id. Only the second constructor
                // argument differs between them, and the cast is unchecked.
                loader.observeLoader(definition.attribute.name.hashCode(), true,
                    CustomFieldLoaderFunction(this, 1) as (Context) -> Loader<Map<Long, Any?>>
                )
            } else {
                loader.observeLoader(definition.attribute.name.hashCode(), true,
                    CustomFieldLoaderFunction(this, 0) as (Context) -> Loader<Map<Long, Any?>>
                )
            }
        }
            .map { choices -> choices.map { (key, choice) -> FilterItem.BooleanItem(key, choice as String) } }
            .map { selectedToLabels ->
                // Selected ids that are no longer available are shown with a "removed" label.
                val selected = selectedValues.map {
                    // Unmatched selected ids get the generic removed label rather than the source
                    // one.
                    selectedToLabels.firstOrNull { selectedToLabel -> it == selectedToLabel.id }
                        ?: FilterItem.BooleanItem(true, context.getString(R.string.filter_removed), it)
                }
                listOf(
                    FilterUi.WithWithoutValueUi(dateFilterMode),
                    FilterUi.MultiSelectListUi(null, null,
                        selected,
                        (selectedToLabels + selected).distinct(),
                        null,
                        false,
                        null,
                        dateFilterMode == DateFilterMode.WITHOUT, 3
                    )
                )
            }
    }

    /**
     * Both mappers read only the first row. A null or empty cursor, or a null column value, yields
     * an empty map, while a missing column makes getColumnIndexOrThrow throw.
     */
    companion object {
        // Reads the "choices" column of the first row as id -> name pairs.
        @JvmField val choicesMapper: (Cursor?) -> Map<Long, Any?> = { input ->
            input?.apply { moveToFirst() }
                ?.takeIf { it.count != 0 }
                ?.let { cursor ->
                    val columnIndex = if (!com.google.common.base.Objects.equal(null, cursor)) cursor.getColumnIndexOrThrow("choices") else 0
                    val choicesJson = if (!cursor.isNull(columnIndex)) cursor.getString(columnIndex) else null
                    // toMap keeps the last name when a choice id repeats.
                    choicesJson?.let { json -> CustomFieldChoicesKt.parseChoices(ApiGsonProvider.gson, json) }
                        ?.map { Pair(it.choiceId, it.choiceName) }
                        ?.toMap()
                } ?: emptyMap()
        }

        // Reads the "settings" column of the first row as a list of [id, value] pairs.
        @JvmField val settingsMapper: (Cursor?) -> Map<Long, Any?> = { input ->
            input?.apply { moveToFirst() }
                ?.takeIf { it.count != 0 }
                ?.let { cursor ->
                    val columnIndex = if (!com.google.common.base.Objects.equal(null, cursor)) cursor.getColumnIndexOrThrow("settings") else 0
                    val settingsJson = if (!cursor.isNull(columnIndex)) cursor.getString(columnIndex) else null
                    // Example: [["12","High"],["13","Low"]] gives {12: "High", 13: "Low"}. An id
                    // that is not a numeric string throws NumberFormatException, and an id that is
                    // not a string throws ClassCastException.
                    settingsJson?.let { json ->
                        ApiGsonProvider.gson.fromJson<List<List<*>>?>(json, object : TypeToken<List<List<*>>>() {}.type)
                    }
                        ?.map { Pair((it[0] as String).toLong(), it[1]) }
                        ?.toMap()
                } ?: emptyMap()
        }
    }
}
