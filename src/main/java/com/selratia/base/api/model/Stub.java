package com.selratia.base.api.model;

/**
 * Adds nothing to CustomFieldValue3.
 */
public class Stub extends CustomFieldValue3 {
}
