/*
 * Maps LinkedIn profile links to a viewing activity or to a resolving dialog through a fixed list
 * of handlers, with the text-link fallback listed last. Each handler tests the URL against its own
 * rule. It returns true once it has started an activity or shown the dialog, and false when it has
 * done nothing.
 */
package linkedin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.util.LinkExtractor;
import com.google.common.collect.ImmutableList;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LinkedInUrlHandlers {
    /**
     * The fallback accepts any text in which LinkExtractor finds a link, and it is listed after
     * the specific profile forms.
     */
    public static final ImmutableList urlHandlers = ImmutableList.of(
            new ProfileViewUrlHandler(),
            new MobileProfileUrlHandler(),
            new PubProfileUrlHandler(),
            new FallbackUrlHandler()
    );

    public static final class ProfileViewUrlHandler implements UrlHandler {

        /**
         * The ?v= form here and MobileProfileUrlHandler's pattern split on the first character of
         * the id: a letter matches here and a digit matches there.
         */
        public static final Pattern[] profilePatterns = {
                Pattern.compile("^https?://.*?\\.?linkedin.com/profile/view\\?id=([A-Za-z].*)$"),
                Pattern.compile("^https?://.*?\\.?linkedin.com/m/profile/view\\?id=([A-Za-z].*)$"),
                Pattern.compile("^https?://.*?\\.?linkedin.com/m/profile/\\?v=([A-Za-z].*)$"),
        };

        @Override
        public boolean handleUrl(@NonNull FragmentActivity activity, @NonNull String url) {
            for (Pattern profilePattern : profilePatterns) {
                Matcher profileMatcher = profilePattern.matcher(url);
                if (profileMatcher.matches()) {
                    final String profileId = profileMatcher.group(1);
                    activity.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.linkedin.com/m/profile/" + profileId)));
                    return true;
                }
            }
            return false;
        }
    }

    public static final class MobileProfileUrlHandler implements UrlHandler {

        public static final Pattern mobileProfilePattern = Pattern.compile(
                "^https?://.*?\\.?linkedin.com/m/profile/\\?v=(\\d+).*$");

        @Override
        public boolean handleUrl(@NonNull FragmentActivity activity, @NonNull String url) {
            final Matcher matcher = mobileProfilePattern.matcher(url);
            if (matcher.matches()) {
                final String profileId = matcher.group(1);
                activity.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.linkedin.com/profile/view?id=" + profileId)));
                return true;
            }
            return false;
        }
    }

    public static final class PubProfileUrlHandler implements UrlHandler {

        /**
         * These links are not rewritten locally. The whole URL is handed to LinkedInResolveDialog,
         * which resolves it in a loader.
         */
        public static final Pattern pubProfilePattern = Pattern.compile(
                "^https?://.*?\\.?linkedin.com/pub/.*$");

        @Override
        public boolean handleUrl(@NonNull FragmentActivity activity, @NonNull String url) {
            if (pubProfilePattern.matcher(url).matches()) {
                final LinkedInResolveDialog resolveDialog = new LinkedInResolveDialog();
                Bundle urlBundle = new Bundle();
                // The dialog's loader reads the URL back from this bundle key.
                urlBundle.putString(LinkedInUrlLoader.KEY_URL, url);
                resolveDialog.setArguments(urlBundle);
                // The class name serves as the fragment tag.
                resolveDialog.show((activity).getSupportFragmentManager(), LinkedInResolveDialog.class.getName());
                return true;
            }
            return false;
        }
    }

    public static final class FallbackUrlHandler implements UrlHandler {

        @Override
        public boolean handleUrl(@NonNull FragmentActivity activity, @NonNull String url) {
            // The input may be arbitrary text. The first link LinkExtractor finds is opened, and a
            // null result means nothing was handled.
            String firstUrl = LinkExtractor.findFirstLink(url);
            if (firstUrl != null) {
                activity.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(firstUrl)));
                return true;
            }
            return false;
        }
    }

    /**
     * Implementations return true only after acting on the URL.
     */
    public interface UrlHandler {
        boolean handleUrl(@NonNull FragmentActivity activity, @NonNull String url);
    }
}
