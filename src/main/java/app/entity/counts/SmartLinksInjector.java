/*
 * Injects dependencies into a SmartLinksActivity; which fields get set is up to the
 * implementation.
 */
package app.entity.counts;

import com.selratia.base.smartlinks.ui.SmartLinksActivity;

public interface SmartLinksInjector {
    void inject(SmartLinksActivity smartLinksActivity);
}
