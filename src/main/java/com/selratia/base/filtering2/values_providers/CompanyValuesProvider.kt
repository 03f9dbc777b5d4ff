/*
 * Produces the display labels for a company filter's selected values as a one-shot Observable.
 * Lists of ids or strings pass through unchanged as strings. A with/without choice becomes one
 * localized sentence, worded by whether the attribute is the contact's parent company name. Any
 * other kind of value throws instead of emitting.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import rx.Observable
import com.selratia.base.R
import com.selratia.base.telderen.AttributeIdentifier
import rx.internal.util.ScalarSynchronousObservable
import app.filter3.DateFilterMode
import app.filter3.FilterValues as SelectedValues

class CompanyValuesProvider(private val context: Context,
                            private val attributeIdentifier: AttributeIdentifier) : ValuesProvider {
    /**
     * Each branch emits exactly one list, synchronously. In the two list branches every element
     * must be a String, or the cast throws ClassCastException.
     */
    override fun valuesFor(selectedValues: SelectedValues): Observable<out List<CharSequence>> =
            when (selectedValues) {
                is SelectedValues.AnyAllValues<*> -> selectedValues
                        .values
                        .map { it as String }
                        .toList()
                        .let { ScalarSynchronousObservable.create(it) }
                is SelectedValues.ExactContainsValues<*> -> selectedValues
                        .values
                        .map { it as String }
                        .toList()
                        .let { ScalarSynchronousObservable.create(it) }
                is SelectedValues.WithWithoutValue -> selectedValues
                        .value
                        .let {
                            // Only WITH and WITHOUT get a label; any other mode value reaches the
                            // else branch and throws IllegalStateException.
                            when (it) {
                                DateFilterMode.WITH -> {
                                    // For example, WITH on the parent company name attribute
                                    // yields with_parent_company, and on any other attribute it
                                    // yields with_company.
                                    if (attributeIdentifier == AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactParentCompanyNameAttribute.ATTRIBUTE) {
                                        context.getString(R.string.with_parent_company)
                                    } else {
                                        context.getString(R.string.with_company)
                                    }
                                }
                                // WITHOUT mirrors the WITH branch: the parent company name
                                // attribute gets without_parent_company and every other attribute
                                // gets without_company.
                                DateFilterMode.WITHOUT -> {
                                    if (attributeIdentifier == AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactParentCompanyNameAttribute.ATTRIBUTE) {
                                        context.getString(R.string.without_parent_company)
                                    } else {
                                        context.getString(R.string.without_company)
                                    }
                                }
                                else -> throw IllegalStateException("Trying to get readable value of not supported value: $it")
                            }
                        }
                        .let { ScalarSynchronousObservable.create(listOf(it)) }
                else -> throw IllegalStateException("Unsupported selectedValues: $selectedValues")
            }
}
