package com.selratia.base.util.gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import com.google.gson.FieldAttributes;

/**
 * Gson exclusion strategy keyed on an annotation. With present=true it matches annotated fields,
 * and with false it matches unannotated ones.
 */
public final class ActionableItemsInsertHandler implements com.google.gson.ExclusionStrategy {
    public final Class<? extends Annotation> annotationClass;
    public final boolean present;

    public ActionableItemsInsertHandler(Class<? extends Annotation> annotationClass, boolean marker) {
        this.present = marker;
        this.annotationClass = annotationClass;
    }

    // true when the field carries the annotation exactly as often as expected by "present"; a field
    // that names its JSON key counts as annotated, so the API's own types (no column) keep their fields
    @Override // com.google.gson.ExclusionStrategy
    public final boolean shouldSkipField(FieldAttributes companyRelations) {
        Class<? extends Annotation> cls = this.annotationClass;
        return (companyRelations.getAnnotation(cls) != null || !this.present && companyRelations.getAnnotation(com.google.gson.annotations.SerializedName.class) != null) == this.present;
    }

    @Override
    public final boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
