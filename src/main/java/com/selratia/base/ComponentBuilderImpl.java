/*
 * Builder for the view-model scope that returns itself from both setters and builds an
 * AppSubcomponentImpl from the application and activity-retained components it was constructed
 * with.
 */
package com.selratia.base;

public final class ComponentBuilderImpl implements BaseViewModelFactory.ViewModelComponentBuilder {
    public final ApplicationComponentImpl component;
    public final ActivityRetainedComponentImpl parentComponent;

    public ComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.component = applicationComponentImpl;
        this.parentComponent = activityRetainedComponentImpl;
    }

    /**
     * Neither setter keeps its argument, so build() depends only on the two components given to
     * the constructor.
     */
    @Override
    public final ComponentBuilderImpl savedStateHandle(androidx.lifecycle.SavedStateHandle savedStateHandle) {
        return this;
    }

    @Override
    public final ComponentBuilderImpl viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public final AppSubcomponentImpl build() {
        return new AppSubcomponentImpl(component, parentComponent);
    }
}
