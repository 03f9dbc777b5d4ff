package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields;

import app.collectionutil.p_2;

/**
 * Property reference whose hash code serves as a loader id for the sales-account min/max query.
 */
public final class JavaClassGetter extends p_2 {

    public static final JavaClassGetter JAVA_CLASS = new JavaClassGetter(1, dv.a_2.class, "javaClass", "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;");

    @Override // fv.p_2
    public final Object get(Object obj) {
        return obj.getClass();
    }

    public JavaClassGetter(int i, Class owner, String name, String signature) {
        super(i, owner, name, signature);
    }
}
