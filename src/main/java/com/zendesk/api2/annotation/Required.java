package com.zendesk.api2.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field as required.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Required {
}
