package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields;

import app.collectionutil.p_2;

/**
 * Property reference whose hash code keys the custom-field min/max loader, kept apart from
 * JavaClassGetter's key.
 */
public final class JavaClassProperty extends p_2 {

    public static final JavaClassProperty JAVA_CLASS = new JavaClassProperty(1, dv.a_2.class, "javaClass", "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;");

    @Override // fv.p_2
    public final Object get(Object obj) {
        return obj.getClass();
    }

    public JavaClassProperty(int i, Class owner, String name, String signature) {
        super(i, owner, name, signature);
    }
}
