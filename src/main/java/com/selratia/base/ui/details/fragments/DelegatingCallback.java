/*
 * Adapts many unrelated callbacks to several Rx, Guava, navigation and project callback interfaces
 * through one class. The constructor stores a classId and a target, and each interface method
 * switches on classId to decide how to cast target and what to do with the argument. Targets are
 * fragments, an activity, or function objects to which the call is forwarded unchanged. Each id is
 * meant for one method; calling a method with an id it does not list sends the call to that
 * method's default branch, whose cast fails when target is of another type.
 */
package com.selratia.base.ui.details.fragments;

import android.widget.ProgressBar;

import app.agenda2.LambdaDispatcher;
import callbacks.Callback;
import callbacks.Mapper;
import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.api.model.Polarity;
import com.selratia.base.files.downloader.DownloadState;
import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;
import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.ui.details.leads.LeadData;
import com.selratia.base.ui.details.leads.LeadDataExtractor;
import com.selratia.base.ui.details.leads.LeadDataLoader;
import com.selratia.base.ui.details.leads.LeadStatusLoader;
import com.selratia.base.ui.emails.AttachmentsDialogFragment;
import com.selratia.base.ui.emails.DealContactsRepository;
import com.selratia.base.ui.emails.EmailDetailsFragment;
import com.selratia.base.ui.emails.LocalContactsQuery;
import com.selratia.base.ui.emails.PrimaryContactMapper;
import com.selratia.base.ui.emails.ValueTypeFunction;
import com.selratia.base.ui.files.DocumentsAdapter;
import com.selratia.base.ui.files.DocumentsFragment;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterUiWithTabsView;
import com.selratia.base.ui.mentions.picker.AvatarMapFunction;
import com.selratia.base.ui.mentions.picker.EntityIdFilter;
import com.selratia.base.ui.mentions.picker.EntityLookupFunction;
import com.selratia.base.ui.navigation.bottomnavigation.view.BottomNavigationMenuView;
import com.selratia.base.ui.notes.details.NoteDetailsActivity;
import com.selratia.base.util.Optional;
import com.google.common.base.Function;

import app.dispatch2.DispatchLambda;
import app.document.AttachableType;

import homenavigation.HomeTab;

import navigation.NavigationClickHandler;

import handlers.Handler2;

import org.reactivestreams.Publisher;

import rx.Observable;

import kotlin.reflect.KProperty;

import kotlin.Pair;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Ids in use: accept takes 14, 16 and 23; call(Object) takes 0, 2 and 3; map takes 18 to 20; apply
 * takes 1, 5 to 13, 15, 17, 22, 25 and 26. Each of those four methods also has a default branch
 * for any other id, while call(Object, Object) and onNavigationItemSelected ignore classId.
 */
public final class DelegatingCallback implements callbacks.Consumer, Handler2, Function, io.reactivex.functions.Function, io.reactivex.functions.Consumer, Mapper, BottomNavigationMenuView.OnNavigationItemSelectedListener, Callback {
    public final int classId;
    /**
     * The object each branch acts on; its type depends on classId and is checked only by the
     * casts.
     */
    public final Object target;

