package com.selratia.base;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Declares a method mapping the application component builder to Hilt's ServiceComponentBuilder.
 */
interface BaseApplication_HiltComponents$ServiceCBuilderModule {
    ServiceComponentBuilder bind(app.injection.ApplicationComponent.Builder binding);
}
