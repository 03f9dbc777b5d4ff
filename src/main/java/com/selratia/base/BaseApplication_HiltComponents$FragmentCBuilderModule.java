package com.selratia.base;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Declares a method mapping the fragment component builder to Hilt's FragmentComponentBuilder.
 */
interface BaseApplication_HiltComponents$FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentComponent.Builder entryPoint);
}
