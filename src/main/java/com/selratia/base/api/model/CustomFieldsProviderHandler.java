package com.selratia.base.api.model;

/**
 * Adds nothing to TouchHistory.
 */
public final class CustomFieldsProviderHandler extends TouchHistory {
}
