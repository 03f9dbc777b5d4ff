/*
 * One listener class serves unrelated screens, so the types behind target and argument depend
 * entirely on the case number. onClick reads both objects and casts them to the pair its branch
 * expects, then performs one action. These actions include opening a URL with ACTION_VIEW, pushing
 * a value into an Rx subject or relay, invoking a callback, restarting a search, toggling a picker
 * selection, soft-deleting a participation request, or toggling a task's done state. Whoever
 * creates the listener must pair the case number with matching objects; a wrong pairing only fails
 * at click time with a ClassCastException.
 */
package app.chat;

import optional.Optional;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selratia.base.CachedFetcher;
import com.selratia.base.api.model.ParticipationRequest;
import com.selratia.base.chat.ChatDetailsActivity;
import com.selratia.base.maps.consent.privacypolicy.main.MapsPrivacyPolicyMainFragment;
import com.selratia.base.seeker.OnlineSearchMetadata;
import com.selratia.base.ui.bookings.details.view.ProductsSummaryHeaderViewHolder;
import com.selratia.base.ui.bookings.list.view.BookingSummaryHeaderViewHolder;
import com.selratia.base.ui.bookings.products.BookingProductsPresenter;
import com.selratia.base.ui.filtering2.single_filter_ui.view.date_range.FixedDateRangeSwitchModel;
import com.selratia.base.ui.notes.NoteEditFragment;
import com.selratia.base.ui.notes.NoteEditModeChangedAction;
import com.selratia.base.ui.search.OnlineSearchActivity;
import com.selratia.base.ui.search.SearchViewModel;
import com.selratia.base.ui.settings.language.LanguageEpoxyController;
import com.selratia.base.ui.working_add_attribute.view.AttributeSelectionRelay;
import com.selratia.base.ui.working_add_attribute.view.epoxy_models.AttributeModel;
import com.selratia.base.widget.snackbar.BaseSnackbar;
import com.selratia.base.widget.snackbar.TwoActionsSnackbar;
import com.selratia.base.engage.sequencepicker.SequenceItem;
import com.selratia.base.engage.sequencepicker.SequenceViewHolder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.appointments.pickers.AppointmentInvitablesPicker;

