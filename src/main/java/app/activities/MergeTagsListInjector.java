/*
 * Declares the entry point that fills a MergeTagsListActivity's dependencies.
 */
package app.activities;

import com.selratia.base.ui.emails.templates.activity.MergeTagsListActivity;

public interface MergeTagsListInjector {
  void inject(MergeTagsListActivity mergeTagsListActivity);
}
