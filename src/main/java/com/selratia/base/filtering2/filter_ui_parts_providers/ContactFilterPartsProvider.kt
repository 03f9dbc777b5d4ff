/*
 * Turns a contact filter's stored values into UI parts: a with/without toggle and an autocomplete
 * of contacts. Selected ids come from the filter and the contact list streams from a loader keyed
 * by the class hash code, so every instance of this provider shares that loader id. Each emission
 * rebuilds both parts, and ids that match no loaded contact are shown as removed placeholders.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import androidx.loader.content.Loader
import rx.Observable
import com.selratia.base.R
import com.selratia.base.telderen.Attribute
import com.selratia.base.util.LoaderObservable
import app.filter3.FilterItem.BooleanItem
import app.filter3.FilterUi
import app.filter3.FilterUi.AutocompleteTextUi
import app.filter3.FilterUi.WithWithoutValueUi
import app.filter3.FilterValues
import app.filter3.FilterValues.AnyAllValues
import app.filter3.FilterValues.WithWithoutValue
import app.filter3.DateFilterMode.WITH
import app.filter3.DateFilterMode.WITHOUT
import org.chalup.microorm.annotations.Column

class ContactFilterPartsProvider(private val context: Context,
                                 private val loader: LoaderObservable,
                                 @JvmField val attribute: Attribute) : FilterUiPartsProvider {
    /**
     * Row shape read through microorm column names id and name; it is the element type of the
     * loader's result.
     */
    data class ContactInfo(
            @Column("id") val id: Long,
            @Column("name") val name: String)

    override fun createParts(filter: FilterValues?): Observable<List<FilterUi>> {
        val values = (filter as? AnyAllValues<*>)?.values?.map { it as Long } ?: emptyList()
        /**
         * An explicit WithWithoutValue wins; otherwise any selected id implies WITH, and no ids
         * leaves the mode null.
         */
        val withWithoutValue = (filter as? WithWithoutValue)?.value ?: if (values.isNotEmpty()) WITH else null

        return loader.observeLoader(javaClass.hashCode(), true,OrganisationLoader(this) as (Context) -> Loader<List<ContactInfo>>)
                .map(IdNamePairsMapper.INSTANCE).map { availableContacts ->
                    val selectedContacts = values.map { selectedId ->
                        availableContacts.find { it.id == selectedId } ?: BooleanItem(true, context.getString(R.string.filter_removed_contact), selectedId)
                    }
                    listOf(WithWithoutValueUi(withWithoutValue),
                            AutocompleteTextUi(selectedContacts,
                                    (availableContacts + selectedContacts).toList(),
                                    false, false, null, withWithoutValue === WITHOUT))
                }
    }
}
