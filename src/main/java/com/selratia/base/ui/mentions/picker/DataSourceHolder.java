/*
 * Wraps one LoaderObservable in a public final field fixed at construction.
 */
package com.selratia.base.ui.mentions.picker;

import com.selratia.base.util.LoaderObservable;

public final class DataSourceHolder {
    public final LoaderObservable dataSource;

    public DataSourceHolder(LoaderObservable dataSource) {
        this.dataSource = dataSource;
    }
}
