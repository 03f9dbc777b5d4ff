/*
 * Of the seven branches, the tag-filter one folds NoteFilterAction events into TagFilterState. The
 * others filter email templates by title, re-read consent or the distance unit on a preference
 * change, check Twilio activation, compare two DateTimes on chosen fields, or build period stats.
 * Each branch casts receiver to the type it needs, so the id and receiver given to the constructor
 * must belong together.
 */
package app.notes.filters;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import account.QueryParams;

import com.selratia.base.engage.TwilioStatus;
import com.selratia.base.ui.notes.details.TagData;
import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.DealsValueSummary;

import app.consent.ConsentStore;

import app.today.widget.PeriodWithStats;

import mergetags.EmailTemplateData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import optional.Optional;

import org.joda.time.DateTimeFieldType;

import app.pipeline.PipelineGroupPeriodStats;

import app.content.sources.TimePeriod;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;

import app.sync4.CrossProcessSyncStorage;

import org.joda.time.DateTime;

// One class for several two-argument functions; id selects which one runs on receiver
public final class NoteFiltersReducer extends Lambda implements Function2 {

    /**
     * Values 0 to 5 each pick their own branch, and any other value runs the distance-unit branch.
     */
    public final int id;

    /**
     * Context for the chosen branch: a view model, QueryParams, ConsentStore, TwilioStatus,
     * DateTimeFieldType array, TimePeriod or sync storage; a mismatch fails with
     * ClassCastException.
     */
    public final Object receiver;

