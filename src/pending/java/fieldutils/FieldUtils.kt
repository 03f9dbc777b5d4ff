package fieldutils

import app.customfields.CustomFieldType
import customfields.CustomFieldDescriptor

/**
 * The fields without the address ones, in their order; address fields are filtered through the
 * address attributes instead.
 */
fun List<CustomFieldDescriptor>.withoutAddresses(): List<CustomFieldDescriptor> = filter { it.type != CustomFieldType.ADDRESS }
