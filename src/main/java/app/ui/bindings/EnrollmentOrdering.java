/*
 * Orders EnrollmentState values for display: active enrollments first, then the not-enrolled
 * marker, then finished enrollments. Two active enrollments are compared by the NotOnHoldFilter
 * key and then the LocalIdSelector key. Two finished enrollments are compared by ascending local
 * id alone. A state outside these three kinds makes compare throw.
 */
package app.ui.bindings;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;
import kotlin.NoWhenBranchMatchedException;

public final class EnrollmentOrdering {
    /**
     * Keeps no fields, so one shared instance serves every sort.
     */
    public static final EnrollmentComparator comparator = new EnrollmentComparator();

    public static final class EnrollmentComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            // The 1 is never returned: every branch below assigns result or throws.
            int result = 1;
            EnrollmentState first = (EnrollmentState) o1;
            EnrollmentState second = (EnrollmentState) o2;
            Intrinsics.checkNotNullParameter(first, "o1");
            Intrinsics.checkNotNullParameter(second, "o2");
            boolean firstIsActive = first instanceof EnrollmentState.ActiveEnrollment;
            if (firstIsActive && (second instanceof EnrollmentState.ActiveEnrollment)) {
                // compareValuesBy tries each key in turn and stops at the first non-zero result.
                // An on-hold enrollment maps to false and a running one to true, and false sorts
                // first, so on-hold rows lead whatever their ids; with equal hold status, ids 3
                // and 7 give -1.
                result = ComparisonsKt.compareValuesBy(first, second, NotOnHoldFilter.INSTANCE, LocalIdSelector.INSTANCE);
            } else {
                boolean firstIsFinished = first instanceof EnrollmentState.FinishedEnrollment;
                if (firstIsFinished && (second instanceof EnrollmentState.FinishedEnrollment)) {
                    EnrollmentState.FinishedEnrollment finishedEnrollment = (EnrollmentState.FinishedEnrollment) first;
                    EnrollmentState.FinishedEnrollment finishedEnrollment2 = (EnrollmentState.FinishedEnrollment) second;
                    long firstLocalId = finishedEnrollment.localId;
                    long secondLocalId = finishedEnrollment2.localId;
                    // A three-way comparison rather than subtraction, so large long ids cannot
                    // overflow into a wrong sign; ids 5 and 9 give -1.
                    result = firstLocalId < secondLocalId ? -1 : firstLocalId == secondLocalId ? 0 : 1;
                } else {
                    // Active enrollments come first, then the not-enrolled marker, then finished enrollments
                    int firstRank;
                    if (firstIsActive) {
                        firstRank = 0;
                    } else if (Intrinsics.areEqual(first, EnrollmentState.NotEnrolled.INSTANCE)) {
                        firstRank = 1;
                    } else {
                        // Reached for any state that is neither active, the NotEnrolled singleton
                        // nor finished, such as a NotEnrolled made with new instead of INSTANCE.
                        if (!firstIsFinished) {
                            throw new NoWhenBranchMatchedException();
                        }
                        firstRank = 2;
                    }
                    // Starts at the NotEnrolled rank, so only the active and finished cases
                    // override it.
                    int secondRank = 1;
                    if (second instanceof EnrollmentState.ActiveEnrollment) {
                        secondRank = 0;
                    } else if (!Intrinsics.areEqual(second, EnrollmentState.NotEnrolled.INSTANCE)) {
                        if (!(second instanceof EnrollmentState.FinishedEnrollment)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        secondRank = 2;
                    }
                    // Example: an active first and a finished second give compare(0, 2), a
                    // negative result; two NotEnrolled values give 0.
                    result = Intrinsics.compare(firstRank, secondRank);
                }
            }
            return result;
        }
    }
}
