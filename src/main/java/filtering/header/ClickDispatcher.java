/*
 * Routes one Android click to one of thirty branches chosen by kind, using two captured objects,
 * target and payload, whose real types depend on that kind. A caller builds an instance with a
 * kind code and the two objects. Later, onClick casts them to the types that branch expects and
 * runs the action: starting an activity, showing a dialog, pushing a value into an Rx subject or a
 * Kotlin callback, or expanding a collapsed view. Nothing is checked at construction. A wrong
 * pairing of kind, target and payload shows up only on click, as a ClassCastException or a Kotlin
 * null-check failure.
 */
package filtering.header;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.NamedResource;
import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.CatalogProduct;
import com.selratia.base.callstoaction.view.CallsToActionWidget;
import com.selratia.base.engage.enrollment.EnrollmentItem;
import com.selratia.base.engage.enrollment.SequenceStep;
import com.selratia.base.engage.sequencepicker.SequencePickerActivity;
import com.selratia.base.files.FileOpener;
import com.selratia.base.smartlinks.ui.SmartLink;
import com.selratia.base.smartlinks.ui.SmartLinkEpoxyModel;
import com.selratia.base.ui.appointments.map.CardContext;
import com.selratia.base.ui.details.fragments.MailIntegrationFragment;
import com.selratia.base.ui.details.leads.LeadContext;
import com.selratia.base.ui.emails.EmailDetailsFragment;
import com.selratia.base.ui.emails.EmailWithRecipients;
import com.selratia.base.ui.filtering2.single_filter_ui.view.headers.FilteringHeaderModel;
import com.selratia.base.ui.notes.details.AssociatedObjectViewData;
import com.selratia.base.ui.notes.details.NoteDetailsAction;
import com.selratia.base.ui.notes.details.NoteDetailsActivity;
import com.selratia.base.ui.notes.notefilters.epoxy.NoteFiltersEpoxyController;
import com.selratia.base.ui.onboarding.OnboardingActivity;
import com.selratia.base.ui.products.ProductsSummaryFragment;
import com.selratia.base.widget.TextViewCollapserLinearLayout;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.FluentIterable;

import app.appointments.ui.ContextItemAdapter;
import app.appointments.ui.InvitationListAdapter;
import app.appointments.ui.ReassignDialogFragment;
import calltoaction.CallToActionType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.contacts.dialog.ProductsDiscountDialogFragment;
import app.contacts.dialog.SingleChoiceDialogFragment;
import app.bottomsheet.create.BottomSheet;
import app.hilt2.ReminderSection;
import app.hilt2.TaskEditFragment;
import app.navigation.NavigationItemSelector;
import app.navigation.NavigationItemViewHolder;
import app.notes.filters.TagViewItem;
import app.onboarding.OnboardingAction;
import app.onboarding.Slide;
import app.onboarding.SlideActionBus;
import app.ui.bindings.EnrollmentState;
import app.ui.bindings.RowViewHolder;
import app.visits.minimap.DelegatingCallback;
import appointments.AppointmentEditView;
import appointments.AppointmentAction;
import filtering.ui.ActionButtonMode;
import com.google.common.base.Predicates;
import kotlin.jvm.functions.Function1;
import linkedin.LinkedInUrlHandlers;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import visit.daldetor.VisitGeoView;

import java.math.BigDecimal;
import java.util.Iterator;

