/*
 * Shares vCard files with the two import screens the way the phone's share sheet does, as
 * ACTION_SEND with the file URI in EXTRA_STREAM, and checks the form each screen hands on.
 * handedOn launches a screen, waits until it finishes with RESULT_OK and returns the next activity
 * it started. The card helper writes the card text to a temporary .vcf file. A file that does not
 * exist must end with RESULT_CANCELED and the import-failed toast.
 */
package com.selratia.base.contacts.vcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * J38: a shared vCard file opens the contact form, and the lead form, with the card's fields (a
 * company card as a company); a card that can't be read is refused with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class VCardImportTest {
    @Test
    public void aSharedCardOpensTheContactAndLeadFormsWithItsFields() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // vCard lines end in CRLF; this card has a structured name, an organisation, one e-mail
        // address and two numbers, one typed CELL and one typed FAX.
        Uri person = card("BEGIN:VCARD\r\nVERSION:3.0\r\nN:Doe;Jane;;;\r\nFN:Jane Doe\r\nORG:Acme Ltd\r\n"
                + "EMAIL;TYPE=INTERNET:jane@doe.example\r\nTEL;TYPE=CELL:+1 555 0199\r\nTEL;TYPE=FAX:+1 555 0198\r\nEND:VCARD\r\n");

        Intent contactForm = handedOn(VCardEvvaToActivity.class, person);
        assertEquals(Intent.ACTION_INSERT, contactForm.getAction());
        assertEquals(ProviderContract.ContactUris.CONTENT_URI, contactForm.getData());
        // VCardWrapper equality compares the parsed card with the expected values, so the cell and
        // fax numbers must land in separate arguments and the null argument must stay null.
        assertEquals(new VCardWrapper("Jane", "Doe", "jane@doe.example", null, "+1 555 0199", "+1 555 0198", "Acme Ltd"),
                contactForm.getParcelableExtra("extra_vcard_wrapper"));
        // The default of true makes the check fail if the extra is missing, not only if it is
        // true.
        assertEquals(false, contactForm.getBooleanExtra("is_company_extra", true));

        Intent leadForm = handedOn(VCardLeadImportActivity.class, person);
        assertEquals(ProviderContract.LeadUris.CONTENT_URI, leadForm.getData());
        // The lead import screen hands on the same wrapper extra; only the first name is compared
        // here.
        assertEquals("Jane", ((VCardWrapper) leadForm.getParcelableExtra("extra_vcard_wrapper")).getFirstName());

        // A card with an empty N field and only FN and ORG is expected to be treated as a company.
        Intent companyForm = handedOn(VCardEvvaToActivity.class, card("BEGIN:VCARD\r\nVERSION:3.0\r\nN:;;;;\r\nFN:Initech\r\nORG:Initech\r\nEND:VCARD\r\n"));
        // The default of false here means the extra must be present and set to true.
        assertEquals(true, companyForm.getBooleanExtra("is_company_extra", false));

        Activity refused = StartApp.launch(new Intent(Intent.ACTION_SEND).setClass(application, VCardEvvaToActivity.class)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File("/nonexistent/card.vcf"))));
        // The wait's result is not asserted here; the result code and toast checks that follow
        // show the outcome.
        SignedIn.waitFor(refused::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
        assertEquals(application.getString(R.string.vcard_import_failed), ShadowToast.getTextOfLatestToast());
    }

    /** Shares the card with the import screen as the phone does, and hands back the form it opens. */
    private static Intent handedOn(Class<? extends BaseVCardActivity> screen, Uri card) {
        Application application = RuntimeEnvironment.getApplication();
        Activity activity = StartApp.launch(new Intent(Intent.ACTION_SEND).setClass(application, screen).putExtra(Intent.EXTRA_STREAM, card));
        // The import screen finishes by itself once it has handed the card on; waiting for
        // isFinishing avoids reading its result too early.
        assertTrue(SignedIn.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // This returns null if the screen started nothing, and the caller's asserts would then
        // fail with a NullPointerException.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Uri card(String text) throws Exception {
        // createTempFile adds a unique part to the name, so each call writes a fresh file in the
        // default temporary folder.
        File file = File.createTempFile("card", ".vcf");
        Files.writeString(file.toPath(), text);
        return Uri.fromFile(file);
    }
}
