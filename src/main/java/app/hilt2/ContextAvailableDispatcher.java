/*
 * Sends an activity's context-available callback down one of 23 injection paths, one for each
 * index 0 to 21 plus a default, chosen by the index given at construction. This lets many activity
 * base classes share one listener type, for example index 0 from HiltEditActivity and 1 from
 * HiltSinglePaneActivity. A path either calls the activity's own inject(), or checks the
 * activity's injected flag, casts generatedComponent() to a component interface and passes it the
 * activity. The flag turns a repeated callback into a no-op, so each guarded path injects at most
 * once per activity instance.
 */
package app.hilt2;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import app.chat.ChatDetailsCallback;
import app.deals.BaseDealDetailsActivity;
import app.deals.DealsPickCallback;
import app.entity.counts.SmartLinksInjector;
import app.injection2.CommunicationCenterActivityBase;
import app.injection2.PhoneIntegrationImporterComponent;
import app.injection2.SinglePaneActivityBase;
import app.leads2.BaseLeadDetailsActivity;
import app.onboarding.OnboardingNavigator;
import settings.SettingsActivityInjector;
import app.ui.main.HiltBaseActivity;
import app.ui.main.TagsListCallback;
import com.selratia.base.chat.ChatDetailsActivity;
import com.selratia.base.chat.Hilt_ChatDetailsActivity;
import com.selratia.base.contacts.vcards.BaseVCardActivity;
import com.selratia.base.contacts.vcards.Hilt_BaseVCardActivity;
import com.selratia.base.maps.consent.privacypolicy.Hilt_MapsPrivacyPolicyActivity;
import com.selratia.base.maps.consent.privacypolicy.MapsPrivacyPolicyActivity;
import com.selratia.base.smartlinks.ui.Hilt_SmartLinksActivity;
import com.selratia.base.smartlinks.ui.SmartLinksActivity;
import com.selratia.base.ui.Hilt_BaseActivityWithBottomNavigation;
import com.selratia.base.ui.Hilt_TagsListActivity;
import com.selratia.base.ui.TagsListActivity;
import com.selratia.base.ui.communication.activity.Hilt_EmailIntegrationDiscoveryActivity;
import com.selratia.base.ui.communication.activity.Hilt_ScanPhoneDiscoveryActivity;
import com.selratia.base.ui.communication.activity.PhoneIntegrationImporterActivity;
import com.selratia.base.ui.dashboard.Hilt_DashboardActivity;
import com.selratia.base.ui.deals.DealsPickActivity;
import com.selratia.base.ui.deals.Hilt_DealsPickActivity;
import com.selratia.base.ui.onboarding.Hilt_OnboardingActivity;
import com.selratia.base.ui.onboarding.OnboardingActivity;
import com.selratia.base.ui.search.Hilt_OnlineSearchActivity;
import com.selratia.base.ui.search.OnlineSearchActivity;
import com.selratia.base.ui.settings.Hilt_SettingsActivity;
import com.selratia.base.ui.settings.SettingsActivity;
import com.selratia.base.ui.tasks.EditTaskActivity;
import com.selratia.base.ui.texting.ConversationActivity;
import com.selratia.base.ui.things.lead.conversion.onlineconversion.Hilt_OnlineSeldeVanActivity;
import com.selratia.base.ui.things.lead.conversion.onlineconversion.OnlineSeldeVanActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import conversations.ConversationActivityInjector;
import conversation.InjectableBottomNavigationActivity;
import conversation.InjectableSinglePaneActivity;
import maps.MapsPrivacyPolicyComponent;
import lead.conversion.api.OnlineSeldeVanComponent;
import search.OnlineSearchListener;
import contacts.vcard.VCardActivityCallback;

public final class ContextAvailableDispatcher implements OnContextAvailableListener {
    /**
     * Picks the branch in onContextAvailable. It must match the activity's concrete type, because
     * each branch casts activity without a check and a mismatch throws ClassCastException.
     */
    public final int index;
    /**
     * The activity that registered this listener. It is kept for the listener's lifetime and cast
     * differently in each branch.
     */
    public final FragmentActivity activity;

