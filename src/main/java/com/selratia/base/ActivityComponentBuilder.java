/*
 * Collects an Activity through the fluent activity setter, then build turns it into a
 * HiltActivityComponentImpl. The new component receives the application and retained components,
 * the stored Activity, and new module instances.
 */
package com.selratia.base;

import android.app.Activity;


import com.selratia.base.chat.ChatDetailsModule;
import com.selratia.base.dagger.hilt.ActivityResourceModule;
import com.selratia.base.feeder.FeedListModule;
import com.selratia.base.ui.BaseDetailsActivityWithTabsModule;

public final class ActivityComponentBuilder implements AbstractBaseActivity.BaseEntryPoint {
   public Activity activity;

   public final ApplicationComponentImpl component;

   public final ActivityRetainedComponentImpl module;

   public ActivityComponentBuilder(ApplicationComponentImpl component,
      ActivityRetainedComponentImpl module) {
      this.component = component;
      this.module = module;
   }

   @Override
   public final ActivityComponentBuilder activity(Activity activity) {
      this.activity = activity;
      return this;
   }

   /**
    * Each call to build creates fresh module objects. If activity was never called, the Activity
    * passed on is null.
    */
   @Override
   public final HiltActivityComponentImpl build() {
      return new HiltActivityComponentImpl(component, module, new com.selratia.base.dagger.hilt.ActivityModule(),
            new ActivityResourceModule(), new BaseDetailsActivityWithTabsModule(), new ChatDetailsModule(),
            new FeedListModule(), activity);
   }
}
