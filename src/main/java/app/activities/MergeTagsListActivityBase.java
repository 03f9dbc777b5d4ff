/*
 * Base for the merge-tags list screen that injects itself through the generated component once a
 * context is available.
 */
package app.activities;

import account.ActivityHiltInjector;

import com.selratia.base.ui.emails.templates.activity.MergeTagsListActivity;
import com.selratia.base.ui.navigation.BaseSinglePaneActivityWithBottomNavigation;

public abstract class MergeTagsListActivityBase extends BaseSinglePaneActivityWithBottomNavigation {
  public MergeTagsListActivityBase() {
    super();
    addOnContextAvailableListener(new ActivityHiltInjector(this, 23));
  }

  public boolean injected = false;

  @Override
  public final void inject() {
    // The flag lets only the first call inject, so repeated inject calls do nothing.
    if (!injected) {
      injected = true;
      ((MergeTagsListInjector) generatedComponent()).inject((MergeTagsListActivity) this);
    }
  }
}
