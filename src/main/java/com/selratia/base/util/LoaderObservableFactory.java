/*
 * Contract for creating a LoaderObservable keyed by a name.
 */
package com.selratia.base.util;

public interface LoaderObservableFactory {
    LoaderObservable create(String uniqueName);
}
