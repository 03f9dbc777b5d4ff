/*
 * Kotlin property reference to the javaClass extension; get returns the object's runtime class.
 * NumberRangeFilterProvider uses this instance's hashCode as the loader id for custom-field
 * attributes.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class JavaClassProperty extends PropertyReference1Impl {

    public static final JavaClassProperty JAVA_CLASS = new JavaClassProperty(1, kotlin.jvm.JvmClassMappingKt.class, "javaClass", "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;");

    @Override // PropertyReference1Impl
    public final Object get(Object obj) {
        return obj.getClass();
    }

    public JavaClassProperty(int i, Class owner, String name, String signature) {
        super(owner, name, signature, i);
    }
}
