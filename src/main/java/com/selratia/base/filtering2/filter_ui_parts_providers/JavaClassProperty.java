/*
 * Reading the reference on an object returns that object's runtime Class through getClass(), and a
 * null receiver throws NullPointerException. JAVA_CLASS is the one shared instance.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.PropertyReference1Impl;

// Property reference to the javaClass extension.
public final class JavaClassProperty extends PropertyReference1Impl {
    public static final JavaClassProperty JAVA_CLASS = new JavaClassProperty(1, JvmClassMappingKt.class, "javaClass",
            "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;");

    @Override
    public final Object get(Object receiver) {
        return receiver.getClass();
    }

    /**
     * The arguments are reordered for the superclass: owner, name, signature, then flags.
     */
    public JavaClassProperty(int flags, Class owner, String name, String signature) {
        super(owner, name, signature, flags);
    }
}
