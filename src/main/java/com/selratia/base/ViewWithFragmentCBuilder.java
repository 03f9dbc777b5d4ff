package com.selratia.base;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * Builder of the view-with-fragment component, bound as the general builder type by
 * BaseApplication_HiltComponents$ViewWithFragmentCBuilderModule.
 */
public interface ViewWithFragmentCBuilder extends ViewWithFragmentComponentBuilder {
}
