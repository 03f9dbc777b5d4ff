package com.selratia.base;

import com.selratia.base.ViewModelComponentBuilder;

/**
 * Binds the view model component builder so it can be requested as the builder type in this
 * package.
 */
interface BaseApplication_HiltComponents$ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder impl);

}
