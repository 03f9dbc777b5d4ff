package com.selratia.base;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.dagger.ActivityModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public final ApplicationComponentImpl component;
    public final ActivityRetainedComponentImpl retainedComponent;
    public Activity activity;

    public ActivityComponentBuilderImpl(ApplicationComponentImpl component, ActivityRetainedComponentImpl retainedComponent) {
        this.component = component;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public final ActivityComponentBuilderImpl activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public final ActivityComponentImpl build() {
        return component.activityComponentBuilder(new ActivityModule((FragmentActivity) activity));
    }
}
