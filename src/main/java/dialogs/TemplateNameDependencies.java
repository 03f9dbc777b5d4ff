/*
 * Bundles what the template-name validation draws on: a content-change source, schedulers, a
 * ContentResolver and session preferences. EditTemplateNameDialog reaches it through the
 * validator's delegate and uses the change source and the secondary scheduler to reload forbidden
 * names.
 */
package dialogs;

import android.content.ContentResolver;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

import com.selratia.base.util.SessionPreferences;

public final class TemplateNameDependencies {
   public final ContentResolver contentResolver;
   public final DataSourceProvider schedulers;
   public final SessionPreferences accountPreferences;
   public final ContentChangeSource contentObservables;

   public TemplateNameDependencies(ContentChangeSource contentObservables, DataSourceProvider schedulers, ContentResolver contentResolver, SessionPreferences accountPreferences) {
      this.contentObservables = contentObservables;
      this.schedulers = schedulers;
      this.contentResolver = contentResolver;
      this.accountPreferences = accountPreferences;
   }
}
