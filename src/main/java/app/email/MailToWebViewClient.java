/*
 * WebViewClient that takes over every link tap. Mailto links open the compose screen with the full
 * mailto Uri as the intent data. Any other URL goes to whichever app handles ACTION_VIEW.
 */
package app.email;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selratia.base.ui.emails.ComposeEmailActivity;

public final class MailToWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Context context = view.getContext();
        if (MailTo.isMailTo(url)) {
            Intent emailIntent = ComposeEmailActivity.createIntent(context, "mailto:");
            // The real URL replaces the bare "mailto:" data, so recipients and other fields in the
            // link reach the composer.
            emailIntent.setData(Uri.parse(url));
            EmailActivities.startEmailIntent(context, emailIntent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app can open this link; ignore the tap.
            }
        }
        // Returning true stops the WebView from loading the URL itself, even when no app opened
        // it.
        return true;
    }
}
