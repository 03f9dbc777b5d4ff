/*
 * Kotlin property reference to the javaClass extension; get returns the object's runtime class.
 * NumberRangeFilterProvider uses this instance's hashCode as the loader id for sales-account
 * attributes.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class JavaClassGetter extends PropertyReference1Impl {

    public static final JavaClassGetter JAVA_CLASS = new JavaClassGetter(1, kotlin.jvm.JvmClassMappingKt.class, "javaClass", "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;");

    @Override // PropertyReference1Impl
    public final Object get(Object obj) {
        return obj.getClass();
    }

    public JavaClassGetter(int i, Class owner, String name, String signature) {
        super(owner, name, signature, i);
    }
}
