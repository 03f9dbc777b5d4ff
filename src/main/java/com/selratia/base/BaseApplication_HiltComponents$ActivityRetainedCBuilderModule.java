package com.selratia.base;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Declares a method mapping the activity-retained entry point implementation to Hilt's
 * ActivityRetainedComponentBuilder type.
 */
interface BaseApplication_HiltComponents$ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedComponentBase.ActivityRetainedEntryPoint impl);
}