/**
 * Click listener shared by many screens; {@code kind} selects which handler runs
 * with the captured {@code target} and {@code payload}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 have their own case; any other value falls to
     * the default branch, which expects an PublishSubject target and a Product payload.
     */
    public final int kind;
    /**
     * Object the branch acts on or calls into; its type is fixed by kind, and a mismatch throws
     * only when onClick casts it.
     */
    public final Object target;
    /**
     * Second captured value, usually the data handed to the target (an intent, a model item, a
     * holder with an id); it is typed per kind like target.
     */
    public final Object payload;

    /**
     * Stores the three values with no validation; a null target or payload is accepted here and
     * only fails in branches that null-check or dereference it.
     */
    public ClickDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds the kind 0 dispatcher for a filtering header: target is the action-button callback
     * and payload the header holder. The holder's actionButtonMode is read at click time, not
     * here, so the callback gets the mode current when the user taps.
     */
    public ClickDispatcher(Function1 function1, FilteringHeaderModel.FilteringHeaderHolder filteringHeaderHolder) {
        this.kind = 0;
        this.target = (Lambda) function1;
        this.payload = filteringHeaderHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Lambda lambda = (Lambda) this.target;
                FilteringHeaderModel.FilteringHeaderHolder filteringHeaderHolder = (FilteringHeaderModel.FilteringHeaderHolder) this.payload;
                // Kotlin parameter checks throw NullPointerException naming the captured variable
                // if either value is null.
                Intrinsics.checkNotNullParameter(lambda, "$onActionButtonClick");
                Intrinsics.checkNotNullParameter(filteringHeaderHolder, "this$0");
                ActionButtonMode actionButtonMode = filteringHeaderHolder.actionButtonMode;
                // A header whose actionButtonMode was never set throws
                // UninitializedPropertyAccessException instead of invoking the callback with null.
                if (actionButtonMode != null) {
                    ((Function1) lambda).invoke(actionButtonMode);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("actionButtonMode");
                    throw null;
                }
            case 1:
                ((CardContext) this.target).context.startActivity((Intent) this.payload);
                return;
            case 2:
                EnrollmentItem.EditLeadItem editLeadItem = (EnrollmentItem.EditLeadItem) this.target;
                Intrinsics.checkNotNullParameter(editLeadItem, "this$0");
                // Hands the warning's missingMergeTags to the item's editLeadClick callback.
                editLeadItem.editLeadClick.invoke(((SequenceStep.Warning) this.payload).missingMergeTags);
                return;
            case 3:
                Fragment fragment = (MailIntegrationFragment) this.target;
                // getActivity() returns null when the fragment is not attached; that value is
                // passed to each handler as is, along with the payload URL string.
                FragmentActivity activity = fragment.getActivity();
                // Iteration starts at index 0, so handlers are tried in list order; if none
                // accepts the URL, the click has no effect.
                com.google.common.collect.UnmodifiableListIterator handlers = LinkedInUrlHandlers.urlHandlers.listIterator(0);
                // Stops at the first handler that accepts the URL.
                while (handlers.hasNext() && !((LinkedInUrlHandlers.UrlHandler) handlers.next()).handleUrl(activity, (String) this.payload)) {
                }
                return;
            case 4:
                LeadContext leadContext = (LeadContext) this.target;
                Uri uri = (Uri) this.payload;
                Intrinsics.checkNotNullParameter(leadContext, "this$0");
                Intrinsics.checkNotNullParameter(uri, "$entityUri");
                // Builds the sequence picker intent for the captured entity URI and starts it from
                // the lead context's activity.
                leadContext.activity.startActivity(SequencePickerActivity.IntentFactory.createIntent(leadContext.activity, uri));
                return;
            case 5:
                EmailDetailsFragment emailDetailsFragment = (EmailDetailsFragment) this.target;
                EmailWithRecipients.MailboxInfo mailboxInfo = (EmailWithRecipients.MailboxInfo) this.payload;
                Intrinsics.checkNotNullParameter(emailDetailsFragment, "this$0");
                Intrinsics.checkNotNullParameter(mailboxInfo, "$info");
                // Opens the mailbox file described by updatedAt, path and hash; an unset
                // fileHelper throws with the property name fileActivityOpener instead of opening
                // anything.
                FileOpener fileOpener = emailDetailsFragment.fileHelper;
                if (fileOpener != null) {
                    fileOpener.openFile(emailDetailsFragment.requireActivity(), mailboxInfo.updatedAt, mailboxInfo.path, mailboxInfo.hash);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fileActivityOpener");
                    throw null;
                }
            case 6:
                NoteDetailsActivity noteDetailsActivity = (NoteDetailsActivity) this.target;
                AssociatedObjectViewData associatedObjectViewData = (AssociatedObjectViewData) this.payload;
                Intrinsics.checkNotNullParameter(noteDetailsActivity, "this$0");
                Intrinsics.checkNotNullParameter(associatedObjectViewData, "$association");
                String title = associatedObjectViewData.title;
                EntityType entityType = associatedObjectViewData.entityType;
                long entityId = associatedObjectViewData.entityId;
                // Copies the association's id, type and title into an EntityLinked action and
                // emits it on the activity's subject, leaving any handling to that subject's
                // subscribers.
                noteDetailsActivity.subject.onNext(new NoteDetailsAction.EntityLinked(entityId, entityType, title));
                return;
            case 7:
                ProductsSummaryFragment productsSummaryFragment = (ProductsSummaryFragment) this.target;
                BigDecimal bigDecimal = (BigDecimal) this.payload;
                // getClass() dereferences the target, so a null fragment throws before any dialog
                // is built.
                productsSummaryFragment.getClass();
                ProductsDiscountDialogFragment productsDiscountDialogFragment = new ProductsDiscountDialogFragment();
                Bundle bundle = new Bundle();
                // The current discount travels to the dialog under the DISCOUNT argument key; the
                // summary fragment is set as its target with request code 0 so results go back to
                // it.
                bundle.putSerializable("DISCOUNT", bigDecimal);
                productsDiscountDialogFragment.setArguments(bundle);
                productsDiscountDialogFragment.setTargetFragment(productsSummaryFragment, 0);
                productsDiscountDialogFragment.show(productsSummaryFragment.getFragmentManager(), ProductsDiscountDialogFragment.class.getName());
                return;
            case 8:
                PublishSubject providersClickListener = (PublishSubject) this.target;
                NamedResource namedResource = (NamedResource) this.payload;
                Intrinsics.checkNotNullParameter(providersClickListener, "$onProvidersClickListener");
                Intrinsics.checkNotNullParameter(namedResource, "$provider");
                // PublishSubject delivers the provider only to observers subscribed at the moment
                // of the click; later subscribers never see it.
                providersClickListener.onNext(namedResource);
                return;
            case 9:
                TextViewCollapserLinearLayout textViewCollapserLinearLayout = (TextViewCollapserLinearLayout) this.target;
                ViewGroup viewGroup = (ViewGroup) this.payload;
                // Fades the collapsed group in and shows it, while hiding the header that stood in
                // for it.
                Animation loadAnimation = AnimationUtils.loadAnimation(textViewCollapserLinearLayout.getContext(), android.R.anim.fade_in);
                viewGroup.startAnimation(loadAnimation);
                viewGroup.setVisibility(View.VISIBLE);
                textViewCollapserLinearLayout.header.setVisibility(View.GONE);
                // Clearing the clicked view's listener makes expansion one-shot, so a second tap
                // cannot rerun this branch.
                view.setOnClickListener(null);
                // Takes each edit-screen layout under the group and maps it to its single text
                // child. The notNull filter drops layouts without one, and the collapser is then
                // unregistered as a text watcher from each remaining TextView, so edits after
                // expansion no longer reach it.
                FluentIterable textViews = FluentIterable.from(TextViewCollapserLinearLayout.collectEditScreenLayouts(viewGroup))
                        .transform(layout -> TextViewCollapserLinearLayout.getSingleTextChild(layout));
                Iterator iterator = textViews.filter(Predicates.notNull()).toList().iterator();
                while (iterator.hasNext()) {
                    ((TextView) iterator.next()).removeTextChangedListener(textViewCollapserLinearLayout);
                }
                // Moves focus into the now visible group.
                viewGroup.requestFocus();
                return;
            case 10:
                // Delegates to the controller's static handler, passing the clicked view along
                // with the tag.
                NoteFiltersEpoxyController.onTagClicked((NoteFiltersEpoxyController) this.target, (TagViewItem) this.payload, view);
                return;
            case 11:
                // The listener is null-checked before the target is read, so a null listener
                // throws even when there is no navigation to report.
                Function1 onClickListener = (Function1) this.payload;
                Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
                VisitGeoView.VisitGeoNavigation visitGeoNavigation = (VisitGeoView.VisitGeoNavigation) this.target;
                // With a null navigation target the click is ignored.
                if (visitGeoNavigation != null) {
                    onClickListener.invoke(visitGeoNavigation);
                    return;
                }
                return;
            case 12:
                Intent intent = (Intent) this.payload;
                Intrinsics.checkNotNullParameter(intent, "$intent");
                ((View) this.target).getContext().startActivity(intent);
                return;
            case 13:
                ContextItemAdapter contextItemAdapter = (ContextItemAdapter) this.target;
                // A null listener makes the click a no-op; otherwise the callback's target is cast
                // to an Rx Subscriber and receives the context item.
                DelegatingCallback delegatingCallback = contextItemAdapter.listener;
                if (delegatingCallback != null) {
                    ((Subscriber) delegatingCallback.target).onNext((AppointmentEditView.ContextItemViewData) this.payload);
                    return;
                }
                return;
            case 14:
                InvitationListAdapter inviteeListAdapter2 = (InvitationListAdapter) this.target;
                // Same pattern as the context-item branch, with the invitation row's data as the
                // emitted value.
                DelegatingCallback delegatingCallback2 = inviteeListAdapter2.listener;
                if (delegatingCallback2 != null) {
                    ((Subscriber) delegatingCallback2.target).onNext((AppointmentEditView.InvitationViewData) this.payload);
                    return;
                }
                return;
            case 15:
                ReassignDialogFragment reassignDialogFragment = (ReassignDialogFragment) this.target;
                AppointmentAction filterItemAnimator = (AppointmentAction) this.payload;
                Intrinsics.checkNotNullParameter(reassignDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(filterItemAnimator, "$reassignOption");
                // Passes the chosen reassignment option to the dialog's onOptionSelected.
                reassignDialogFragment.onOptionSelected(filterItemAnimator);
                return;
            case 16:
                ReminderSection reminderSection = (ReminderSection) this.target;
                TaskEditFragment taskEditFragment = (TaskEditFragment) this.payload;
                String string = taskEditFragment.getString(R.string.appointment_alert_selection_title);
                // Shows a single-choice dialog titled from a string resource, listing the reminder
                // section's labels, with null for the last two arguments. Request code 4 and tag
                // REQUEST_SET_REMINDER identify it to the task edit fragment set as its target.
                SingleChoiceDialogFragment newInstanceWithSelection = SingleChoiceDialogFragment.newInstanceWithSelection(string, reminderSection.reminderLabels, null, null);
                newInstanceWithSelection.setTargetFragment(taskEditFragment, 4);
                newInstanceWithSelection.show(taskEditFragment.getFragmentManager(), "REQUEST_SET_REMINDER");
                return;
            case 17:
                ((NavigationItemSelector) this.target).invoke(((NavigationItemViewHolder) this.payload).navigationItem);
                return;
            case 18:
                CallsToActionWidget.ItemClickListener itemClickListener = (CallsToActionWidget.ItemClickListener) this.target;
                CallToActionType callToAction = (CallToActionType) this.payload;
                Intrinsics.checkNotNullParameter(itemClickListener, "$listener");
                itemClickListener.onItemClick(callToAction);
                return;
            case 19:
                RowViewHolder.FormattedRowHolder formattedRowHolder = (RowViewHolder.FormattedRowHolder) this.target;
                EnrollmentState.ActiveEnrollment.EmailEnrollment emailEnrollment = (EnrollmentState.ActiveEnrollment.EmailEnrollment) this.payload;
                Intrinsics.checkNotNullParameter(formattedRowHolder, "this$0");
                // Cases 19 to 23 share one shape: each row holder type is paired with one
                // enrollment state subtype, and the row's listener is invoked with that
                // enrollment's boxed localId.
                Long emailEnrollmentId = emailEnrollment.localId;
                formattedRowHolder.getListener().invoke(emailEnrollmentId);
                return;
            case 20:
                RowViewHolder.ClickableRowHolder clickableRowHolder = (RowViewHolder.ClickableRowHolder) this.target;
                EnrollmentState.ActiveEnrollment.NoNextStepEnrollment noNextStepEnrollment = (EnrollmentState.ActiveEnrollment.NoNextStepEnrollment) this.payload;
                Intrinsics.checkNotNullParameter(clickableRowHolder, "this$0");
                Long noNextStepEnrollmentId = noNextStepEnrollment.localId;
                clickableRowHolder.getListener().invoke(noNextStepEnrollmentId);
                return;
            case 21:
                RowViewHolder.ActionRowHolder actionRowHolder = (RowViewHolder.ActionRowHolder) this.target;
                EnrollmentState.ActiveEnrollment.TaskEnrollment taskEnrollment = (EnrollmentState.ActiveEnrollment.TaskEnrollment) this.payload;
                Intrinsics.checkNotNullParameter(actionRowHolder, "this$0");
                Long taskEnrollmentId = taskEnrollment.localId;
                actionRowHolder.getListener().invoke(taskEnrollmentId);
                return;
            case 22:
                RowViewHolder.FormattedActionRowHolder formattedActionRowHolder = (RowViewHolder.FormattedActionRowHolder) this.target;
                EnrollmentState.ActiveEnrollment.UnknownEnrollment unknownEnrollment = (EnrollmentState.ActiveEnrollment.UnknownEnrollment) this.payload;
                Intrinsics.checkNotNullParameter(formattedActionRowHolder, "this$0");
                Long unknownEnrollmentId = unknownEnrollment.localId;
                formattedActionRowHolder.getListener().invoke(unknownEnrollmentId);
                return;
            case 23:
                RowViewHolder.EventRowHolder eventRowHolder = (RowViewHolder.EventRowHolder) this.target;
                EnrollmentState.FinishedEnrollment finishedEnrollment = (EnrollmentState.FinishedEnrollment) this.payload;
                Intrinsics.checkNotNullParameter(eventRowHolder, "this$0");
                Long finishedEnrollmentId = finishedEnrollment.localId;
                eventRowHolder.getListener().invoke(finishedEnrollmentId);
                return;
            case 24:
                OnboardingActivity onboardingActivity = (OnboardingActivity) this.target;
                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");
                SlideActionBus slideActionBus = onboardingActivity.fuxActionRouter;
                // An unset router throws UninitializedPropertyAccessException, and a null slide
                // throws from checkNotNull, before anything is emitted.
                if (slideActionBus != null) {
                    OnboardingAction.SlideAction.CloseSlide closeSlide = OnboardingAction.SlideAction.CloseSlide.INSTANCE;
                    Slide slide = (Slide) this.payload;
                    Intrinsics.checkNotNull(slide);
                    // Emits the CloseSlide singleton together with the slide, so the router
                    // receives which slide is to close.
                    slideActionBus.emit(closeSlide, slide);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fuxActionRouter");
                throw null;
            case 25:
                BaseTransientBottomBar baseTransientBottomBar = (Snackbar) this.target;
                // Dereferences the snackbar so a null target throws before the wrapped listener
                // runs. The listener then gets the clicked view, and the snackbar is dismissed
                // only after it returns, so an exception in it leaves the snackbar showing.
                baseTransientBottomBar.getClass();
                ((View.OnClickListener) this.payload).onClick(view);
                baseTransientBottomBar.dismiss();
                return;
            case 26:
                SmartLinkEpoxyModel smartLinkEpoxyModel = (SmartLinkEpoxyModel) this.target;
                SmartLink.ResolvedSmartLink resolvedSmartLink = (SmartLink.ResolvedSmartLink) this.payload;
                Intrinsics.checkNotNullParameter(smartLinkEpoxyModel, "this$0");
                Intrinsics.checkNotNullParameter(resolvedSmartLink, "$item");
                // Invokes the model's listener with the resolved link this row was built from.
                smartLinkEpoxyModel.getListener().invoke(resolvedSmartLink);
                return;
            case 27:
                BottomSheet.BottomSheetItem bottomSheetItem = (BottomSheet.BottomSheetItem) this.target;
                com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) this.payload;
                Intrinsics.checkNotNullParameter(bottomSheetItem, "$item");
                Intrinsics.checkNotNullParameter(sheetDialog, "$this_apply");
                // Runs the item's action first and then dismisses the sheet; if perform throws,
                // the sheet stays open.
                bottomSheetItem.perform();
                sheetDialog.dismiss();
                return;
            case 28:
                PublishSubject productNameClickListener = (PublishSubject) this.target;
                CatalogProduct product3 = (CatalogProduct) this.payload;
                Intrinsics.checkNotNullParameter(productNameClickListener, "$onProductNameClickListener");
                Intrinsics.checkNotNullParameter(product3, "$productTemplate");
                // Emits the catalog product template to current subscribers of the product-name
                // subject.
                productNameClickListener.onNext(product3);
                return;
            default:
                // Negative kinds land here as well as those above 28.
                PublishSubject unassignedProductClickListener = (PublishSubject) this.target;
                Product product2 = (Product) this.payload;
                Intrinsics.checkNotNullParameter(unassignedProductClickListener, "$onUnassignedProductClickListener");
                Intrinsics.checkNotNullParameter(product2, "$product");
                unassignedProductClickListener.onNext(product2);
                return;
        }
    }
}
