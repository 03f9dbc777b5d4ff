package com.selratia.base;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * Declares a method mapping ViewWithFragmentCBuilder to Hilt's ViewWithFragmentComponentBuilder
 * type.
 */
interface BaseApplication_HiltComponents$ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentCBuilder component);
}