    public NoteFiltersReducer(int id, Object receiver) {
        super(2);
        this.id = id;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                {
                    // Builds the next TagFilterState from copies of state; a null state or event
                    // fails the parameter checks.
                    TagFilterState state = (TagFilterState) obj;
                    NoteFilterAction event = (NoteFilterAction) obj2;
                    Intrinsics.checkNotNullParameter(state, "state");
                    Intrinsics.checkNotNullParameter(event, "event");
                    ((NoteFiltersViewModel) this.receiver).filterHelper.getClass();
                    boolean isTagsChange = event instanceof NoteFilterAction.AvailableTagsChange;
                    // Read before branching, because both the tag-list update and the single-tag
                    // toggle start from the current selection.
                    Set selectedTagIds = state.selectedTagsIds;
                    TagFilterState newState;
                    if (isTagsChange) {
                        // Example: a selection of {1, 2, 5} with new tags whose ids are [2, 3, 5]
                        // becomes {2, 5}, and the new tag list is stored as well.
                        List<TagData> tags = ((NoteFilterAction.AvailableTagsChange) event).tags;
                        Iterable<TagData> iterable = tags;
                        // Capacity hint for the id list; 10 is used when the iterable is not a
                        // Collection.
                        int size = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                        ArrayList tagIds = new ArrayList<>(size);
                        for (TagData tag : iterable) {
                            tagIds.add(Long.valueOf(tag.getId()));
                        }
                        // Keep only selections that still exist among the available tags
                        newState = TagFilterState.copy$default(state, false, tags,
                                CollectionsKt.intersect(selectedTagIds, CollectionsKt.toSet(tagIds)), null, 9);
                    } else {
                        // Any other NoteFilterAction subtype reaches NoWhenBranchMatchedException.
                        if (!(event instanceof NoteFilterAction.NewViewAction)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        NoteFilterViewAction noteFilterViewAction = ((NoteFilterAction.NewViewAction) event).viewAction;
                        if (noteFilterViewAction instanceof NoteFilterViewAction.ImportantFilterChange) {
                            // Only isChecked is passed here; the tag, selection and text arguments
                            // are null.
                            newState = TagFilterState.copy$default(state,
                                    ((NoteFilterViewAction.ImportantFilterChange) noteFilterViewAction).isChecked, null,
                                    null, null, 14);
                        } else if (Intrinsics.areEqual(noteFilterViewAction, NoteFilterViewAction.ClearAllTags.INSTANCE)) {
                            // Clearing replaces the selection with the empty set.
                            newState = TagFilterState.copy$default(state, false, null, EmptySet.INSTANCE, null, 11);
                        } else if (Intrinsics.areEqual(noteFilterViewAction, NoteFilterViewAction.SelectAllTags.INSTANCE)) {
                            // Select-all takes its ids from the tag list already held in state,
                            // not from the event.
                            Iterable<TagData> availableTags = (Iterable) state.tags;
                            int size = CollectionsKt.collectionSizeOrDefault(availableTags, 10);
                            ArrayList tagIds = new ArrayList<>(size);
                            for (TagData tag : availableTags) {
                                tagIds.add(Long.valueOf(tag.getId()));
                            }
                            newState = TagFilterState.copy$default(state, false, null, CollectionsKt.toSet(tagIds), null, 11);
                        } else if (noteFilterViewAction instanceof NoteFilterViewAction.TagSelected) {
                            long tagId = ((NoteFilterViewAction.TagSelected) noteFilterViewAction).tagId;
                            // Toggle example: a selection of {1, 2} with tagId 2 gives {1}, and
                            // with tagId 3 gives {1, 2, 3}.
                            newState = TagFilterState.copy$default(state, false, null,
                                    selectedTagIds.contains(Long.valueOf(tagId)) ? SetsKt.minus(selectedTagIds, Long.valueOf(tagId))
                                    : SetsKt.plus(selectedTagIds, Long.valueOf(tagId)), null, 11);
                        } else {
                            // A null view action or an unknown subtype throws
                            // NoWhenBranchMatchedException.
                            if (!(noteFilterViewAction instanceof NoteFilterViewAction.TagFilterChange)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            // The filter text is stored exactly as typed.
                            newState = TagFilterState.copy$default(state, false, null, null,
                                    ((NoteFilterViewAction.TagFilterChange) noteFilterViewAction).value, 7);
                        }
                    }
                    return newState;
                }
            case 1:
                {
                    // Keeps, in input order, the templates whose title contains nameFilter
                    // ignoring case; an empty filter keeps every template.
                    List emailTemplates = (List) obj;
                    String nameFilter = (String) obj2;
                    Intrinsics.checkNotNullParameter(emailTemplates, "emailTemplates");
                    Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
                    ((QueryParams) this.receiver).getClass();
                    Iterable iterable = (Iterable) emailTemplates;
                    ArrayList matchingTemplates = new ArrayList<>();
                    for (Object emailTemplate : iterable) {
                        // Example: the filter "wel" keeps a title "Welcome back" and drops "Follow
                        // up".
                        if (kotlin.text.StringsKt.contains(((EmailTemplateData) emailTemplate).getTitle(), nameFilter, true)) {
                            matchingTemplates.add(emailTemplate);
                        }
                    }
                    return matchingTemplates;
                }
            case 2:
                {
                    SharedPreferences sharedPreferences = (SharedPreferences) obj;
                    String key = (String) obj2;
                    // Shaped like a SharedPreferences change listener: both arguments are only
                    // checked for null and then ignored, so each call re-reads the consent from
                    // the store.
                    Intrinsics.checkNotNullParameter(sharedPreferences, "<anonymous parameter 0>");
                    Intrinsics.checkNotNullParameter(key, "<anonymous parameter 1>");
                    return ((ConsentStore) this.receiver).getConsent();
                }
            case 3:
                {
                    // Converts the Guava Optional by passing its orNull() value to
                    // Optional.fromNullable; a null Guava Optional fails at once.
                    Optional optional = Optional.fromNullable(((com.google.common.base.Optional) obj).orNull());
                    Boolean bool = (Boolean) obj2;
                    Intrinsics.checkNotNull(optional);
                    // A null Boolean fails here instead of at unboxing.
                    Intrinsics.checkNotNull(bool);
                    boolean booleanValue = bool;
                    ((TwilioStatus) this.receiver).getClass();
                    return TwilioStatus.hasTwilioActivated(optional, booleanValue);
                }
            case 4:
                {
                    DateTime firstTime = (DateTime) obj;
                    DateTime secondTime = (DateTime) obj2;
                    Intrinsics.checkNotNullParameter(firstTime, "a");
                    Intrinsics.checkNotNullParameter(secondTime, "b");
                    // The result is true only if the two times agree on every field in receiver,
                    // so with year and monthOfYear, two times in the same month of the same year
                    // are equal even on different days. An empty array makes any two times equal.
                    for (DateTimeFieldType dateTimeFieldType : (DateTimeFieldType[]) this.receiver) {
                        if (firstTime.get(dateTimeFieldType) != secondTime.get(dateTimeFieldType)) {
                            return false;
                        }
                    }
                    return true;
                }
            case 5:
                {
                    // The currency comes from the won summary only; the lost summary adds just its
                    // total.
                    DealsValueSummary wonWithStats = (DealsValueSummary) obj;
                    DealsValueSummary lostWithStats = (DealsValueSummary) obj2;
                    CurrencyCode currency = wonWithStats.currency;
                    BigDecimal lostValue = lostWithStats.totalValue;
                    BigDecimal wonValue = wonWithStats.totalValue;
                    // The stats take the won and lost totals in that order, and the result is
                    // tagged with the receiver's TimePeriod.
                    PipelineGroupPeriodStats stats = new PipelineGroupPeriodStats(currency, wonValue, lostValue);
                    TimePeriod period = (TimePeriod) this.receiver;
                    return new PeriodWithStats(period, stats);
                }
            default:
                {
                    SharedPreferences sharedPreferences2 = (SharedPreferences) obj;
                    String key = (String) obj2;
                    Intrinsics.checkNotNullParameter(sharedPreferences2, "<anonymous parameter 0>");
                    Intrinsics.checkNotNullParameter(key, "<anonymous parameter 1>");
                    // Same listener shape as the consent branch: each call re-reads the preferred
                    // distance unit.
                    return ((CrossProcessSyncStorage) this.receiver).preferredDistanceUnit();
                }
        }
    }
}
