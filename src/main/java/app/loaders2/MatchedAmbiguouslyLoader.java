/*
 * Loads unmapped phone numbers that the provider reports as matched ambiguously, together with
 * their callable info. loadInBackground builds a provider URI, applies the showIgnored selection
 * and folds the rows into a multimap. One observer is registered on four provider URIs and removed
 * with a single call.
 */
package app.loaders2;

import android.database.ContentObserver;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.onboarding.MultiCallback;

import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.provider.ProviderContract.ContactUris;
import com.selratia.base.provider.ProviderContract.GsmPhoneNumbersContract;
import com.selratia.base.provider.ProviderContract.LeadUris2;
import com.selratia.base.provider.ProviderContract.PhoneNumbersContract;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.util.ModelRegistry;

import cursors.SafeCursor;

import app.adapters.DispatchFunction;

import org.chalup.microorm.MicroOrm;

import query.QueryBuilder;

import app.error.AppUtils;

public final class MatchedAmbiguouslyLoader extends CallableInfoLoaderBase {

    /**
     * Both models' columns in one array, so each row holds the number and its callable info side
     * by side.
     */
    public static final String[] PROJECTION = (String[]) AppUtils.concat(
            ModelRegistry.adapters.getProjection(GsmPhoneNumber.class),
            ModelRegistry.adapters.getProjection(CallableInfo.class));


    public MatchedAmbiguouslyLoader(FragmentActivity context, boolean showIgnored) {
        super(context, showIgnored);
    }

    @Override
    public final Object loadInBackground() {
        // The path segments select the provider's unmapped, ambiguously matched view joined with
        // callable info.
        final Uri pnUnmappedUri = PhoneNumbersContract.CONTENT_URI.buildUpon()
                .appendPath("unmapped")
                .appendPath("matched_ambiguously")
                .appendPath("with_callable_info")
                .build();

        final QueryBuilder queryBuilder = new QueryBuilder(pnUnmappedUri);
        queryBuilder.withProjection(MatchedAmbiguouslyLoader.PROJECTION);
        // Either only ignored numbers, or non-ignored ones that have any calls or texts
        queryBuilder.selection.where(
                showIgnored ? "ignored= 1" : "ignored= 0 AND (text_messages_count > 0 OR calls_count > 0)",
                new Object[0]);
        final SafeCursor cursor = queryBuilder.query(context);

        final MicroOrm orm = ModelRegistry.adapters;
        // A multimap lets one number carry several CallableInfo values, unlike
        // MatchedExactlyLoader's one-to-one map.
        return cursor.toMultimap(
                DispatchFunction.newBinding(orm, orm, GsmPhoneNumber.class),
                new MultiCallback(orm, CallableInfo.class)
        );
    }

    @Override
    public final void registerObserver(final ContentObserver observer) {
        // Passing true also notifies for descendant URIs, such as single-row URIs under each base.
        context.getContentResolver().registerContentObserver(GsmPhoneNumbersContract.CONTENT_URI, true, observer);
        context.getContentResolver().registerContentObserver(PhoneNumbersContract.CONTENT_URI, true, observer);
        context.getContentResolver().registerContentObserver(ContactUris.CONTENT_URI, true, observer);
        context.getContentResolver().registerContentObserver(LeadUris2.CONTENT_URI, true, observer);
    }

    @Override
    public final void unregisterObserver(final ContentObserver observer) {
        // One unregister call removes the observer from all four URIs it was registered on.
        context.getContentResolver().unregisterContentObserver(observer);
    }
}
