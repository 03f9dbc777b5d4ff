package com.selratia.base.api.model;

/**
 * Deal-specific subtype of CustomFieldMultiselectValue that adds no fields or behaviour.
 */
public final class DealCustomFieldMultiselectValue extends CustomFieldMultiselectValue {
}
