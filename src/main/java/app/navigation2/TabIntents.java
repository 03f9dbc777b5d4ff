/*
 * Maps each home tab to the Intent that opens it. The dashboard and search tabs get plain activity
 * intents, while the leads, contacts and deals tabs share the working screen, opened for the
 * matching entity type.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Intent;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.dashboard.DashboardActivity;
import com.selratia.base.ui.search.SearchActivity;
import com.selratia.base.ui.working.view.WorkingActivity;

import homenavigation.HomeTab;

import kotlin.NoWhenBranchMatchedException;

public final class TabIntents {

    public static final Intent intentFor(HomeTab homeTab, Activity activity) {
        switch (homeTab) {
            case TODAY:
                return new Intent(activity, (Class<?>) DashboardActivity.class);
            case LEADS:
                return WorkingActivity.WorkingIntentFactory.createIntent(EntityType.LEAD, activity);
            case CONTACTS:
                return WorkingActivity.WorkingIntentFactory.createIntent(EntityType.CONTACT, activity);
            case DEALS:
                return WorkingActivity.WorkingIntentFactory.createIntent(EntityType.DEAL, activity);
            case SEARCH:
                return new Intent(activity, (Class<?>) SearchActivity.class);
            default:
                // Any tab not listed throws NoWhenBranchMatchedException, and a null tab throws
                // NullPointerException at the switch.
                throw new NoWhenBranchMatchedException();
        }
    }
}
