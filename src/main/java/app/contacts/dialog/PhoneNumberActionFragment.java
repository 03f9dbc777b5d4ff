/*
 * Headless fragment that runs the flows for attaching a phone number to a contact, company or
 * lead. Its methods launch pick or insert activities, each carrying the GsmPhoneNumber in a
 * "request_extras" bundle. onActivityResult reads that bundle back. For a picked record it shows a
 * follow-up number dialog; for results under CONTACT_CREATE_PHONE or LEAD_CREATE_PHONE it inserts
 * the link row and schedules the number. Request codes route the steps: 0 and 1 for picks, 4 and 6
 * for creations and dialogs. Obtain it through getOrCreate so one instance receives the results.
 */
package app.contacts.dialog;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import injection.ActivityComponent;
import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telephony.ContactInfo;
import com.selratia.base.telephony.TelephonyIntegrationManager;
import com.selratia.base.ui.contacts.ContactsPickActivity;
import com.selratia.base.util.IntentFragment;
import com.google.common.collect.ImmutableSet;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;

public class PhoneNumberActionFragment extends IntentFragment {
    /**
     * Tag under which getOrCreate finds or adds the single shared instance.
     */
    private static final String TAG = "k";
    /**
     * Request code shared by contact and company inserts and by the contact number dialog, all of
     * which end in a contact link.
     */
    private static final int CONTACT_CREATE_PHONE = 4;
    /**
     * Request code for lead inserts and the lead number dialog, both of which end in a lead link.
     */
    private static final int LEAD_CREATE_PHONE = 6;
    /**
     * Set in onCreate and used when a link is written, so results must arrive after creation.
     */
    public TelephonyIntegrationManager phoneService;

    /**
     * Reuses an instance already registered under TAG in the given fragment's manager; otherwise
     * it adds a new one without a view.
     */
    public static PhoneNumberActionFragment getOrCreate(Fragment fragment) {
        PhoneNumberActionFragment fragment2 = (PhoneNumberActionFragment) fragment.getFragmentManager().findFragmentByTag(TAG);
        if (fragment2 != null) {
            return fragment2;
        }

        FragmentManager fragmentManager = fragment.getFragmentManager();
        PhoneNumberActionFragment phoneNumberActionFragment = new PhoneNumberActionFragment();

        fragmentManager.beginTransaction().add(phoneNumberActionFragment, TAG).commit();

        // Runs the add at once, so the fragment is attached before it is returned;
        // startActivityForResult on an unattached fragment throws.
        fragmentManager.executePendingTransactions();

        return phoneNumberActionFragment;
    }

    public final void pickContactForUpdate(GsmPhoneNumber phoneNumber) {
        // Lead picker: the permission helper is given the UPDATE action, and the pick returns
        // under request code 1.
        Intent intent = PermissionsHelper.createIntentBuilder(new Intent("android.intent.action.PICK", ProviderContract.LeadUris2.CONTENT_URI))
                .buildIntent(ImmutableSet.of(PermissionAction.UPDATE), null)
                .putExtra("phone_number_extra", phoneNumber.phoneNumber);

        Bundle extras = new Bundle();
        extras.putSerializable("extra_gsm_phone_number", phoneNumber);
        intent.putExtra("request_extras", extras);

        startActivityForResult(intent, 1);
    }

    public final void insertLeadFromPhone(GsmPhoneNumber phoneNumber, ContactInfo contactInfo) {
        Intent intent = new Intent("android.intent.action.INSERT", ProviderContract.LeadUris2.CONTENT_URI);

        // Contact info is optional. The name is copied when it is given, and the email only when a
        // first one exists.
        if (contactInfo != null) {
            intent.putExtra("name_extra", contactInfo.getDisplayName());
            if (contactInfo.getFirstEmail() != null) {
                intent.putExtra("email_extra", contactInfo.getFirstEmail());
            }
        }

        intent.putExtra("phone_number_extra", phoneNumber.phoneNumber);

        Bundle extras = new Bundle();
        extras.putSerializable("extra_gsm_phone_number", phoneNumber);
        intent.putExtra("request_extras", extras);

        startActivityForResult(intent, LEAD_CREATE_PHONE);
    }

    public final void pickContactForPhone(GsmPhoneNumber phoneNumber) {
        // Explicitly targets ContactsPickActivity; the pick returns under request code 0.
        Intent intent = PermissionsHelper.createIntentBuilder(new Intent("android.intent.action.PICK", ProviderContract.ContactUris.CONTENT_URI, getContext(), ContactsPickActivity.class))
                .buildIntent(ImmutableSet.of(PermissionAction.UPDATE), null)
                .putExtra("phone_number_extra", phoneNumber.phoneNumber);

        Bundle extras = new Bundle();
        extras.putSerializable("extra_gsm_phone_number", phoneNumber);
        intent.putExtra("request_extras", extras);

        startActivityForResult(intent, 0);
    }

