package com.selratia.base;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * Declares a method mapping ViewCBuilder to Hilt's ViewComponentBuilder type.
 */
interface BaseApplication_HiltComponents$ViewCBuilderModule {
    ViewComponentBuilder bind(ViewCBuilder builder);
}
