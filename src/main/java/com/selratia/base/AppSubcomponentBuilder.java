/*
 * Builds the activity-retained component from the shared application component.
 * savedStateHandleHolder returns this same builder without keeping the holder, so build always
 * uses only appComponent.
 */
package com.selratia.base;

public final class AppSubcomponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final ApplicationComponentImpl appComponent;

    public AppSubcomponentBuilder(ApplicationComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AppSubcomponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
        return this;
    }

    @Override
    public final ActivityRetainedComponentImpl build() {
        return new ActivityRetainedComponentImpl(appComponent);
    }
}
