/*
 * Builds the AttributeSupport list for a filterable model by pairing each custom-field attribute
 * with a matching custom field from the provider, and passing every other attribute to
 * AttributeSupportFactory. Custom-field attributes are indexed by a numeric id taken from their
 * name, then matched against each field list the provider emits. The output keeps the order of the
 * input attributes, drops attributes that get no support, and removes duplicates.
 */
package app.listing

import rx.Observable
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.AttributeIdentifier
import com.selratia.base.util.SessionPreferences
import app.filters.FilterableModel
import app.attributes2.AttributeSupport
import customfields.CustomFieldsSource
import fn.Preconditions
import kotlin.collections.distinct

class AttributeFilterMapper(private val customFieldsProvider: CustomFieldsSource) : AttributeFilterResolver {
    override fun resolve(filterableModel: FilterableModel, attributes: List<Attribute>): Observable<List<AttributeSupport>> {
        val (withoutCustomFields, withCustomFields) = attributes.partition { it.identifier !is AttributeIdentifier.CustomFieldAttributeIdentifier }

        // custom field attributes are keyed by the custom field id held in their name
        val customFieldIdsWithAttributes = withCustomFields.associateBy {
            val name = it.name
            when (filterableModel) {
                // For CONTACT, a name like "42:x" yields id 42, while other models parse the whole
                // name; a non-numeric name makes toLong throw NumberFormatException. When two
                // attributes share an id, associateBy keeps the last one.
                FilterableModel.CONTACT -> name.substringBefore(":")
                else -> name
            }.toLong()
        }

        // This is read once per resolve call, not once per emission.
        val shouldCollectYearAttribute = SessionPreferences.hasCurrentAccountPermissionsTree()

        return customFieldsProvider.fieldsFor(filterableModel).map {
            val fields = Preconditions.withoutAddressFields(it)
            val customFieldIdsWithSupport = fields.mapNotNull { field ->
                customFieldIdsWithAttributes[field.id]?.let {
                    AttributeSupport.CustomFieldSupportedAttribute(setOf(it.identifier), field)
                }
            }
            (attributes.mapNotNull { a ->
                customFieldIdsWithSupport.firstOrNull { it.attributes.single() == a.identifier }
                        ?: withoutCustomFields.firstOrNull { o -> o == a }?.let { withoutCustomField ->
                            AttributeSupport.AttributeSupportFactory.create(withoutCustomField.identifier as AttributeIdentifier.ModelAttributeIdentifier, shouldCollectYearAttribute)
                        }
            }).distinct()
        }
    }
}
