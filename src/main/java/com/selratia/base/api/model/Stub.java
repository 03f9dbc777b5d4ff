package com.selratia.base.api.model;

/**
 * Adds nothing to CustomFieldMultiselectValue.
 */
public class Stub extends CustomFieldMultiselectValue {
}
