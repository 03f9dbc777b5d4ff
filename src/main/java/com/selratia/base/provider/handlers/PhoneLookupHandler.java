/*
 * Finds phone_lookup rows for a phone number given as the URI's last path segment. The number is
 * normalized, and the last five digits of its national number are compared with the last five
 * characters of each stored national_phone_number. When a country code is known, rows must carry
 * that code or none. A number that cannot be normalized is reported and gives null.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import app.analytics.GatheringReporter;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.phonelookup.NumberNormalizationException;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizer;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizerImpl;
import app.analytics.events.ErrorReport;
import sql.SqlQuery;
import sql.SqlQuery.FromClause;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses;

public final class PhoneLookupHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public final GatheringReporter errorReporter;

    public PhoneLookupHandler(BasicHandler handler, GatheringReporter errorReporter) {
        handler.super();
        this.errorReporter = errorReporter;
    }

    @Override
    public final SqlCompiledQuery buildQuery(Uri uri) {
        final String phoneNumber = uri.getLastPathSegment();
        try {
            final PhoneNumberNormalizer.NormalizedNumber normalizedPhoneNumber
                    = PhoneNumberNormalizerImpl.INSTANCE.normalize(phoneNumber);
            final String nationalNumber = String.valueOf(normalizedPhoneNumber.getNationalNumber());
            final int length = nationalNumber.length();
            // Takes the last min(5, length) digits: "5551234567" gives "34567", while a four-digit
            // "1234" is kept whole.
            final String nationalNumberLastFiveDigits = nationalNumber.substring(length - (5 > length ? length : 5));
            final FromClause from = SqlQuery.select().from("phone_lookup");
            // In SQLite, substr with a start of -5 returns the stored number's last five
            // characters.
            final WhereClauses.Clause lastDigitsCondition = WhereClauses.raw("substr(national_phone_number, -5)");
            lastDigitsCondition.op("==");
            lastDigitsCondition.compare(WhereClauses.literal(nationalNumberLastFiveDigits));
            final SelectBuilder queryWithNationalNumberPrefix = ((SelectQuery) from).builder;
            queryWithNationalNumberPrefix.where(lastDigitsCondition, new Object[0]);
            // Rows with a null country_code still match, so entries stored without a country are
            // not dropped when the input has one.
            if (normalizedPhoneNumber.hasCountryCode()) {
                final WhereClauses.Clause countryCondition = WhereClauses.named("country_code");
                countryCondition.op("==");
                countryCondition.number(normalizedPhoneNumber.getCountryCode());
                countryCondition.op("OR");
                countryCondition.sql.append("country_code");
                countryCondition.op("IS");
                countryCondition.isNull();
                queryWithNationalNumberPrefix.andWhere(countryCondition);
            }
            return queryWithNationalNumberPrefix;
        } catch (final NumberNormalizationException exception) {
            int matchCode = BasicHandler.DEFAULT_VALUE;
            errorReporter.buildIssueReport(new ErrorReport(
                    ErrorReport.EventType.PHONE_NORMALIZATION_ERROR,
                    com.google.common.collect.ImmutableMap.of("phone_number", phoneNumber),
                    exception));
            return null;
        }
    }
}
