/*
 * Packs many unrelated one-argument callbacks into one Function1. invoke switches on caseId, which
 * is fixed at construction, and each branch casts both the argument and the captured receiver to
 * the types that branch expects. Callers must pair a caseId with a receiver of the matching type,
 * or the cast throws ClassCastException on first use. Cases 0 through 28 each have their own
 * branch, and every other id, including negative ones, runs the default branch, which needs a
 * ReportPeriod receiver. Branches that act only for their effect return Unit.INSTANCE.
 */
package com.selratia.base.ui.things.contactedit.model;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dashboard.ActionItem;
import app.syrifen.FunctionAdapter;
import app.analytics.events.SettingsChangeEvent;
import app.analytics.events.AnalyticsEventType;
import app.appointments.ui.AppointmentActionsViewModel;
import app.appointments.ui.AppointmentInvitablesFragment;
import app.appointments.ui.ReassignState;
import app.today.AskForReviewRepository;
import app.today.AskForReviewResponses;
import callables.CallableAdapter;
import config.RemoteConfigProvider;
import app.contactedit.di.ContactEditEvent;
import contacts2.ContactEntitiesResult;
import cursors.SafeCursor;
import app.ui.main.LongRunningOperationToolbar;
import app.enrollment2.EnrollmentStep;
import app.enrollment2.MergeTagsValidationResult;
import app.ui.bindings.EnrollmentState;
import app.filters.FilterableModel;
import app.agenda2.InvitablesResult;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;
import loaders.CursorQueryLoader;
import mergetags.EmailTemplatesListFragment;
import optional.Optional;
import app.shared.MoneyConfirmationLauncher;
import app.shared.ProductPickerLauncher;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;
import app.analytics.GatheringReporter;
import ui.dispatch.ReportPeriod;
import app.sequence.model.DelayUnit;
import app.sequence.model.AutomatedEmailFailureReason;
import app.crashreport.SessionSynchronizer;
import sessions.SessionCountQuery;
import app.onboarding.SlideFactory;
import app.sync.Action;
import app.sync.ActionType;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;
import com.selratia.base.maps.AppointmentAddressAutocompleteActivity;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.appointments.pickers.ContactsPickFragment;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.ui.onboarding.OnboardingActivity;
import com.selratia.base.ui.onboarding.SlideIdentifier;
import com.selratia.base.ui.products.CreatedProductInfo;
import com.selratia.base.ui.things.common.GeolocationLoader;
import com.selratia.base.ui.things.velrafen.model.VelraFenFieldLoader;
import com.selratia.base.ui.things.velrafen.model.VelraFenValidator;
import com.selratia.base.ui.things.edit.model.CountryExtractor;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.CustomFieldsLoader;
import com.selratia.base.ui.things.edit.model.DealCustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.FieldSelector;
import com.selratia.base.ui.things.edit.model.FieldValuesLoader;
import com.selratia.base.ui.things.edit.model.FieldsModelInputs;
import com.selratia.base.ui.things.edit.model.UsersSection;
import com.selratia.base.ui.things.lead.conversion.SeldeVanDataLoader;
import com.selratia.base.ui.voice.CallActionsFragment;
import com.selratia.base.ui.voice.CallKeypadFragment;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.UnknownCountryReporter;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;
import org.json.JSONException;

public final class ContactEditLambda extends Lambda implements Function1 {
    /**
     * Selects the branch that invoke runs; it never changes after construction.
     */
    public final int caseId;
    /**
     * Captured object whose type depends on caseId, for example a Map for case 1 or a ReportPeriod
     * for the default branch; case 6 returns it unread as the first element of a pair.
     */
    public final Object receiver;

    /**
     * Always declares arity 1 to Lambda, whatever caseId is given.
     */
    public ContactEditLambda(int caseId, Object receiver) {
        super(1);
        this.caseId = caseId;
        this.receiver = receiver;
    }

