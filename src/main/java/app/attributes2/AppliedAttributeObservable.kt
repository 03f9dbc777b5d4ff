/*
 * Turns an applied attribute's filters into one stream of readable values. Each filter gets a
 * values provider built from its definition and the attribute's field type. The provider streams
 * are combined, and each combined emission is flattened into a single list and wrapped together
 * with the attribute.
 */
package app.attributes2

import com.selratia.base.filtering2.values_providers.ValuesProviderFactory
import app.filtering3.AppliedAttribute
import app.filter3.SingleFilter
import app.attributes2.AttributeSupport as Attribute
import app.attributes2.AttributeWithReadableValues as ReadableAppliedAttribute
import rx.Observable

class AppliedAttributeObservable(val valuesProvider: ValuesProviderFactory) : FieldSource {
    override fun create(appliedAttribute: AppliedAttribute): Observable<ReadableAppliedAttribute>? {
        // Only custom-field attributes supply a field type; any other attribute passes null to the
        // provider factory.
        val type = when(appliedAttribute.attribute) {
            is Attribute.CustomFieldSupportedAttribute -> {
                appliedAttribute.attribute.customField.type
            }
            else -> {
                null
            }
        }
        val filtering = appliedAttribute.filtering as List<SingleFilter>
        // An attribute with no filters yields null rather than a stream.
        return if(filtering.isEmpty()) {
            null
        } else {
            val valuesProviders: List<Observable<List<CharSequence>>> = filtering.map { filter ->
                valuesProvider.createValuesProvider(filter.filterDefinition, type).valuesFor(filter.selectedValues) as Observable<List<CharSequence>>
            }
            // combineLatest emits only after every filter's stream has emitted once, then again on
            // each later change.
            val readableValues: Observable<List<List<CharSequence>>> = when {
                valuesProviders.isEmpty() -> Observable.just(emptyList())
                else -> Observable.combineLatest(valuesProviders) { values -> values.map { list -> list as List<CharSequence> } }
            }
            // For example, two filters emitting [a] and [b, c] give [a, b, c], kept in filter
            // order.
            readableValues.map { values ->
                ReadableAppliedAttribute(appliedAttribute, ArrayList(values.flatten()))
            }
        }
    }
}
