package com.selratia.base;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Declares a method mapping the view-model component builder to Hilt's ViewModelComponentBuilder
 * type.
 */
interface BaseApplication_HiltComponents$ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(BaseViewModelFactory.ViewModelComponentBuilder impl);

}
