/*
 * Runtime-retained annotation with no @Target, so it may be placed on any declaration.
 */
package com.selratia.base.util.proguard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Keep {
}
