package com.selratia.base;

/**
 * Builder contract for the base component; it adds nothing to ys.e_2.
 */
public interface BaseComponentBuilder extends ys.e_2 {}
