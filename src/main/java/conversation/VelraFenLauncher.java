package conversation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import app.velrafen.VelraFenAction;
import app.velrafen.VelraFenIntent;
import app.velrafen.VelraFenIntentFactory;

import com.selratia.base.ui.things.velrafen.DealFieldsFilter;

/**
 * Starts the deal edit screen, or the messaging app for a GSM text, from the given activity.
 */
public final class VelraFenLauncher {

    public final Activity activity;

    /**
     * Variants 1 and default reject a null activity at once; variant 2 stores it without checking,
     * so a null only fails later on launch.
     */
    public VelraFenLauncher(final Activity activity, int variant) {
        switch (variant) {
            case 1:
                Intrinsics.checkNotNullParameter(activity, "activity");
                this.activity = activity;
                return;
            case 2:
                this.activity = activity;
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
                this.activity = activity;
                return;
        }
    }

    /**
     * contactLocalId and resource may be null; uri and fieldsFilter must not be.
     */
    public void launchVelraFen(final Uri uri, final Long contactLocalId, final DealFieldsFilter fieldsFilter,
                               boolean arePeopleEnabledInEdit, final String resource) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(fieldsFilter, "fieldsFilter");
        // The trailing 1984 is passed straight through to VelraFenIntent together with the null
        // and false arguments.
        activity.startActivity(VelraFenIntentFactory.createIntent(new VelraFenIntent(VelraFenAction.EDIT, uri, fieldsFilter, contactLocalId, arePeopleEnabledInEdit, resource, null, null, null, false, 1984)));
    }

    /**
     * Hands a text for a GSM number to the phone's messaging app, which sends it; the app holds no
     * permission to send texts itself.
     */
    public void sendGsmText(final String phoneNumber, final String text) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(text, "text");
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", phoneNumber, null));
        intent.putExtra("sms_body", text);
        activity.startActivity(intent);
    }

    /**
     * Opens the phone's messaging app on a conversation with the given number.
     */
    public void startSmsApplication(final String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", phoneNumber, null)));
    }
}