    /**
     * Shortcut for case 10: wraps a predicate so it can be applied to an Optional.
     */
    public ContactEditLambda(Function1 predicate) {
        super(1);
        this.caseId = 10;
        this.receiver = predicate;
    }

    @Override
    public final Object invoke(Object obj) {
        // caseId is not validated here; an unlisted id silently takes the default branch.
        switch (this.caseId) {
            case 0: {
                Boolean bool = (Boolean) obj;
                // Null input throws NullPointerException; otherwise the Boolean is unboxed and
                // passed to ContactFieldsProvider.fieldsFor.
                Intrinsics.checkNotNullParameter(bool, "it");
                boolean booleanValue = bool;
                return ContactFieldsProvider.fieldsFor(booleanValue);
            }
            case 1: {
                Pair pair2 = (Pair) obj;
                Intrinsics.checkNotNullParameter(pair2, "<name for destructuring parameter 0>");
                // The pair's second element is never read. The result is true only when the first
                // element is a SalesAccountCustomFieldEvent and ContactAccounts.hasAccount accepts
                // the receiver map, which is consulted only after the type test succeeds.
                return pair2.getFirst() instanceof ContactEditEvent.SalesAccountCustomFieldEvent
                        && ContactAccounts.hasAccount((Map) this.receiver);
            }
            case 2: {
                Long id = (Long) obj;
                Intrinsics.checkNotNullParameter(id, "it");
                // The entity type is always CONTACT, so the id is geolocated as a contact.
                GeolocationLoader resolver = ((ContactFieldsSource) this.receiver).sharedInputStreamCloseSuppressingWrapper;
                EntityType type = EntityType.CONTACT;
                return resolver.geolocate(id, type);
            }
            case 3: {
                List users = (List) obj;
                String header = ((VelraFenFieldLoader) this.receiver).context.getString(R.string.distributions_header);
                Intrinsics.checkNotNullExpressionValue(header, "getString(...)");
                // A null users list throws NullPointerException here, after the header string has
                // already been resolved.
                Intrinsics.checkNotNull(users);
                return new UsersSection(header, users);
            }
            case 4: {
                List list = (List) obj;
                Intrinsics.checkNotNull(list);
                Iterable iterable = (Iterable) list;
                ArrayList<Object> enabledFields = new ArrayList<>();
                for (Object element : iterable) {
                    DealCustomFieldDefinition definition = (DealCustomFieldDefinition) element;
                    SessionPreferences settings = ((VelraFenValidator) this.receiver).settings;
                    // isEnabledOr receives whether the current user is an admin; each definition
                    // for which it returns true is kept in input order.
                    if (definition.isEnabledOr(SessionPreferences.isCurrentUserAdmin())) {
                        enabledFields.add(element);
                    }
                }
                // Presized to the filtered count; with no enabled definitions the result is an
                // empty set (VelraFenValidator reads it as a set).
                ArrayList<Long> localIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(enabledFields, 10));
                for (Object element : enabledFields) {
                    localIds.add(Long.valueOf(((DealCustomFieldDefinition) element).localId));
                }
                // Duplicate local ids collapse: enabled definitions with ids 3, 3 and 7 yield the
                // set {3, 7}.
                return CollectionsKt.toSet(localIds);
            }
            case 5: {
                // The sequence is lazy, so extraction and filtering happen while the loop below
                // iterates. distinct reports each country at most once per call; for example, two
                // address values with the same unknown country produce a single report.
                Iterator iterator = SequencesKt.distinct(SequencesKt.filter(SequencesKt.filterNotNull(SequencesKt.map(
                        CollectionsKt.asSequence((Iterable) ((Map) obj).values()),
                        CountryExtractor.COUNTRY_EXTRACTOR)), // values other than addresses give no country
                        FieldSelector.IS_UNKNOWN_FIELD)).iterator();
                while (iterator.hasNext()) {
                    String country = (String) iterator.next();
                    UnknownCountryReporter.reportUnknownCountry(((CustomFieldsLoader) this.receiver).settings, country);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                CustomFieldExtras extras = (CustomFieldExtras) obj;
                // The receiver is always the first element and the extras the second; extras is
                // not null-checked.
                return new Pair<>(this.receiver, extras);
            }
            case 7: {
                Set set = (Set) obj;
                FieldValuesLoader valuesProvider = ((FieldsModelInputs) this.receiver).valuesProvider;
                // A null set throws NullPointerException before loadFields is called.
                Intrinsics.checkNotNull(set);
                return valuesProvider.loadFields(set);
            }
            case 8:
                // The argument supplies the repository, not the id. The pipeline is looked up by
                // the id from the receiver's dateProvider, and only its localId is returned.
                return ((PipelineRepository) obj)
                        .getPipeline(((SeldeVanDataLoader) this.receiver).dateProvider.getId()).localId;
            case 9: {
                // The clicked view must be non-null but is otherwise unused.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                CallActionsFragment callActionsFragment = (CallActionsFragment) this.receiver;
                Fragment fragment = callActionsFragment;
                GatheringReporter interactions = callActionsFragment.interactions;
                // An unset interactions property throws UninitializedPropertyAccessException
                // before any event is reported or any fragment is changed.
                if (interactions == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interactions");
                    throw null;
                }
                interactions.report(SettingsChangeEvent.create(AnalyticsEventType.VoiceCallKeypadOpened, callActionsFragment.getCalls()));
                // Climbs to the topmost ancestor so that the transaction runs on the root fragment
                // manager; a fragment that has a parent and a grandparent walks up twice.
                while (fragment.getParentFragment() != null) {
                    fragment = fragment.requireParentFragment();
                    Intrinsics.checkNotNullExpressionValue(fragment, "requireParentFragment(...)");
                }
                FragmentManager requireFragmentManager = fragment.requireFragmentManager();
                Intrinsics.checkNotNullExpressionValue(requireFragmentManager, "requireFragmentManager(...)");
                androidx.fragment.app.FragmentTransaction transaction = requireFragmentManager.beginTransaction();
                // Putting the transaction on the back stack lets back navigation undo the replace
                // and restore the previous content area.
                transaction.addToBackStack(null);
                transaction.replace(R.id.call_with_base_content_area, new CallKeypadFragment(), null);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // commit schedules the transaction to run later rather than executing it
                // immediately.
                transaction.commit();
                return Unit.INSTANCE;
            }
            case 10: {
                com.google.common.base.Optional optional = (com.google.common.base.Optional) obj;
                Intrinsics.checkNotNullParameter(optional, "optional");
                // An absent Optional passes null to the predicate, so the wrapped predicate must
                // accept null.
                Object value = optional.orNull();
                // A predicate that returns anything other than a Boolean throws ClassCastException
                // here.
                return (Boolean) ((Function1) this.receiver).invoke(value);
            }
            case 11: {
                Cursor cursor = (Cursor) obj;
                Intrinsics.checkNotNullParameter(cursor, "it");
                // Advancing the receiver cursor is a side effect. The returned object is the
                // argument cursor, or null once the receiver has no next row.
                return ((SafeCursor) this.receiver).moveToNext() ? cursor : null;
            }
            case 12: {
                // An unset emptyHelper throws UninitializedPropertyAccessException before the
                // loading state is set.
                LongRunningOperationToolbar emptyHelper = ((ContactsPickFragment) this.receiver).emptyHelper;
                if (emptyHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
                    throw null;
                }
                // Runs on subscribe with the Subscription, which is not read; it only switches the view
                // into its loading state.
                emptyHelper.setLoading(true);
                return Unit.INSTANCE;
            }
            case 13: {
                RemoteConfigProvider remoteConfig = (RemoteConfigProvider) obj;
                Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
                com.google.firebase.remoteconfig.FirebaseRemoteConfig config = remoteConfig.firebaseRemoteConfig;
                // No review prompt unless "ask_for_review" reads as true.
                if (!config.getBoolean("ask_for_review")) {
                    return Single.just(Boolean.FALSE);
                }
                // Read only when the flag is enabled; it is handed to the mapping step below.
                long minSessions = config.getLong("ask_for_review_min_sessions");
                SessionSynchronizer sessionStore = (SessionSynchronizer) ((app.today.AskForReviewSources) this.receiver).n;
                SessionCountQuery query = SessionCountQuery.INSTANCE;
                CallableAdapter callable = new CallableAdapter(query, sessionStore);
                // The count query is not run inside this branch. It runs only when the returned
                // Single is subscribed, and then on the secondary scheduler.
                Single sessionCount = new SingleFromCallable(callable).subscribeOn(sessionStore.schedulers.getSecondary());
                IdLookupFunction threshold = new IdLookupFunction(4, minSessions);
                FunctionAdapter mapper = new FunctionAdapter(9, threshold);
                // The session count is passed through the threshold mapping to produce the
                // Single's final value.
                return new SingleMap<>(sessionCount, mapper);
            }
            case 14: {
                List list = (List) obj;
                AskForReviewResponses responses = null;
                if (list != null) {
                    // Only the first element is parsed; an empty list yields null here, and so the
                    // empty default.
                    String json = (String) CollectionsKt.firstOrNull(list);
                    if (json != null) {
                        // Malformed JSON makes Gson throw JsonSyntaxException, which escapes this
                        // branch.
                        responses = ((AskForReviewRepository) this.receiver).gson.fromJson(json, AskForReviewResponses.class);
                    }
                }
                // A null list, a missing first element, or a JSON null all fall back to
                // AskForReviewRepository.empty.
                return responses == null ? AskForReviewRepository.empty : responses;
            }
            case 15: {
                Location location = (Location) obj;
                AppointmentAddressAutocompleteActivity activity = (AppointmentAddressAutocompleteActivity) this.receiver;
                // The location is stored before initAddressLoader runs, so that call sees the new
                // value.
                activity.location = location;
                activity.initAddressLoader();
                return Unit.INSTANCE;
            }
            case 16: {
                Action action = (Action) obj;
                Intrinsics.checkNotNullParameter(action, "it");
                ActionType type = ((Action) this.receiver).type;
                // Intrinsics.areEqual is null-safe, so two null types compare equal.
                return Intrinsics.areEqual(action.type, type);
            }
            case 17: {
                Bundle bundle = (Bundle) obj;
                Intrinsics.checkNotNullParameter(bundle, "$this$withArgs");
                // Stored under the key "identifier"; any code that reads these arguments must use
                // the same key.
                bundle.putParcelable("identifier", (SingleFilterUiPartIdentifier) this.receiver);
                return Unit.INSTANCE;
            }
            case 18: {
                Unit unit = (Unit) obj;
                com.selratia.base.ui.ixtabex.view.Paginator holder = (com.selratia.base.ui.ixtabex.view.Paginator) this.receiver;
                int firstVisible = holder.layoutManager.findFirstVisibleItemPosition();
                int lastVisible = holder.layoutManager.findLastVisibleItemPosition();
                int visibleSpan = lastVisible - firstVisible;
                // Requests one visible span of items before and after the visible range: first 10
                // and last 14 give a span of 4 and the range 6 to 18. The bounds are passed as
                // computed, so first 0 and last 5 give -5 to 10.
                return holder.source.getItemsFor(firstVisible - visibleSpan, lastVisible + visibleSpan);
            }
            case 19: {
                InvitablesResult invitablesResult = (InvitablesResult) obj;
                // The invitables result is not read. An unset emptyView throws
                // UninitializedPropertyAccessException, reported under the name emptyHelper.
                EmptyViewController emptyHelper = ((AppointmentInvitablesFragment) this.receiver).emptyView;
                if (emptyHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
                    throw null;
                }
                emptyHelper.setLoading(true);
                return Unit.INSTANCE;
            }
            case 20: {
                ReassignState reassignState = (ReassignState) obj;
                ((AppointmentActionsViewModel) this.receiver).state.postValue(reassignState);
                return Unit.INSTANCE;
            }
            case 21: {
                Integer position = (Integer) obj;
                androidx.fragment.app.ListFragment listFragment = (EmailTemplatesListFragment) this.receiver;
                Adapter adapter = listFragment.getListView().getAdapter();
                // A null position throws NullPointerException before the adapter is queried.
                Intrinsics.checkNotNull(position);
                return adapter.getItemId(position);
            }
            case 22: {
                List enrollmentSteps = (List) obj;
                // A null list throws NullPointerException naming the parameter "data".
                Intrinsics.checkNotNullParameter(enrollmentSteps, "data");
                Iterable iterable2 = (Iterable) enrollmentSteps;
                // Steps are split by kind in two passes over the same input, which keeps input
                // order within each kind; steps that are neither active nor finished are dropped.
                ArrayList<Object> activeSteps = new ArrayList<>();
                for (Object element : iterable2) {
                    if (element instanceof EnrollmentStep.ActiveStep) {
                        activeSteps.add(element);
                    }
                }
                ArrayList<Object> activeEnrollments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeSteps, 10));
                for (Object element : activeSteps) {
                    EnrollmentStep.ActiveStep activeStep = (EnrollmentStep.ActiveStep) element;
                    EnrollmentState.ActiveEnrollment activeEnrollment;
                    if (activeStep instanceof EnrollmentStep.ActiveStep.EmailStep) {
                        EnrollmentStep.ActiveStep.EmailStep emailStep = (EnrollmentStep.ActiveStep.EmailStep) activeStep;
                        long localEnrollmentId = emailStep.localEnrollmentId;
                        // True only for a MissingMergeTags validation result; any other result,
                        // including null, gives false.
                        boolean missingMergeTags = emailStep.mergeTagsValidationResult instanceof MergeTagsValidationResult.MissingMergeTags;
                        boolean isOnHold = emailStep.isOnHold;
                        AutomatedEmailFailureReason failureReason = emailStep.nextStepAutomatedEmailFailureReason;
                        String title = emailStep.title;
                        int totalSteps = emailStep.totalSteps;
                        int currentStep = emailStep.currentStep;
                        String nextStepTitle = emailStep.nextStepTitle;
                        DateTime nextStepEstimateDateTime = emailStep.nextStepEstimateDateTime;
                        DelayUnit delayUnit = emailStep.delayUnit;
                        int delay = emailStep.delay;
                        activeEnrollment = new EnrollmentState.ActiveEnrollment.EmailEnrollment(localEnrollmentId, title, totalSteps, currentStep, nextStepTitle, nextStepEstimateDateTime, delayUnit, delay, isOnHold, failureReason, missingMergeTags);
                    } else if (activeStep instanceof EnrollmentStep.ActiveStep.TaskStep) {
                        EnrollmentStep.ActiveStep.TaskStep taskStep = (EnrollmentStep.ActiveStep.TaskStep) activeStep;
                        long localEnrollmentId = taskStep.localEnrollmentId;
                        int delay = taskStep.delay;
                        boolean isOnHold = taskStep.isOnHold;
                        String title = taskStep.title;
                        int totalSteps = taskStep.totalSteps;
                        int currentStep = taskStep.currentStep;
                        String nextStepTitle = taskStep.nextStepTitle;
                        DateTime nextStepEstimateDateTime = taskStep.nextStepEstimateDateTime;
                        DelayUnit delayUnit = taskStep.delayUnit;
                        activeEnrollment = new EnrollmentState.ActiveEnrollment.TaskEnrollment(localEnrollmentId, title, totalSteps, currentStep, nextStepTitle, nextStepEstimateDateTime, delayUnit, delay, isOnHold);
                    } else if (activeStep instanceof EnrollmentStep.ActiveStep.UnknownStep) {
                        EnrollmentStep.ActiveStep.UnknownStep unknownStep = (EnrollmentStep.ActiveStep.UnknownStep) activeStep;
                        long localEnrollmentId = unknownStep.localEnrollmentId;
                        int delay = unknownStep.delay;
                        boolean isOnHold = unknownStep.isOnHold;
                        String title = unknownStep.title;
                        int totalSteps = unknownStep.totalSteps;
                        int currentStep = unknownStep.currentStep;
                        DelayUnit delayUnit = unknownStep.delayUnit;
                        activeEnrollment = new EnrollmentState.ActiveEnrollment.UnknownEnrollment(localEnrollmentId, title, totalSteps, currentStep, delayUnit, delay, isOnHold);
                    } else {
                        // Any ActiveStep subtype not handled above throws
                        // NoWhenBranchMatchedException, which fails the whole mapping.
                        if (!(activeStep instanceof EnrollmentStep.ActiveStep.NoNextStep)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        EnrollmentStep.ActiveStep.NoNextStep noNextStep = (EnrollmentStep.ActiveStep.NoNextStep) activeStep;
                        long localEnrollmentId = noNextStep.localEnrollmentId;
                        boolean isOnHold = noNextStep.isOnHold;
                        String title = noNextStep.title;
                        int currentStep = noNextStep.currentStep;
                        // This constructor takes title, isOnHold, currentStep and then the id,
                        // unlike the other enrollment types, which lead with the id.
                        activeEnrollment = new EnrollmentState.ActiveEnrollment.NoNextStepEnrollment(title, isOnHold, currentStep, localEnrollmentId);
                    }
                    activeEnrollments.add(activeEnrollment);
                }
                ArrayList<Object> finishedSteps = new ArrayList<>();
                for (Object element : iterable2) {
                    if (element instanceof EnrollmentStep.FinishedStep) {
                        finishedSteps.add(element);
                    }
                }
                ArrayList<Object> finishedEnrollments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(finishedSteps, 10));
                for (Object element : finishedSteps) {
                    EnrollmentStep.FinishedStep finishedStep = (EnrollmentStep.FinishedStep) element;
                    long localEnrollmentId = finishedStep.localEnrollmentId;
                    int totalSteps = finishedStep.totalSteps;
                    int finishedStepNumber = finishedStep.finishedStep;
                    long remoteEnrollmentId = finishedStep.remoteEnrollmentId;
                    String title = finishedStep.title;
                    DateTime completedAtDateTime = finishedStep.completedAtDateTime;
                    DateTime enrolledDateTime = finishedStep.enrolledDateTime;
                    // The remote enrollment id goes second, after the local one; finishedStep
                    // supplies the finished step number.
                    finishedEnrollments.add(new EnrollmentState.FinishedEnrollment(localEnrollmentId, remoteEnrollmentId, title, totalSteps, finishedStepNumber, completedAtDateTime, enrolledDateTime));
                }
                // Example: active A, finished F and active B give A, B, NotEnrolled, F; the marker
                // only separates the two groups.
                ArrayList<Object> enrollments = new ArrayList<>();
                enrollments.addAll(activeEnrollments);
                // With no finished enrollments the NotEnrolled marker is omitted, and the list
                // holds only active enrollments, possibly none.
                if (!finishedEnrollments.isEmpty()) {
                    enrollments.add(EnrollmentState.NotEnrolled.INSTANCE);
                    enrollments.addAll(finishedEnrollments);
                }
                return enrollments;
            }
            case 23: {
                SlideIdentifier identifier = (SlideIdentifier) obj;
                SlideFactory slidesProvider = ((OnboardingActivity) this.receiver).slideFactory;
                // An unset slideFactory throws UninitializedPropertyAccessException, reported
                // under the name slidesProvider.
                if (slidesProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("slidesProvider");
                    throw null;
                }
                // A null identifier throws NullPointerException before any slide is created.
                Intrinsics.checkNotNull(identifier);
                return slidesProvider.createSlide(identifier);
            }
            case 24: {
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "context");
                FilterableModel filterableModel = (FilterableModel) this.receiver;
                // The query targets the content URI of the model's entity type and projects only
                // _id.
                Uri uri = ProviderContract.contentUri(filterableModel.entityType());
                ArrayList emptyItems = new ArrayList<>();
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                String[] columns = {"_id"};
                Collections.addAll(projectionBuilder.columns, columns);
                // Restricts rows to those whose owner column equals the current user's id, passed
                // as a bound argument; for example, an owner column named owner_id gives the
                // selection owner_id = ?.
                selectionBuilder.where(filterableModel.ownerColumn() + " = ?", new Long[]{SessionPreferences.getCurrentUserId()});
                String[] projection = projectionBuilder.build();
                String selection = selectionBuilder.build();
                String[] selectionArgs = selectionBuilder.args();
                QueryParams queryParams = new QueryParams(uri, projection, selection, selectionArgs, null, 9);
                // The loader starts from an empty immutable item list, and the function it is
                // given is identity wrapped in ResultFunction.
                ImmutableList initialItems = ImmutableList.copyOf(emptyItems);
                com.google.common.base.Function order = com.google.common.base.Functions.identity();
                ResultFunction ordering = new ResultFunction(order);
                return new CursorQueryLoader<>(context, queryParams, initialItems, ordering);
            }
            case 25: {
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNull(bool2);
                // True yields the receiver item and false yields ActionItem.NONE; a null flag
                // throws NullPointerException.
                return bool2.booleanValue() ? (ActionItem) this.receiver : ActionItem.NONE;
            }
            case 26: {
                Map countsByType = (Map) obj;
                Intrinsics.checkNotNullParameter(countsByType, "it");
                Integer typeCount = (Integer) countsByType.get((EntityType) this.receiver);
                // A type absent from the map counts as 0.
                return typeCount != null ? typeCount.intValue() : 0;
            }
            case 27: {
                CreatedProductInfo info = (CreatedProductInfo) obj;
                ((ProductPickerLauncher) this.receiver).createdProductSubject.onNext(null);
                return Unit.INSTANCE;
            }
            case 28: {
                Money money = (Money) obj;
                ((MoneyConfirmationLauncher) this.receiver).moneySubject.onNext(null);
                return Unit.INSTANCE;
            }
            // Reached for every caseId other than 0 through 28; the receiver must be a
            // ReportPeriod.
            default: {
                JsonObject jsonObject = (JsonObject) obj;
                Intrinsics.checkNotNullParameter(jsonObject, "$this$action");
                String timeframe;
                // A null receiver throws NullPointerException from this switch.
                switch ((ReportPeriod) this.receiver) {
                    case NOW:
                        timeframe = "now";
                        break;
                    case WEEK:
                        timeframe = "1w";
                        break;
                    case MONTH:
                        timeframe = "1m";
                        break;
                    case QUARTER:
                        timeframe = "3m";
                        break;
                    case YEAR:
                        timeframe = "1y";
                        break;
                    default:
                        // A ReportPeriod constant not listed above throws
                        // NoWhenBranchMatchedException, so each new period needs its own case
                        // here.
                        throw new NoWhenBranchMatchedException();
                }
                // Mutates the passed JsonObject in place; an existing timeframe property is
                // replaced.
                jsonObject.addProperty("timeframe", timeframe);
                return Unit.INSTANCE;
            }
        }
    }
}
