/*
 * Loader helper whose reset callback does nothing, so subclasses need not handle loader resets.
 */
package com.selratia.base.loaders;

import loadercallbacks.LoaderHelper;

import androidx.loader.content.Loader;

public abstract class ResettingLoader<T> extends LoaderHelper<T> implements LoaderHelper.Callbacks<T> {

    public ResettingLoader(int id) {
        super(id);
    }

    @Override
    public void onLoaderReset(Loader<T> loader) {
    }

}
