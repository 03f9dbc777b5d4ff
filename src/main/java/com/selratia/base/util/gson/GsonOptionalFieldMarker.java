/*
 * Field annotation kept at runtime, so whether a field carries it can be checked by reflection.
 */
package com.selratia.base.util.gson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface GsonOptionalFieldMarker {
}
