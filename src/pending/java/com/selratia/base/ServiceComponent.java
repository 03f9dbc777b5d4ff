package com.selratia.base;

/**
 * Marker for the service component; it adds nothing to ys.g_2.
 */
public interface ServiceComponent extends ys.g_2 {}
