package com.selratia.base;

/**
 * Marker for the service component; it adds nothing to dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder.
 */
public interface ServiceComponent extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {}
