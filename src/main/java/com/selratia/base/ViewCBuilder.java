package com.selratia.base;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * Builder of the view component, bound as the general view builder type by
 * BaseApplication_HiltComponents$ViewCBuilderModule.
 */
public interface ViewCBuilder extends ViewComponentBuilder {
}
