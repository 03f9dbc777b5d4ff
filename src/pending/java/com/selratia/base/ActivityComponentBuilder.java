package com.selratia.base;

import android.app.Activity;

/**
 * Holds the activity and both components for building an activity-scoped graph. activity is left
 * null until something assigns it.
 */
public final class ActivityComponentBuilder implements AbstractBaseActivity.BaseEntryPoint {
   public Activity activity;

   public final ApplicationComponentImpl component;

   public final ActivityRetainedComponentImpl module;

   public ActivityComponentBuilder(ApplicationComponentImpl component,
      ActivityRetainedComponentImpl module) {
      this.component = component;
      this.module = module;
   }
}
