package com.selratia.base;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Declares a method mapping the activity entry point to Hilt's ActivityComponentBuilder.
 */
interface BaseApplication_HiltComponents$ActivityCBuilderModule {
    ActivityComponentBuilder bind(BaseActivityComponent.ActivityEntryPoint impl);
}