    public final void insertCompany(GsmPhoneNumber phoneNumber, ContactInfo contactInfo) {
        Intent intent = new Intent("android.intent.action.INSERT", ProviderContract.ContactUris.CONTENT_URI);
        // Marks a company. insertContact sends false, and both return under CONTACT_CREATE_PHONE.
        intent.putExtra("is_company_extra", true);

        if (contactInfo != null) {
            intent.putExtra("name_extra", contactInfo.getDisplayName());
            if (contactInfo.getFirstEmail() != null) {
                intent.putExtra("email_extra", contactInfo.getFirstEmail());
            }
        }

        intent.putExtra("phone_number_extra", phoneNumber.phoneNumber);

        Bundle extras = new Bundle();
        extras.putSerializable("extra_gsm_phone_number", phoneNumber);
        intent.putExtra("request_extras", extras);

        startActivityForResult(intent, CONTACT_CREATE_PHONE);
    }

    /**
     * Writes one row joining the entity's local id and type to the phone number's id, executed
     * through the hosting activity.
     */
    public final void linkPhoneNumber(ProviderContract.GsmPhoneNumbersContract.EntityType entityType, long entityId, GsmPhoneNumber phoneNumber) {
        ContentInsertBuilder insertBuilder = ContentBuilderFactory.insert(ProviderContract.GsmPhoneNumbersContract.CONTENT_URI);
        Long localEntityId = entityId;
        ContentValues values = insertBuilder.values;
        ContentValuesHelper.put(values, localEntityId, "local_entity_id");
        ContentValuesHelper.put(values, entityType.value, "entity_type");
        ContentValuesHelper.put(values, phoneNumber.getId(), "gsm_phone_number_id");
        insertBuilder.execute(getActivity());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent accountIntent) {
        // Only OK results are handled, and their intent must carry the "request_extras" bundle set
        // at launch. Other results go straight to super.
        if (resultCode == Activity.RESULT_OK) {
            Bundle requestExtras = accountIntent.getBundleExtra("request_extras");
            GsmPhoneNumber phoneNumber = (GsmPhoneNumber) requestExtras.getSerializable("extra_gsm_phone_number");

            switch (requestCode) {
                case 0:
                    // A contact was picked. Its number dialog is handed the same extras and
                    // targets this fragment with CONTACT_CREATE_PHONE, so the dialog's result
                    // lands in the contact link branch.
                    PhoneNumberFragment phoneNumberFragment = PhoneNumberFragment.newInstance(accountIntent.getData(), phoneNumber.phoneNumber);
                    phoneNumberFragment.requestExtras = requestExtras;
                    phoneNumberFragment.setTargetFragment(this, CONTACT_CREATE_PHONE);
                    phoneNumberFragment.show(getFragmentManager(), "contact_number_dialog_fragment");
                    break;

                case 1:
                    // Same as above for a picked lead, returning under LEAD_CREATE_PHONE.
                    PhoneHeaderFragment phoneHeaderFragment = PhoneHeaderFragment.newInstance(accountIntent.getData(), phoneNumber.phoneNumber);
                    phoneHeaderFragment.requestExtras = requestExtras;
                    phoneHeaderFragment.setTargetFragment(this, LEAD_CREATE_PHONE);
                    phoneHeaderFragment.show(getFragmentManager(), "lead_number_dialog_fragment");
                    break;

                case CONTACT_CREATE_PHONE:
                    // The returned data URI must end in a numeric id; for example, one ending in
                    // /42 gives 42, which becomes the local entity id.
                    long entityId = ContentUris.parseId(accountIntent.getData());
                    linkPhoneNumber(ProviderContract.GsmPhoneNumbersContract.EntityType.CONTACT, entityId, phoneNumber);
                    // After linking, the number is passed to the telephony manager's
                    // scheduleForNumber.
                    phoneService.scheduleForNumber(phoneNumber.phoneNumber);
                    break;

                case LEAD_CREATE_PHONE:
                    long entityIdLead = ContentUris.parseId(accountIntent.getData());
                    linkPhoneNumber(ProviderContract.GsmPhoneNumbersContract.EntityType.LEAD, entityIdLead, phoneNumber);
                    phoneService.scheduleForNumber(phoneNumber.phoneNumber);
                    break;
            }
        }
        // super runs for every result, whether handled or not.
        super.onActivityResult(requestCode, resultCode, accountIntent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the app component reached through the hosting activity.
        phoneService = BaseApplication.activityComponent(getActivity()).appComponent.telephonyIntegrationManager();
    }

    public final void insertContact(GsmPhoneNumber phoneNumber, ContactInfo contactInfo) {
        Intent intent = new Intent("android.intent.action.INSERT", ProviderContract.ContactUris.CONTENT_URI);
        // Marks a person, unlike insertCompany.
        intent.putExtra("is_company_extra", false);

        if (contactInfo != null) {
            intent.putExtra("name_extra", contactInfo.getDisplayName());
            if (contactInfo.getFirstEmail() != null) {
                intent.putExtra("email_extra", contactInfo.getFirstEmail());
            }
        }

        intent.putExtra("phone_number_extra", phoneNumber.phoneNumber);

        Bundle extras = new Bundle();
        extras.putSerializable("extra_gsm_phone_number", phoneNumber);
        intent.putExtra("request_extras", extras);

        startActivityForResult(intent, CONTACT_CREATE_PHONE);
    }
}
