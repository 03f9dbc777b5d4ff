/*
 * Annotation kept at runtime so that its single string value can be read through reflection.
 */
package com.selratia.base.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ModelRegistry {
    String value();
}
