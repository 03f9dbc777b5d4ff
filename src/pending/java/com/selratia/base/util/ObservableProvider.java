package com.selratia.base.util;

/**
 * Supplies one observable stream to its callers.
 */
public interface ObservableProvider {
    zt.i_2 observable();
}
