package com.zendesk.api2.adapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Use this annotation on a request body argument on a Retrofit interface.
 * This will use a converter definition that will serialize nulls.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface GsonSerializeNulls {
}
