package com.selratia.base;

/**
 * Holds the application component and the retained parent for view model components built under
 * that retained scope.
 */
public final class ComponentBuilderImpl implements BaseViewModelFactory.ViewModelComponentBuilder {
    public final ApplicationComponentImpl component;
    public final ActivityRetainedComponentImpl parentComponent;

    public ComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.component = applicationComponentImpl;
        this.parentComponent = activityRetainedComponentImpl;
    }
}
