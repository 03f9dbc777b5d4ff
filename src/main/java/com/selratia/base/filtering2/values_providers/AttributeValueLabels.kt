/*
 * Turns a filter's selected values for one address-like attribute into display labels. Each result
 * is a one-element observable that emits a list and then completes. A set of free-text values is
 * shown as the sorted strings themselves. A with/without choice becomes one localized phrase,
 * picked from the mode and the attribute given at construction, so one instance serves one
 * attribute. An attribute outside the city, region, zip and country groups, any other mode and any
 * other kind of value throw IllegalStateException when labels are requested, not when the instance
 * is built.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import com.selratia.base.R
import com.selratia.base.telderen.AttributeIdentifier
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier
import app.filter3.DateFilterMode
import app.filter3.FilterValues
import app.filter3.FilterValues.AnyAllValues
import app.filter3.FilterValues.WithWithoutValue
import rx.Observable
import rx.internal.util.ScalarSynchronousObservable

/**
 * The context resolves string resources. The attributeIdentifier is compared by equality against
 * the lead, contact and deal variants to choose the phrase for a with/without choice.
 */
class AttributeValueLabels(
        private val context: Context,
        private val attributeIdentifier: AttributeIdentifier) : ValuesProvider {

    /**
     * Every branch builds its observable with ScalarSynchronousObservable, so a subscriber
     * receives the labels synchronously on subscription.
     */
    override fun valuesFor(selectedValues: FilterValues): Observable<out List<CharSequence>> {
        // For any/all values, each element is cast to String, and a non-string element fails with
        // ClassCastException. Sorting uses natural String order, which is case-sensitive: ["b",
        // "a", "B"] becomes ["B", "a", "b"].
        return when (selectedValues) {
            is AnyAllValues<*> ->
                ScalarSynchronousObservable.create(selectedValues.values.map { it as String }.sorted())
            is WithWithoutValue ->
                when (selectedValues.value) {
                    // The lead, contact and deal variants of the same field share one phrase, so
                    // the label does not depend on which model the filter belongs to.
                    DateFilterMode.WITH -> context.getString(
                            when (attributeIdentifier) {
                                ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCityAttribute.ATTRIBUTE,
                                ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCityAttribute.ATTRIBUTE,
                                ModelAttributeIdentifier.DealAttributeIdentifier.DealCityAttribute.ATTRIBUTE -> R.string.with_city

                                ModelAttributeIdentifier.LeadAttributeIdentifier.LeadRegionAttribute.ATTRIBUTE,
                                ModelAttributeIdentifier.ContactAttributeIdentifier.ContactRegionAttribute.ATTRIBUTE,
                                ModelAttributeIdentifier.DealAttributeIdentifier.DealRegionAttribute.ATTRIBUTE -> R.string.with_region

                                ModelAttributeIdentifier.LeadAttributeIdentifier.LeadZipAttribute.ATTRIBUTE,
                                ModelAttributeIdentifier.ContactAttributeIdentifier.ContactZipAttribute.ATTRIBUTE,
                                ModelAttributeIdentifier.DealAttributeIdentifier.DealZipAttribute.ATTRIBUTE -> R.string.with_zip_code

                                ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCountryAttribute.ATTRIBUTE,
                                ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCountryAttribute.ATTRIBUTE,
                                ModelAttributeIdentifier.DealAttributeIdentifier.DealCountryAttribute.ATTRIBUTE -> R.string.with_country

                                else -> {
                                    // Any attribute outside the four groups lands here. A new
                                    // attribute needs a branch both here and in the WITHOUT
                                    // mapping below, or it fails only once a with/without value is
                                    // shown.
                                    throw IllegalStateException("Unsupported attribute: $attributeIdentifier")
                                }
                            }
                    ).let { ScalarSynchronousObservable.create(listOf(it)) }
                    // Mirrors the WITH mapping group for group, so the two lists must stay in
                    // step.
                    DateFilterMode.WITHOUT -> context.getString(
                            when (attributeIdentifier) {
                            ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCityAttribute.ATTRIBUTE,
                            ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCityAttribute.ATTRIBUTE,
                            ModelAttributeIdentifier.DealAttributeIdentifier.DealCityAttribute.ATTRIBUTE -> R.string.without_city

                            ModelAttributeIdentifier.LeadAttributeIdentifier.LeadRegionAttribute.ATTRIBUTE,
                            ModelAttributeIdentifier.ContactAttributeIdentifier.ContactRegionAttribute.ATTRIBUTE,
                            ModelAttributeIdentifier.DealAttributeIdentifier.DealRegionAttribute.ATTRIBUTE -> R.string.without_region

                            ModelAttributeIdentifier.LeadAttributeIdentifier.LeadZipAttribute.ATTRIBUTE,
                            ModelAttributeIdentifier.ContactAttributeIdentifier.ContactZipAttribute.ATTRIBUTE,
                            ModelAttributeIdentifier.DealAttributeIdentifier.DealZipAttribute.ATTRIBUTE -> R.string.without_zip_code

                            ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCountryAttribute.ATTRIBUTE,
                            ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCountryAttribute.ATTRIBUTE,
                            ModelAttributeIdentifier.DealAttributeIdentifier.DealCountryAttribute.ATTRIBUTE -> R.string.without_country

                            else -> {
                                // Same fallback as the WITH branch: an attribute with no
                                // without-phrase throws here.
                                throw IllegalStateException("Unsupported attribute: $attributeIdentifier")
                            }
                           }
                    ).let { ScalarSynchronousObservable.create(listOf(it)) }
                    else -> throw IllegalStateException("Trying to get readable value of not supported value: ${selectedValues.value}")
                }
        else -> throw IllegalStateException("Unsupported SelectedValues: $selectedValues")
        }
    }
}
