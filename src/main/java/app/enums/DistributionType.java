/*
 * Pairs each distribution type with a string code and resolves codes back to constants through the
 * nested finder, so callers can store the code and recover the enum later.
 */
package app.enums;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Iterator;

public enum DistributionType {
    CONTACT_DISTRIBUTION("contact_distribution"),
    LEAD_DISTRIBUTION("lead_distribution"),
    DEAL_DISTRIBUTION("deal_distribution");

    private final String code;

    DistributionType(final String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public static final DistributionTypeFinder Companion = new DistributionTypeFinder();

    public static final class DistributionTypeFinder {
        /**
         * Compares codes with Kotlin's null-tolerant equality, checking constants in declaration
         * order. The first match is returned, or null once the iterator runs out, so
         * "lead_distribution" yields LEAD_DISTRIBUTION and "lead" yields null.
         */
        public static DistributionType fromCode(final String code) {
            Iterator<DistributionType> iterator = Arrays.asList(DistributionType.values()).iterator();

            DistributionType distributionType;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                distributionType = iterator.next();
            } while (!Intrinsics.areEqual(distributionType.getCode(), code));

            return distributionType;
        }
    }
}
