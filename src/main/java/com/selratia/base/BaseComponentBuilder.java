package com.selratia.base;

/**
 * Builder contract for the base component; it adds nothing to dagger.hilt.android.internal.builders.ViewComponentBuilder.
 */
public interface BaseComponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {}