    public DelegatingCallback(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override // operators.Consumer
    public final void accept(Object obj) {
        switch (this.classId) {
            case 14:
                DownloadState downloadState = (DownloadState) obj;
                EmailDetailsFragment emailDetailsFragment = (EmailDetailsFragment) this.target;
                Intrinsics.checkNotNullParameter(emailDetailsFragment, "this$0");
                boolean isIdle = Intrinsics.areEqual(downloadState, DownloadState.Idle.INSTANCE);
                LinkedHashMap linkedHashMap = emailDetailsFragment.attachmentViewsByKey;
                if (isIdle) {
                    // On Idle, every attachment row's bar is switched to indeterminate, whichever
                    // row was downloading.
                    Iterator rowIterator = linkedHashMap.values().iterator();
                    while (rowIterator.hasNext()) {
                        ((EmailDetailsFragment.AttachmentRowView) rowIterator.next()).downloadingBar.setIndeterminate(true);
                    }
                    return;
                }
                if (downloadState instanceof DownloadState.Processing) {
                    DownloadState.Processing processing = (DownloadState.Processing) downloadState;
                    // Rows are keyed by upload UUID, so a progress event whose UUID has no row
                    // here is dropped.
                    EmailDetailsFragment.AttachmentRowView attachmentRowView = (EmailDetailsFragment.AttachmentRowView) linkedHashMap.get(processing.request.uploadUuid);
                    if (attachmentRowView != null) {
                        // The bar leaves indeterminate mode and shows percentComplete; for
                        // example, an event at 40 sets its progress to 40.
                        int progress = processing.progress.percentComplete;
                        ProgressBar progressBar = attachmentRowView.downloadingBar;
                        progressBar.setIndeterminate(false);
                        progressBar.setProgress(progress);
                        return;
                    }
                    return;
                }
                // Any state other than Idle or Processing leaves the rows as they are.
                return;
            case 16:
                DownloadState downloadState2 = (DownloadState) obj;
                DocumentsFragment documentsFragment = (DocumentsFragment) this.target;
                Intrinsics.checkNotNullParameter(documentsFragment, "this$0");
                // On Idle, the adapter's active progress is cleared before the old entry is passed
                // to updateDownloadProgress; with no active progress, nothing happens.
                if (Intrinsics.areEqual(downloadState2, DownloadState.Idle.INSTANCE)) {
                    DocumentsAdapter documentsAdapter = documentsFragment.adapter;
                    // The adapter must be initialised before download states arrive, or this
                    // throws for the uninitialised property.
                    if (documentsAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    DocumentsAdapter.DownloadProgress downloadProgress = documentsAdapter.downloadProgress;
                    if (downloadProgress != null) {
                        documentsAdapter.downloadProgress = null;
                        documentsAdapter.updateDownloadProgress(downloadProgress);
                        return;
                    }
                    return;
                }
                if (downloadState2 instanceof DownloadState.Processing) {
                    HashSet<String> hashSet = documentsFragment.documentIds;
                    DownloadState.Processing processing2 = (DownloadState.Processing) downloadState2;
                    // Only downloads whose UUID is among this fragment's documentIds are tracked;
                    // others are ignored.
                    if (hashSet.contains(processing2.request.uploadUuid)) {
                        long localId = processing2.request.uploadLocalId;
                        DocumentsAdapter.DownloadProgress downloadProgress2 = new DocumentsAdapter.DownloadProgress(processing2.progress.percentComplete, localId);
                        DocumentsAdapter documentsAdapter2 = documentsFragment.adapter;
                        if (documentsAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        DocumentsAdapter.DownloadProgress downloadProgress3 = documentsAdapter2.downloadProgress;
                        // The adapter keeps at most one active progress entry. An entry for
                        // another localId is cleared and refreshed first: with active id 7 and an
                        // event for id 9, entry 7 is refreshed and then 9 is stored. A new event
                        // for id 7 just replaces the stored entry.
                        if (downloadProgress3 != null && downloadProgress3.localId != localId && downloadProgress3 != null) {
                            documentsAdapter2.downloadProgress = null;
                            documentsAdapter2.updateDownloadProgress(downloadProgress3);
                        }
                        documentsAdapter2.downloadProgress = downloadProgress2;
                        documentsAdapter2.updateDownloadProgress(downloadProgress2);
                        return;
                    }
                    return;
                }
                return;
            // Id 23 and every id not listed forward the value unchanged to a Kotlin function.
            case 23:
                ((kotlin.jvm.functions.Function1) this.target).invoke(obj);
                return;
            default:
                ((kotlin.jvm.functions.Function1) this.target).invoke(obj);
                return;
        }
    }

    @Override // callbacks.Consumer
    public final void call(Object obj) {
        switch (this.classId) {
            case 0:
                ((kotlin.jvm.functions.Function1) this.target).invoke(obj);
                return;
            case 2:
                ((LambdaDispatcher) this.target).invoke(obj);
                return;
            case 3:
                ParcelableActionsSet parcelableActionsSet = (ParcelableActionsSet) obj;
                CustomFieldsFragment customFieldsFragment = (CustomFieldsFragment) this.target;
                customFieldsFragment.getClass();
                // Each visible container's filtered state is set to whether the COMMUNICATION
                // action is present, so all containers get the same value.
                boolean hasAction = parcelableActionsSet.hasAction(PermissionAction.COMMUNICATION);
                Iterator it = customFieldsFragment.visibleContainers.iterator();
                while (it.hasNext()) {
                    ((ContactInfoBaseFragment.ContactListController) it.next()).setFiltered(hasAction);
                }
                return;
            default:
                // Any other id treats target as a TagsFragment: the new permission set is stored
                // in its actions field, and then the tag view is refreshed.
                ParcelableActionsSet actions = (ParcelableActionsSet) obj;
                TagsFragment tagsFragment = (TagsFragment) this.target;
                tagsFragment.actions = actions;
                tagsFragment.refreshTagsView();
                return;
        }
    }

    @Override // callbacks.Callback
    public final Object call(Object obj, Object obj2) {
        // Ignores classId: target must be a two-argument Kotlin function returning a Pair, and
        // that Pair is returned as is.
        kotlin.jvm.functions.Function2 zipper = (kotlin.jvm.functions.Function2) this.target;
        Intrinsics.checkNotNullParameter(zipper, "$tmp0");
        return (Pair) zipper.invoke(obj, obj2);
    }

    @Override // callbacks.Mapper
    public final Object map(Object obj) {
        Object target = this.target;
        // Each branch casts target to the function type its id uses and returns that function's
        // result for obj.
        switch (this.classId) {
            case 18:
                return (SingleFilterUiPartIdentifier) ((kotlin.jvm.functions.Function1) target).invoke(obj);
            case 19:
                kotlin.jvm.functions.Function1 tabFiltersMapper = (kotlin.jvm.functions.Function1) target;
                Intrinsics.checkNotNullParameter(tabFiltersMapper, "$tmp0");
                return (Map) tabFiltersMapper.invoke(obj);
            case 20:
                AvatarMapFunction avatarMapFunction = (AvatarMapFunction) target;
                Intrinsics.checkNotNullParameter(avatarMapFunction, "$tmp0");
                return (Map) avatarMapFunction.invoke(obj);
            default:
                // Any other id uses an EntityLookupFunction that yields an Observable.
                return (Observable) ((EntityLookupFunction) target).invoke(obj);
        }
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        Object target = this.target;
        // Branches that check p0 reject a null input before the call; ids 10, 12, 15 and 17 pass
        // obj on without that check.
        switch (this.classId) {
            case 1:
                kotlin.jvm.functions.Function1 coordinatesExtractor = (kotlin.jvm.functions.Function1) target;
                Intrinsics.checkNotNullParameter(coordinatesExtractor, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (optional.Optional) coordinatesExtractor.invoke(obj);
            // Ids 5, 6 and 8 behave the same way, each loading through a LeadDataLoader.
            case 5:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) ((LeadDataLoader) target).invoke(obj);
            case 6:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) ((LeadDataLoader) target).invoke(obj);
            case 7:
                LeadDataExtractor leadDataExtractor = (LeadDataExtractor) target;
                Intrinsics.checkNotNullParameter(leadDataExtractor, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (LeadData) leadDataExtractor.invoke(obj);
            case 8:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) ((LeadDataLoader) target).invoke(obj);
            case 9:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) ((LeadStatusLoader) target).invoke(obj);
            case 10:
                // Id 10 turns an attachment option into its localized title through the fragment's
                // string resources.
                AttachmentsDialogFragment.AttachmentOption option = (AttachmentsDialogFragment.AttachmentOption) obj;
                AttachmentsDialogFragment attachmentsDialogFragment = (AttachmentsDialogFragment) target;
                attachmentsDialogFragment.getClass();
                return attachmentsDialogFragment.getString(option.getTitleResId());
            case 11:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) ((LocalContactsQuery) target).invoke(obj);
            case 12:
                return (DealContactsRepository.PrimaryContactInfo) ((PrimaryContactMapper) target).invoke(obj);
            case 13:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) ((DispatchLambda) target).invoke(obj);
            case 15:
                ValueTypeFunction valueTypeFunction = (ValueTypeFunction) target;
                Intrinsics.checkNotNullParameter(valueTypeFunction, "$tmp0");
                return (Polarity) valueTypeFunction.invoke(obj);
            // Id 17 does the same for an AttachableType, with any Fragment as target.
            case 17:
                AttachableType attachableType = (AttachableType) obj;
                return ((androidx.fragment.app.Fragment) target).getString(attachableType.getTitleResId());
            case 22:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Publisher) ((kotlin.jvm.functions.Function1) target).invoke(obj);
            case 25:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Publisher) ((kotlin.jvm.functions.Function1) target).invoke(obj);
            case 26:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (EntityIdFilter) ((kotlin.jvm.functions.Function1) target).invoke(obj);
            // Any other id forwards to a Kotlin function that returns a List.
            default:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) ((kotlin.jvm.functions.Function1) target).invoke(obj);
        }
    }

    @Override // com.selratia.base.ui.navigation.bottomnavigation.view.BottomNavigationMenuView.OnNavigationItemSelectedListener
    public final void onNavigationItemSelected(HomeTab tab) {
        NoteDetailsActivity activity = (NoteDetailsActivity) this.target;
        int requestCode = NoteDetailsActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        NavigationClickHandler navigationClickHandler = (NavigationClickHandler) activity.navigationClickHandler;
        // The handler must be assigned before a tab is selected; otherwise this throws for the
        // uninitialised property.
        if (navigationClickHandler != null) {
            // A null tab fails here instead of reaching the handler.
            Intrinsics.checkNotNull(tab);
            navigationClickHandler.handleClick(tab);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navigationClickHandler");
            throw null;
        }
    }
}
