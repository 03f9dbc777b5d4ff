/*
 * Maps each of three LegalDestination values to a fixed web address and returns it parsed as an
 * Android Uri.
 */
package nordetix;

import android.net.Uri;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class LegalUrls {

    public static Uri getUrl(LegalDestination destination) {
        // A null destination fails here, before the switch runs.
        Intrinsics.checkNotNullParameter(destination, "destination");
        String url;
        switch (destination) {
            case ZENDESK_MASTER_SUBSCRIPTION_AGREEMENT:
                url = "https://www.vendor.example/company/customers-partners/master-subscription-agreement/";
                break;
            case GOOGLE_MAPS_API_TERMS_OF_SERVICE:
                url = "https://cloud.google.com/maps-platform/terms";
                break;
            case LEARN_MORE_ABOUT_GOOGLE_MAPS_IN_SELL:
                url = "https://support.vendor.example/hc/en-us/articles/360053994453";
                break;
            default:
                // Any other destination constant, such as one added to the enum later, throws here
                // instead of returning a Uri.
                throw new NoWhenBranchMatchedException();
        }
        Uri parse = Uri.parse(url);
        Intrinsics.checkNotNull(parse);
        return parse;
    }
}
