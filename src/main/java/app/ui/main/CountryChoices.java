/*
 * Builds two index-aligned lists for a country picker. The first entry means nothing is selected,
 * the next is the country that matches the device locale if one is found, and the rest are the
 * remaining countries after filtering against the detected one, sorted by display name.
 * detectDefaultCountry matches the locale's ISO country code against the values of
 * Country.countriesByName, and it reports an UNKNOWN_COUNTRY issue when nothing matches.
 */
package app.ui.main;

import android.content.Context;

import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.ui.emails.MappingFunction;
import com.selratia.base.util.Country;
import com.google.common.collect.UnmodifiableListIterator;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Maps;

import app.analytics.GatheringReporter;
import app.analytics.events.ErrorReport;
import app.filtering.loaders.DispatchPredicate;
import com.google.common.base.Predicates;

import java.util.ArrayList;
import java.util.Locale;

public final class CountryChoices {

    /**
     * Receives the country codes, with null at index 0 for the not-selected entry.
     */
    public final ArrayList<String> labels = new ArrayList<>();
    /**
     * Receives the display names at the same indexes as their codes, with the not-selected text at
     * index 0.
     */
    public final ArrayList<String> codes = new ArrayList<>();
    public GatheringReporter analytics;

    public CountryChoices(Context context) {
        BaseApplication.instance.appComponent.injectIntoSearch(this);

        String notSelectedLabel = context.getString(R.string.not_selected);
        labels.add(null);
        codes.add(notSelectedLabel);

        // Injection runs before this call because the no-match path of detectDefaultCountry reads
        // analytics.
        Country currentCountry = detectDefaultCountry();
        if (currentCountry != null) {
            labels.add(currentCountry.code);
            codes.add(currentCountry.displayName);
        }

        // Country keys are mapped and then filtered with the detected country passed in, which
        // keeps it from appearing twice. They are then ordered by CountryNameMapper, whose key is
        // the display name.
        UnmodifiableListIterator iterator = FluentIterable.from(Country.countriesByName.keySet()).transform(new MappingFunction(28))
                .filter(new DispatchPredicate(27, currentCountry)).toSortedList(new CountryNameMapper()).listIterator(0);
        while (iterator.hasNext()) {
            Country c = (Country) iterator.next();
            labels.add(c.code);
            codes.add(c.displayName);
        }
    }

    public final Country detectDefaultCountry() {
        String currentCountryIso = Locale.getDefault().getCountry();
        // Takes the first map key whose value equals the locale's ISO code, or null when no value
        // matches.
        String currentCountryName = FluentIterable.from(Maps.filterValues(Country.countriesByName, Predicates.equalTo(currentCountryIso)).keySet()).first().orNull();

        if (Country.countriesByName.containsKey(currentCountryName)) {
            return Country.ofName(currentCountryName);
        } else {
            // With no match, the unmatched ISO code is recorded for analytics and null is
            // returned, so the constructor adds no detected-country entry.
            analytics.buildIssueReport(new ErrorReport(ErrorReport.EventType.UNKNOWN_COUNTRY,
                    ImmutableMap.of("current_country_iso_code", currentCountryIso), null));
            return null;
        }
    }
}
