/*
 * Resolves a record's "enrollments" array into one enrollment filter value. Each element is read
 * into EnrollmentData, and the list is narrowed by scope to active entries (no finished_at) or
 * finished ones. Of those, the entry with the lowest id is chosen. Its sequence id is then looked
 * up in the plans map from sequencesProvider, and the result carries the plan name and the number
 * of other in-scope enrollments. A null array, or no enrollment in scope, gives
 * NoEnrollmentAttributeData at once; a missing plan gives a Failure with SUPREME_OBJECT_MISSING.
 */
package app.almetec;

import kotlin.collections.CollectionsKt;
import app.deals.data.ReferenceAdapter;
import app.agenda.Builders;
import app.filters.EnrollmentAttributeData;
import app.filters.EnrollmentScope;
import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import app.sequence.model.EnrollmentPlan;
import com.selratia.base.telderen.HybridId;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class EnrollmentParser extends AbstractHybridParser {

    public final ContentObservableProvider<EnrollmentPlan> sequencesProvider;
    public final EnrollmentScope scope;

    /**
     * Value type for one parsed enrollment; finished is true exactly when finished_at was
     * non-null.
     */
    public static final class EnrollmentData {
        public final long id;
        public final long sequenceId;
        public final boolean finished;

        public EnrollmentData(long enrollmentId, long planSequenceId, boolean hasFinished) {
            this.id = enrollmentId;
            this.sequenceId = planSequenceId;
            this.finished = hasFinished;
        }

        /**
         * equals compares all three fields, the same three that hashCode combines, so equal values
         * hash alike.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EnrollmentData)) {
                return false;
            }
            EnrollmentData enrollmentData = (EnrollmentData) other;
            return this.id == enrollmentData.id && this.sequenceId == enrollmentData.sequenceId && this.finished == enrollmentData.finished;
        }

        @Override
        public final int hashCode() {
            return Boolean.hashCode(this.finished) + Builders.hashObject(this.sequenceId, Long.hashCode(this.id) * 31, 31);
        }

        @Override
        public final String toString() {
            StringBuilder sbAppend = new StringBuilder("EnrollmentData(id=").append(this.id).append(", sequenceId=").append(this.sequenceId).append(", isFinished=");
            return Builders.appendField(sbAppend, this.finished, ')');
        }
    }

    public EnrollmentParser(ContentObservableProvider<EnrollmentPlan> sequencesProvider, EnrollmentScope scope) {
        this.sequencesProvider = sequencesProvider;
        this.scope = scope;
    }

    @Override
    public final Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        JsonElement enrollmentsJson = JsonExtensionsKt.requireMember(json, "enrollments");
        final JsonArray hybridValues = enrollmentsJson instanceof JsonNull ? null : enrollmentsJson.getAsJsonArray();
        if (hybridValues != null) {
            // JsonArray is only an Iterable, not a Collection, so this size hint is always 10; the
            // list still grows as needed.
            ArrayList parsedEnrollments = new ArrayList(CollectionsKt.collectionSizeOrDefault(hybridValues, 10));
            for (JsonElement enrollmentJson : hybridValues) {
                JsonObject enrollment = enrollmentJson.getAsJsonObject();
                long id2 = JsonExtensionsKt.requireMember(enrollment, "id").getAsLong();
                long sequenceId = JsonExtensionsKt.requireMember(enrollment, "sequence_id").getAsLong();
                JsonElement finishedAtJson = JsonExtensionsKt.requireMember(enrollment, "finished_at");
                // Whether an enrollment is finished depends only on finished_at being non-null,
                // not on its value.
                parsedEnrollments.add(new EnrollmentData(id2, sequenceId, (finishedAtJson instanceof JsonNull ? null : finishedAtJson.getAsString()) != null));
            }
            final ArrayList filterableEnrollemnts = new ArrayList();
            for (Object parsedEnrollment : parsedEnrollments) {
                EnrollmentData enrollmentData = (EnrollmentData) parsedEnrollment;
                boolean inScope;
                // ACTIVE_ONLY keeps enrollments without finished_at, FINISHED_ONLY keeps those
                // with one, and any other scope value throws NoWhenBranchMatchedException.
                switch (this.scope) {
                    case ACTIVE_ONLY:
                        inScope = !enrollmentData.finished;
                        break;
                    case FINISHED_ONLY:
                        inScope = enrollmentData.finished;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                if (inScope) {
                    filterableEnrollemnts.add(parsedEnrollment);
                }
            }
            if (!filterableEnrollemnts.isEmpty()) {
                // Picks the enrollment with the lowest id
                EnrollmentData lowestIdEnrollment = null;
                Iterator enrollmentIterator = filterableEnrollemnts.iterator();
                if (enrollmentIterator.hasNext()) {
                    lowestIdEnrollment = (EnrollmentData) enrollmentIterator.next();
                    // Only a strictly lower id replaces the current pick, so ties keep the earlier
                    // element. Example: ids 7, 3, 5 start at 7, then 3 replaces it and 5 does not,
                    // so 3 is chosen.
                    if (enrollmentIterator.hasNext()) {
                        long lowestId = lowestIdEnrollment.id;
                        do {
                            EnrollmentData candidate = (EnrollmentData) enrollmentIterator.next();
                            long candidateId = candidate.id;
                            if (lowestId > candidateId) {
                                lowestIdEnrollment = candidate;
                                lowestId = candidateId;
                            }
                        } while (enrollmentIterator.hasNext());
                    }
                }
                // Copied into a final local so that the lambda below can capture it.
                final EnrollmentData firstEnrollmentData = lowestIdEnrollment;
                final Observable hVarObserveEntities = this.sequencesProvider.observeEntities();
                final Function1<Map<Long, EnrollmentPlan>, Object> planLookup = plansById -> {
                    EnrollmentPlan plan = plansById.get(firstEnrollmentData.sequenceId);
                    if (plan != null) {
                        // The id wrapped in HybridId is the enrollment id, not the sequence id.
                        // The last argument counts the other in-scope enrollments: with three in
                        // scope it is 2, with one it is 0.
                        return new Result.Success<>(new EnrollmentAttributeData(new HybridId(null, Long.valueOf(firstEnrollmentData.id), 1, null), plan.getName(), filterableEnrollemnts.size() - 1));
                    }
                    return new Result.Failure<>(Result.Failure.Reason.SUPREME_OBJECT_MISSING, null);
                };
                // The lookup reruns each time the provider emits a new plans map, so a plan that
                // appears later turns an earlier Failure into a Success.
                return hVarObserveEntities.map(new ReferenceAdapter(15, planLookup));
            }
        }
        // Reached for a JSON null array, for an empty array, and for an array with no enrollment
        // in scope.
        return rx.internal.util.ScalarSynchronousObservable.create(new Result.Success<>(NoEnrollmentAttributeData.INSTANCE));
    }
}
