/*
 * Decides whether an email menu item should show for an object URI. RecipientAvailabilityLoader
 * answers in the background. It needs the latest cached email profile to exist and be active, with
 * global visibility settings. It then checks the visibility setting for the object's kind
 * (contact, lead or deal) and finally asks EmailAddressesFetcher for the object's addresses. The
 * answer is true only when that setting exists and at least one address is found, and
 * EmailMenuLoaderCallbacks copies it into this controller.
 */
package com.selratia.base.ui.emails;

import android.net.Uri;
import android.view.MenuItem;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.ui.BaseDetailsActivityWithTabs;
import com.selratia.base.util.CachedValues;
import com.getbase.android.db.loaders.AbstractLoader;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Collection;

public final class EmailMenuController {
    /**
     * Last result of the loader, kept even while menuItem is still null.
     */
    public boolean hasAddresses;
    public MenuItem menuItem;
    public final Uri objectUri;

    public EmailMenuController(Uri objectUri) {
        this.objectUri = objectUri;
    }

    public static final class RecipientAvailabilityLoader extends AbstractLoader {
        public EmailAddressesFetcher addressesFetcher;
        public final Lazy contentType;
        public final Uri objectUri;

        public RecipientAvailabilityLoader(Uri objectUri, BaseDetailsActivityWithTabs activity) {
            super(activity);
            this.objectUri = objectUri;
            // The content type of the object URI is resolved once, on first use in
            // loadInBackground. addressesFetcher is filled by the injection call that follows, so
            // the constructor must finish before loading.
            this.contentType = LazyKt.lazy(new ContentTypeSupplier(activity, this));
            BaseApplication.instance.appComponent.injectIntoEmailFragment(this);
        }

        @Override
        public final Object loadInBackground() {
            boolean hasRecipients;
            EmailProfile profile = CachedValues.latestRecord.get().orNull();
            if (profile != null) {
                EmailProfile emailProfile = profile.isActive() ? profile : null;
                if (emailProfile != null) {
                    EmailProfile.VisibilitySettings settings = emailProfile.getGlobalVisibilitySettings();
                    if (settings != null) {
                        // The hash checks, each confirmed by equals, select the setting for the
                        // contact, lead or deal item type. Any other content type throws
                        // IllegalStateException.
                        String value = (String) this.contentType.getValue();
                        int hashCode = value.hashCode();
                        if (hashCode != 1275431484) {
                            if (hashCode != 1282819404) {
                                if (hashCode != 2020061054 || !value.equals("vnd.android.cursor.item/vnd.pipejump.contacts")) {
                                    throw new IllegalStateException((String) this.contentType.getValue());
                                }
                                hasRecipients = settings.getContact() != null;
                            } else if (value.equals("vnd.android.cursor.item/vnd.pipejump.leads")) {
                                hasRecipients = settings.getLead() != null;
                            } else {
                                throw new IllegalStateException((String) this.contentType.getValue());
                            }
                        } else if (value.equals("vnd.android.cursor.item/vnd.pipejump.deals")) {
                            hasRecipients = settings.getDeal() != null;
                        } else {
                            throw new IllegalStateException((String) this.contentType.getValue());
                        }
                        // An empty address collection yields false even when the setting allows
                        // email.
                        if (hasRecipients) {
                            EmailAddressesFetcher emailAddressesFetcher = this.addressesFetcher;
                            if (!((Collection) emailAddressesFetcher.fetchEmailAddresses(this.objectUri)).isEmpty()) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
            }
            return false;
        }
    }
}