    public ContextAvailableDispatcher(FragmentActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context argument is never read, and everything comes from the held activity. An
        // index outside 0 to 21, such as 22 or -1, falls to the default branch and is treated as a
        // Hilt_ScanPhoneDiscoveryActivity.
        switch(index) {
            case 0:
                HiltEditActivity hiltEditActivity = (HiltEditActivity) activity;
                if (!hiltEditActivity.injected) {
                    // The flag is set before the component is fetched, so a second callback skips
                    // this block even if this one throws partway through.
                    hiltEditActivity.injected = true;
                    EditTaskComponent editTaskComponent = (EditTaskComponent) hiltEditActivity.generatedComponent();
                    // This cast only confirms the activity is an EditTaskActivity. Another
                    // subclass of HiltEditActivity registered with index 0 fails here.
                    EditTaskActivity editTaskActivity = (EditTaskActivity) hiltEditActivity;
                    // Nothing to inject here; the component is only checked for null.
                    editTaskComponent.getClass();
                }
                break;
            // Case 1 calls HiltSinglePaneActivity.inject(), which has its own once-only guard. The
            // same delegating shape is used by cases 4, 7, 9, 13, 16, 18, 19, 20 and the default.
            case 1:
                ((HiltSinglePaneActivity) activity).inject();
                break;
            case 2:
                // Cases 2, 6, 8, 10, 11, 12 and 17 share this shape, differing only in the
                // component interface and the method that receives the activity.
                Hilt_OnboardingActivity hiltOnboardingActivity = (Hilt_OnboardingActivity) activity;
                if (!hiltOnboardingActivity.injected) {
                    hiltOnboardingActivity.injected = true;
                    ((OnboardingNavigator) hiltOnboardingActivity.generatedComponent()).attach((OnboardingActivity) hiltOnboardingActivity);
                }
                break;
            case 3:
                InjectableSinglePaneActivity injectableSinglePaneActivity = (InjectableSinglePaneActivity) activity;
                if (!injectableSinglePaneActivity.injected) {
                    injectableSinglePaneActivity.injected = true;
                    // As in case 0, the component only goes through getClass(), and the casts
                    // still require a ConversationActivity.
                    ConversationActivityInjector conversationComponent = (ConversationActivityInjector) injectableSinglePaneActivity.generatedComponent();
                    ConversationActivity conversationActivity = (ConversationActivity) injectableSinglePaneActivity;
                    conversationComponent.getClass();
                }
                break;
            case 4:
                ((InjectableBottomNavigationActivity) activity).inject();
                break;
            case 5:
                Hilt_MapsPrivacyPolicyActivity hiltMapsPrivacyPolicyActivity = (Hilt_MapsPrivacyPolicyActivity) activity;
                if (!hiltMapsPrivacyPolicyActivity.injected) {
                    hiltMapsPrivacyPolicyActivity.injected = true;
                    // Same pattern as case 3, so the activity must be a MapsPrivacyPolicyActivity
                    // to pass the cast.
                    MapsPrivacyPolicyComponent mapsPrivacyPolicyComponent = (MapsPrivacyPolicyComponent) hiltMapsPrivacyPolicyActivity.generatedComponent();
                    MapsPrivacyPolicyActivity mapsPrivacyPolicyActivity = (MapsPrivacyPolicyActivity) hiltMapsPrivacyPolicyActivity;
                    mapsPrivacyPolicyComponent.getClass();
                }
                break;
            case 6:
                Hilt_SmartLinksActivity hiltSmartLinksActivity = (Hilt_SmartLinksActivity) activity;
                if (!hiltSmartLinksActivity.injected) {
                    hiltSmartLinksActivity.injected = true;
                    ((SmartLinksInjector) hiltSmartLinksActivity.generatedComponent()).inject((SmartLinksActivity) hiltSmartLinksActivity);
                }
                break;
            case 7:
                ((Hilt_DashboardActivity) activity).inject();
                break;
            case 8:
                Hilt_ChatDetailsActivity hiltChatDetailsActivity = (Hilt_ChatDetailsActivity) activity;
                if (!hiltChatDetailsActivity.injected) {
                    hiltChatDetailsActivity.injected = true;
                    ((ChatDetailsCallback) hiltChatDetailsActivity.generatedComponent()).onChatDetails((ChatDetailsActivity) hiltChatDetailsActivity);
                }
                break;
            case 9:
                ((BaseDealDetailsActivity) activity).inject();
                break;
            case 10:
                Hilt_DealsPickActivity hiltDealsPickActivity = (Hilt_DealsPickActivity) activity;
                if (!hiltDealsPickActivity.injected) {
                    hiltDealsPickActivity.injected = true;
                    ((DealsPickCallback) hiltDealsPickActivity.generatedComponent()).onPick((DealsPickActivity) hiltDealsPickActivity);
                }
                break;
            case 11:
                Hilt_BaseVCardActivity hiltBaseVCardActivity = (Hilt_BaseVCardActivity) activity;
                if (!hiltBaseVCardActivity.injected) {
                    hiltBaseVCardActivity.injected = true;
                    ((VCardActivityCallback) hiltBaseVCardActivity.generatedComponent()).attach((BaseVCardActivity) hiltBaseVCardActivity);
                }
                break;
            case 12:
                Hilt_OnlineSearchActivity hiltOnlineSearchActivity = (Hilt_OnlineSearchActivity) activity;
                if (!hiltOnlineSearchActivity.injected) {
                    hiltOnlineSearchActivity.injected = true;
                    ((OnlineSearchListener) hiltOnlineSearchActivity.generatedComponent()).onSearchActivityReady((OnlineSearchActivity) hiltOnlineSearchActivity);
                }
                break;
            case 13:
                ((BaseLeadDetailsActivity) activity).inject();
                break;
            case 14:
                Hilt_SettingsActivity hiltSettingsActivity = (Hilt_SettingsActivity) activity;
                if (!hiltSettingsActivity.injected) {
                    hiltSettingsActivity.injected = true;
                    // Component check only, as in case 0, and the activity must be a
                    // SettingsActivity.
                    SettingsActivityInjector settingsComponent = (SettingsActivityInjector) hiltSettingsActivity.generatedComponent();
                    SettingsActivity settingsActivity = (SettingsActivity) hiltSettingsActivity;
                    settingsComponent.getClass();
                }
                break;
            case 15:
                Hilt_OnlineSeldeVanActivity hiltOnlineSeldeVanActivity = (Hilt_OnlineSeldeVanActivity) activity;
                if (!hiltOnlineSeldeVanActivity.injected) {
                    hiltOnlineSeldeVanActivity.injected = true;
                    // Component check only, and the cast requires an OnlineSeldeVanActivity.
                    OnlineSeldeVanComponent onlineSeldeVanComponent = (OnlineSeldeVanComponent) hiltOnlineSeldeVanActivity.generatedComponent();
                    OnlineSeldeVanActivity onlineSeldeVanActivity = (OnlineSeldeVanActivity) hiltOnlineSeldeVanActivity;
                    onlineSeldeVanComponent.getClass();
                }
                break;
            case 16:
                ((Hilt_BaseActivityWithBottomNavigation) activity).inject();
                break;
            case 17:
                Hilt_TagsListActivity hiltTagsListActivity = (Hilt_TagsListActivity) activity;
                if (!hiltTagsListActivity.injected) {
                    hiltTagsListActivity.injected = true;
                    ((TagsListCallback) hiltTagsListActivity.generatedComponent()).onTagsListReady((TagsListActivity) hiltTagsListActivity);
                }
                break;
            case 18:
                ((HiltBaseActivity) activity).inject();
                break;
            case 19:
                ((CommunicationCenterActivityBase) activity).inject();
                break;
            case 20:
                ((Hilt_EmailIntegrationDiscoveryActivity) activity).inject();
                break;
            case 21:
                // Here the flag lives on SinglePaneActivityBase, so any activity registered with
                // index 21 must also be a PhoneIntegrationImporterActivity to pass the cast below.
                SinglePaneActivityBase singlePaneActivityBase = (SinglePaneActivityBase) activity;
                if (!singlePaneActivityBase.injected) {
                    singlePaneActivityBase.injected = true;
                    PhoneIntegrationImporterComponent phoneIntegrationImporterComponent = (PhoneIntegrationImporterComponent) singlePaneActivityBase.generatedComponent();
                    PhoneIntegrationImporterActivity phoneIntegrationImporterActivity = (PhoneIntegrationImporterActivity) singlePaneActivityBase;
                    phoneIntegrationImporterComponent.getClass();
                }
                break;
            // Reached by every index not listed above, so registering an unknown index casts the
            // activity to Hilt_ScanPhoneDiscoveryActivity.
            default:
                ((Hilt_ScanPhoneDiscoveryActivity) activity).inject();
                break;
        }
    }
}