import app.analytics.GatheringReports;
import app.analytics.events.AnalyticsEvent;
import app.analytics.events.ChangeEvent;
import app.bookings.ProductViewInfo;
import app.bookings.model.ProductViewData;
import app.bookings.model.ProductsSummaryViewData;
import app.booking.products.ProductListAdapter;
import app.quamelix.state.AndroidContactViewItem;
import app.currency2.CurrencyEpoxyModel;
import app.currency2.CurrencyViewData;
import app.entity.counts.CustomTabsLauncher;
import app.error.AppUtils;
import app.chat.ChatEntry.Attachment;
import app.leads2.ItemViewHolder;
import app.leads2.LeadEntity;
import app.notifications5.TaskNotificationViewHolder;
import app.participation.AccessRequester;
import app.participation.CurrentUserParticipationFragment;
import permissions.PermissionType;
import app.permissions2.RuntimePermissionsSnackbarPresenter;
import app.ui.tasks.CheckBoxViewHolder;
import app.attributes2.AttributeSupport;
import bookings.BookingsSummaryViewData;
import translations.Language;
import nordetix.LegalDestination;
import nordetix.LegalUrls;
import notifications.model.TaskNotification;
import ui.dispatch.ReportPeriod;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click listener shared by many views; {@code caseId} selects which handler runs.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Values 0–13, 15 and 17–23 have their own branches; every other value, including 14, 16 and
     * the 24 set by the second constructor, runs the default branch.
     */
    public final int caseId;
    /**
     * Usually the object that owns the behaviour (an activity, fragment, view holder, subject or
     * callback), while argument carries the data for that click; neither is cast until a click
     * happens.
     */
    public final Object target;
    public final Object argument;

    public DispatchingClickListener(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Fixes the case at 24 so that clicks reach the default branch; the cast to Lambda happens
     * here, so a function0 that is not a Lambda fails at construction rather than on click.
     */
    public DispatchingClickListener(Function0 function0, FixedDateRangeSwitchModel.FixedDateRangeHolder fixedDateRangeHolder) {
        this.caseId = 24;
        this.target = (Lambda) function0;
        this.argument = fixedDateRangeHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (this.caseId) {
            case 0:
                ChatDetailsActivity chatDetailsActivity = (ChatDetailsActivity) obj2;
                Intrinsics.checkNotNullParameter(chatDetailsActivity, "this$0");
                // Case 0 opens the Support entry's url in whatever app handles ACTION_VIEW; if no
                // app can handle it, startActivity throws ActivityNotFoundException, which is not
                // caught here.
                chatDetailsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((Support) obj).url)));
                return;
            case 1:
                ChatTranscriptionViewHolder.IncomingAttachmentViewHolder incomingAttachmentViewHolder = (ChatTranscriptionViewHolder.IncomingAttachmentViewHolder) obj2;
                Intrinsics.checkNotNullParameter(incomingAttachmentViewHolder, "this$0");
                Attachment.IncomingAttachment incomingAttachment = (Attachment.IncomingAttachment) obj;
                Intrinsics.checkNotNullParameter(incomingAttachment, "$chatItem");
                // Cases 1 and 2 are the same for incoming and outgoing attachments: the attachment
                // url is opened through the context taken from the holder's binding.
                AppUtils.getContext2(incomingAttachmentViewHolder.binding).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(incomingAttachment.url)));
                return;
            case 2:
                ChatTranscriptionViewHolder.OutgoingAttachmentViewHolder outgoingAttachmentViewHolder = (ChatTranscriptionViewHolder.OutgoingAttachmentViewHolder) obj2;
                Intrinsics.checkNotNullParameter(outgoingAttachmentViewHolder, "this$0");
                Attachment.OutgoingAttachment outgoingAttachment = (Attachment.OutgoingAttachment) obj;
                Intrinsics.checkNotNullParameter(outgoingAttachment, "$chatItem");
                AppUtils.getContext2(outgoingAttachmentViewHolder.binding).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(outgoingAttachment.url)));
                return;
            case 3:
                MapsPrivacyPolicyMainFragment mapsPrivacyPolicyMainFragment = (MapsPrivacyPolicyMainFragment) obj2;
                Intrinsics.checkNotNullParameter(mapsPrivacyPolicyMainFragment, "this$0");
                CustomTabsLauncher customTabsLauncher = (CustomTabsLauncher) obj;
                // The fragment's legalUrls field is only checked for initialisation, since the
                // link itself comes from the static LegalUrls.getUrl; an uninitialised field
                // throws UninitializedPropertyAccessException.
                if (mapsPrivacyPolicyMainFragment.legalUrls != null) {
                    customTabsLauncher.launch(LegalUrls.getUrl(LegalDestination.LEARN_MORE_ABOUT_GOOGLE_MAPS_IN_SELL));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("legalUrls");
                    throw null;
                }
            case 4:
                rx.subjects.PublishSubject productClickListener = (rx.subjects.PublishSubject) obj2;
                Intrinsics.checkNotNullParameter(productClickListener, "$onProductClickListener");
                ProductViewData productViewData = (ProductViewData) obj;
                Intrinsics.checkNotNullParameter(productViewData, "$productViewData");
                // Case 4 emits the whole ProductViewData to subscribers of the product-click
                // subject.
                productClickListener.onNext(productViewData);
                return;
            case 5:
                ProductsSummaryHeaderViewHolder.SetAsBookingValueButtonConfig setAsBookingValueButtonConfig = (ProductsSummaryHeaderViewHolder.SetAsBookingValueButtonConfig) obj2;
                Intrinsics.checkNotNullParameter(setAsBookingValueButtonConfig, "$setAsBookingValueButtonConfig");
                ProductsSummaryViewData productsSummaryViewData = (ProductsSummaryViewData) obj;
                Intrinsics.checkNotNullParameter(productsSummaryViewData, "$summary");
                AttributeSelectionRelay attributeSelectionRelay = setAsBookingValueButtonConfig.asBookingValueClickListener;
                // getClass() acts only as a null check on the relay before its subject receives
                // the products summary.
                attributeSelectionRelay.getClass();
                attributeSelectionRelay.subject.onNext(productsSummaryViewData);
                return;
            case 6:
                OnlineSearchActivity onlineSearchActivity = (OnlineSearchActivity) obj2;
                Intrinsics.checkNotNullParameter(onlineSearchActivity, "this$0");
                OnlineSearchMetadata onlineSearchMetadata = (OnlineSearchMetadata) obj;
                SearchViewModel searchViewModel = (SearchViewModel) onlineSearchActivity.viewModel.getValue();
                // Disposing the previous search subscription before starting the new one stops an
                // older request from still delivering results after this one begins.
                io.reactivex.internal.observers.ConsumerSingleObserver subscription = (io.reactivex.internal.observers.ConsumerSingleObserver) searchViewModel.subscription;
                if (subscription != null) {
                    io.reactivex.internal.disposables.DisposableHelper.dispose(subscription);
                }
                searchViewModel.subscription = null;
                searchViewModel.search(onlineSearchMetadata);
                return;
            case 7:
                CachedFetcher actionsCallbacks = (CachedFetcher) obj2;
                Intrinsics.checkNotNullParameter(actionsCallbacks, "$actionsCallbacks");
                CheckBoxViewHolder taskHolder = (CheckBoxViewHolder) obj;
                Intrinsics.checkNotNullParameter(taskHolder, "this$0");
                String obj3 = taskHolder.checkBox.getText().toString();
                // The tag text comes from the checkbox label at click time, paired with the
                // holder's current adapter position.
                actionsCallbacks.updateTags(taskHolder.getAdapterPosition(), obj3);
                return;
            case 8:
                SequenceViewHolder.FinishedViewHolder finishedViewHolder = (SequenceViewHolder.FinishedViewHolder) obj2;
                Intrinsics.checkNotNullParameter(finishedViewHolder, "this$0");
                Long l = ((SequenceItem.FinishedSequence) obj).localId;
                // Cases 8 and 9 forward the sequence's localId, a boxed Long, to the holder's
                // click callback unchanged.
                finishedViewHolder.clickListener.invoke(l);
                return;
            case 9:
                SequenceViewHolder.NotActiveViewHolder notActiveViewHolder = (SequenceViewHolder.NotActiveViewHolder) obj2;
                Intrinsics.checkNotNullParameter(notActiveViewHolder, "this$0");
                Long l2 = ((SequenceItem.NotActiveSequence) obj).localId;
                notActiveViewHolder.clickListener.invoke(l2);
                return;
            case 10:
                ItemViewHolder.LeadViewHolder leadViewHolder = (ItemViewHolder.LeadViewHolder) obj2;
                Intrinsics.checkNotNullParameter(leadViewHolder, "this$0");
                LeadEntity leadEntity = (LeadEntity) obj;
                AppointmentInvitablesPicker appointmentInvitablesPicker = leadViewHolder.clickListener.host.appointmentInvitablesPicker;
                if (appointmentInvitablesPicker != null) {
                    // Case 10 toggles the lead's content URI in the appointment picker, so
                    // clicking the same lead twice adds it and then removes it.
                    appointmentInvitablesPicker.toggleSelection(ProviderContract.LeadUris2.getLeadUri(leadEntity.getLocalId()));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("appointmentInvitablesPicker");
                    throw null;
                }
            case 11:
                Function1 function1 = (Function1) obj2;
                Intrinsics.checkNotNullParameter(function1, "$listener");
                ReportPeriod reportPeriod = (ReportPeriod) obj;
                Intrinsics.checkNotNullParameter(reportPeriod, "$buttonTimeFrame");
                // Case 11 passes the button's report period straight to the listener.
                function1.invoke(reportPeriod);
                return;
            case 12:
                ProductListAdapter productListAdapter = (ProductListAdapter) obj2;
                Intrinsics.checkNotNullParameter(productListAdapter, "this$0");
                ProductViewInfo productViewInfo = (ProductViewInfo) obj;
                Intrinsics.checkNotNullParameter(productViewInfo, "$item");
                // Case 12 emits the clicked item on the adapter's relay.
                productListAdapter.itemsRelay.onNext(productViewInfo);
                return;
            case 13:
                Function1 onOverflowClickListener = (Function1) obj2;
                Intrinsics.checkNotNullParameter(onOverflowClickListener, "$onClick");
                AttributeModel.AttributeHolder attributeHolder = (AttributeModel.AttributeHolder) obj;
                Intrinsics.checkNotNullParameter(attributeHolder, "this$0");
                AttributeSupport attributeSupport = attributeHolder.supportedAttribute;
                if (attributeSupport != null) {
                    // The holder's supportedAttribute must already be bound; otherwise the click
                    // throws UninitializedPropertyAccessException instead of calling the overflow
                    // handler.
                    onOverflowClickListener.invoke(attributeSupport);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("supportedAttribute");
                    throw null;
                }
            case 15:
                BaseSnackbar snackbar = (TwoActionsSnackbar) obj2;
                snackbar.getClass();
                ((Function0) obj).invoke();
                snackbar.dismiss(1);
                return;
            case 17:
                BookingSummaryHeaderViewHolder.SetAsDealValueButtonConfig setAsDealValueButtonConfig = (BookingSummaryHeaderViewHolder.SetAsDealValueButtonConfig) obj2;
                Intrinsics.checkNotNullParameter(setAsDealValueButtonConfig, "$setAsDealValueButtonConfig");
                BookingsSummaryViewData bookingsSummaryViewData = (BookingsSummaryViewData) obj;
                Intrinsics.checkNotNullParameter(bookingsSummaryViewData, "$bookingsSummary");
                AttributeSelectionRelay attributeSelectionRelay2 = setAsDealValueButtonConfig.setAsDealValueClickListener;
                attributeSelectionRelay2.getClass();
                // Case 17 matches case 5, but pushes the bookings summary into the
                // set-as-deal-value relay.
                attributeSelectionRelay2.subject.onNext(bookingsSummaryViewData);
                return;
            case 18:
                rx.subjects.PublishSubject productClickListener2 = (rx.subjects.PublishSubject) obj2;
                Intrinsics.checkNotNullParameter(productClickListener2, "$onProductClickListener");
                BookingProductsPresenter.ProductInfo product = (BookingProductsPresenter.ProductInfo) obj;
                Intrinsics.checkNotNullParameter(product, "$product");
                // Unlike case 4, only the product's localId is emitted, not the product object.
                productClickListener2.onNext(product.localId);
                return;
            case 19:
                Language language = (Language) obj;
                // Case 19 delegates to the controller together with the clicked view.
                LanguageEpoxyController.onLanguageClicked((LanguageEpoxyController) obj2, language, view);
                return;
            case 20:
                NoteEditFragment noteEditFragment = (NoteEditFragment) obj2;
                Intrinsics.checkNotNullParameter(noteEditFragment, "this$0");
                ((NoteEditModeChangedAction) obj).invoke();
                return;
            case 21:
                RuntimePermissionsSnackbarPresenter runtimePermissionsSnackbarPresenter = (RuntimePermissionsSnackbarPresenter) obj2;
                Intrinsics.checkNotNullParameter(runtimePermissionsSnackbarPresenter, "this$0");
                PermissionType permissionUsage = (PermissionType) obj;
                Intrinsics.checkNotNullParameter(permissionUsage, "$usage");
                // Case 21 opens the app's settings screen for the permission usage that the
                // snackbar describes.
                runtimePermissionsSnackbarPresenter.navigator.openAppSettings(permissionUsage);
                return;
            case 22:
                CurrentUserParticipationFragment currentUserParticipationFragment = (CurrentUserParticipationFragment) obj2;
                // Case 22 logs the cancel analytics event first, then soft-deletes the
                // participation request and notifies collaborators.
                GatheringReports.describeActivity(currentUserParticipationFragment.getActivity(), AnalyticsEvent.Action.CANCEL_CURRENT_USER_REQUEST);
                AccessRequester accessRequester = currentUserParticipationFragment.presenter;
                ParticipationRequest participationRequest = (ParticipationRequest) ((Optional) obj).get();
                accessRequester.getClass();
                long j = participationRequest.localId;
                Uri requestsUri = ProviderContract.ParticipationRequestUris.CONTENT_URI;
                Uri uri = ProviderTables.modelRegistry.builderFor(ParticipationRequest.class).withId(j).build();
                ContentUpdate contentUpdate = new ContentUpdate(uri);
                Integer integer = 1;
                // The request's row is marked with deleted_flag = 1 through a content update
                // rather than being removed.
                ContentValuesHelper.put(contentUpdate.values, integer, "deleted_flag");
                contentUpdate.execute(accessRequester.activity.getApplicationContext());
                // The notification lists no added ids and the requester's id as the one affected
                // by the cancelled request.
                accessRequester.notifyCollaboratorsChanged(ChangeEvent.CANCELED_REQUEST, new long[0], new long[]{participationRequest.requesterId});
                return;
            case 23:
                TaskNotificationViewHolder taskNotificationViewHolder = (TaskNotificationViewHolder) obj2;
                // The checkbox is toggled first and then read, so the notification and the posted
                // data both carry the new state; for example, an unchecked box becomes checked and
                // setDone(true) follows.
                taskNotificationViewHolder.markDoneView.toggle();
                boolean isChecked = taskNotificationViewHolder.markDoneView.isChecked();
                TaskNotification taskNotification = (TaskNotification) obj;
                taskNotification.setDone(isChecked);
                taskNotificationViewHolder.provider.post(new TaskNotificationViewHolder.TaskNotificationData(isChecked, taskNotification));
                return;
            default:
                // Default branch, reached by the second constructor's case 24 and by any unhandled
                // number, which must still carry a Lambda and a FixedDateRangeHolder.
                Lambda lambda = (Lambda) obj2;
                FixedDateRangeSwitchModel.FixedDateRangeHolder fixedDateRangeHolder = (FixedDateRangeSwitchModel.FixedDateRangeHolder) obj;
                Intrinsics.checkNotNullParameter(fixedDateRangeHolder, "this$0");
                ((Function0) lambda).invoke();
                fixedDateRangeHolder.getSwitchView().toggle();
                return;
        }
    }
}
