/*
 * A Guava predicate whose kind picks the comparison. Kinds 0 and 1 test a call-log row's
 * normalized number against one normalized string or a set of them, and kinds 2 and 3 do the same
 * for an SMS record's address. Any other kind normalizes a Pair's second value and compares it
 * with the argument number's national number as a string. Its lookup normalizer is reached by
 * casting owner, so owner must be a CallLogScanner for kinds 0 and 1 and an SmsSyncer otherwise.
 */
package com.selratia.base.telephony;

import android.util.Pair;

import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.provider.phonelookup.PhoneNumbers;
import com.google.common.base.Predicate;

import java.io.Serializable;
import java.util.HashSet;

public final class PhoneLookupPredicate implements Predicate {
    public final int kind;
    public final PhoneLookupSyncer owner;
    /**
     * Holds a String for kinds 0 and 2, a HashSet for 1 and 3, and a GsmPhoneNumber for the
     * default kind; a mismatch fails with ClassCastException.
     */
    public final Serializable argument;

    public PhoneLookupPredicate(PhoneLookupSyncer owner, Serializable argument, int i) {
        this.kind = i;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (kind) {
            case 0: {
                CallLogScanner.CallLogRow callLogRow = (CallLogScanner.CallLogRow) obj;
                return com.google.common.base.Objects.equal(PhoneNumbers.normalizeOrEmpty(((CallLogScanner) owner).lookup, callLogRow.number),
                        (String) argument);
            }
            case 1: {
                CallLogScanner.CallLogRow callLogRow2 = (CallLogScanner.CallLogRow) obj;
                String normalized = PhoneNumbers.normalizeOrEmpty(((CallLogScanner) owner).lookup, callLogRow2.number);
                return ((HashSet) argument).contains(normalized);
            }
            case 2: {
                SmsSyncer.SmsRecord smsRecord = (SmsSyncer.SmsRecord) obj;
                return com.google.common.base.Objects.equal(PhoneNumbers.normalizeOrEmpty(((SmsSyncer) owner).lookup, smsRecord.address),
                        (String) argument);
            }
            case 3: {
                SmsSyncer.SmsRecord smsRecord2 = (SmsSyncer.SmsRecord) obj;
                String normalized = PhoneNumbers.normalizeOrEmpty(((SmsSyncer) owner).lookup, smsRecord2.address);
                return ((HashSet) argument).contains(normalized);
            }
            default: {
                Pair pair = (Pair) obj;
                return com.google.common.base.Objects.equal(PhoneNumbers.normalizeOrEmpty(((SmsSyncer) owner).lookup, (String) pair.second),
                        String.valueOf(((GsmPhoneNumber) argument).normalizedNumber.getNationalNumber()));
            }
        }
    }
}
