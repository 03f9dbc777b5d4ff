/*
 * A dialog that loads the reassignment options for one appointment, passed under the "appointment"
 * argument, shows them, and returns the chosen `AppointmentAction` to its target fragment. The
 * view model is resolved lazily from this fragment's `ViewModelStore` using the injected factory,
 * so injection in `onAttach` must happen before any access. `onCreateDialog` binds the layout's
 * views into a `LoadingBinding` and then observes the view model's state LiveData.
 * `onActivityCreated` starts loading once per view model. Each state delivered to
 * `ReassignStateHandler` switches which container is visible or forwards a final choice.
 */
package app.appointments.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.cards.DispatchingClickListener;
import app.contacts.dialog.RequestCodeDialogFragment;
import app.engage.ui.LoadingBinding;
import dagger.android.support.AndroidSupportInjection;
import app.reactive.RxUtils;
import io.reactivex.internal.operators.single.SingleCreate;
import app.dispatch.CallbackDispatcher;
import androidx.viewbinding.ViewBindings;
import appointments.AppointmentAction;
import com.selratia.base.R;
import com.selratia.base.ui.appointments.model.ComplexAppointment;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import filtering.header.ClickDispatcher;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ReassignDialogFragment extends RequestCodeDialogFragment {

    /**
     * Assigned in `onCreateDialog`; any state handled before then throws
     * `UninitializedPropertyAccessException` naming "binding".
     */
    public LoadingBinding binding;

    /**
     * Nothing is created until the first `getValue`; later calls return the same instance.
     */
    public final ViewModelLazy<AppointmentActionsViewModel> viewModel$delegate;

    /**
     * Set by `AndroidSupportInjection` in `onAttach`; the factory producer below throws if it is
     * still null.
     */
    public ViewModelFactory viewModelFactory;

    public ReassignDialogFragment() {
        final Function0<ViewModelStoreOwner> ownerProducer = new Function0<ViewModelStoreOwner>() {
            @Override
            public ViewModelStoreOwner invoke() {
                return ReassignDialogFragment.this;
            }
        };
        // `LazyThreadSafetyMode.NONE` does no locking, so the owner must be resolved from one
        // thread.
        final Lazy<ViewModelStoreOwner> owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<ViewModelStoreOwner>() {
            @Override
            public ViewModelStoreOwner invoke() {
                return ownerProducer.invoke();
            }
        });
        viewModel$delegate = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(AppointmentActionsViewModel.class),
                new Function0<ViewModelStore>() {
                    @Override
                    public ViewModelStore invoke() {
                        return owner.getValue().getViewModelStore();
                    }
                },
                new Function0<ViewModelProvider.Factory>() {
                    @Override
                    public ViewModelProvider.Factory invoke() {
                        // Read when the view model is first created, not when this fragment is
                        // constructed.
                        ViewModelFactory viewModelFactory = ReassignDialogFragment.this.viewModelFactory;
                        if (viewModelFactory != null) {
                            return viewModelFactory;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
                        throw null;
                    }
                },
                new Function0<CreationExtras>() {
                    @Override
                    public CreationExtras invoke() {
                        ViewModelStoreOwner value = owner.getValue();
                        HasDefaultViewModelProviderFactory factoryOwner = value instanceof HasDefaultViewModelProviderFactory
                                ? (HasDefaultViewModelProviderFactory) value
                                : null;
                        // Uses the owner's default creation extras when it provides them;
                        // otherwise it falls back to `CreationExtras.Empty`.
                        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                    }
                });
    }

    @Override
    public final void onAttach(Context context) {
        // Runs before `super.onAttach`, so `viewModelFactory` is set before any later step can
        // create the view model.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppointmentActionsViewModel viewModel = viewModel$delegate.getValue();
        Parcelable parcelable = requireArguments().getParcelable("appointment");
        // Throws if the "appointment" argument is missing.
        Intrinsics.checkNotNull(parcelable);
        ComplexAppointment appointment = (ComplexAppointment) parcelable;
        // Loading is started only once per view model.
        if (viewModel.job == null) {
            // `subscribeOn` runs the `CallbackDispatcher` work on `repository.getSecondary()`. The
            // returned subscription is stored in `viewModel.job`, and that stored value is what
            // the null check above tests.
            viewModel.job = RxUtils.subscribeConsumer(
                    new SingleCreate<>(new CallbackDispatcher(22, viewModel, appointment)).subscribeOn(viewModel.repository.getSecondary()),
                    new ContactEditLambda(20, viewModel));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.appointment_reassign_dialog_title);
        builder.setView(R.layout.dialog_reassign_appointment);
        AlertDialog create = builder.create();
        // Calling `create()` on the dialog builds its content now, so `findViewById` below can
        // find the inflated layout before the dialog is shown.
        create.create();
        View listContainer = create.findViewById(R.id.reassign_dialog_content);
        Intrinsics.checkNotNull(listContainer);
        // Id of the view being looked up, reported when that view is missing.
        int missingId = R.id.confirm_button;
        // Each nested lookup first sets `missingId` to the view it is about to fetch. If
        // `empty_state` is absent, the chain stops with `missingId` equal to `R.id.empty_state`,
        // and the exception below names that view.
        TextView confirmButton = (TextView) ViewBindings.findChildViewById(listContainer, R.id.confirm_button);
        if (confirmButton != null) {
            missingId = R.id.empty_state;
            LinearLayout emptyState = (LinearLayout) ViewBindings.findChildViewById(listContainer, R.id.empty_state);
            if (emptyState != null) {
                missingId = R.id.loading_indicator;
                ContentLoadingProgressBar loadingIndicator = (ContentLoadingProgressBar) ViewBindings.findChildViewById(listContainer,
                        R.id.loading_indicator);
                if (loadingIndicator != null) {
                    missingId = R.id.reassign;
                    TextView reassign = (TextView) ViewBindings.findChildViewById(listContainer, R.id.reassign);
                    if (reassign != null) {
                        // The content container doubles as the binding's root and is expected to
                        // be a `FrameLayout`.
                        FrameLayout root = (FrameLayout) listContainer;
                        missingId = R.id.reassign_options;
                        LinearLayout reassignOptions = (LinearLayout) ViewBindings.findChildViewById(listContainer,
                                R.id.reassign_options);
                        if (reassignOptions != null) {
                            missingId = R.id.reassign_to_me;
                            TextView reassignToMe = (TextView) ViewBindings.findChildViewById(listContainer, R.id.reassign_to_me);
                            if (reassignToMe != null) {
                                missingId = R.id.reassign_with_deal;
                                TextView reassignWithDeal = (TextView) ViewBindings.findChildViewById(listContainer,
                                        R.id.reassign_with_deal);
                                if (reassignWithDeal != null) {
                                    binding = new LoadingBinding(root, confirmButton, emptyState, loadingIndicator, reassign,
                                            reassignOptions, reassignToMe, reassignWithDeal);
                                    LiveData state = viewModel$delegate.getValue().state;
                                    // Observed only after `binding` exists. The observer is tied
                                    // to this fragment's lifecycle, so LiveData removes it when
                                    // the fragment is destroyed.
                                    state.observe(this, new FunctionObserver(new ReassignStateHandler()));
                                    return create;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = listContainer.getResources().getResourceName(missingId);
        // The message ends with the resource name from `getResourceName`, in "package:type/entry"
        // form.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Hands the choice straight to the target fragment's `onActivityResult` with the target
     * request code and `RESULT_OK`, then dismisses. A missing target fragment throws before
     * anything is delivered.
     */
    public final void onOptionSelected(AppointmentAction reassignOption) {
        Intent putExtra = new Intent().putExtra("selected_reassign_option", reassignOption);
        Fragment targetFragment = getTargetFragment();
        Intrinsics.checkNotNull(targetFragment);
        targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, putExtra);
        dismiss();
    }

    /**
     * Function reference bound to this fragment as `receiver`. `invoke` handles the four
     * `ReassignState` kinds and throws `NoWhenBranchMatchedException` for any other value.
     */
    private class ReassignStateHandler extends FunctionReference implements Function1 {
        ReassignStateHandler() {
            super(1, ReassignDialogFragment.this, ReassignDialogFragment.class, "handleData",
                    "handleData(Lcom/selratia/base/ui/appointments/view/ReassignDialogData;)V",
                    0);
        }

        @Override
        public Object invoke(Object obj) {
            ReassignState reassignState = (ReassignState) obj;
            ReassignDialogFragment reassignDialogFragment = (ReassignDialogFragment) this.receiver;
            // Loading shows only `innerLayout`, hiding `actionView` and `listContainer`.
            if (Intrinsics.areEqual(reassignState, ReassignState.LoadingState.INSTANCE)) {
                LoadingBinding loadingBinding = reassignDialogFragment.binding;
                if (loadingBinding != null) {
                    loadingBinding.actionView.setVisibility(View.GONE);
                    loadingBinding.listContainer.setVisibility(View.GONE);
                    loadingBinding.innerLayout.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else if (reassignState instanceof ReassignState.ShowReassignOptionsState) {
                LinkedHashMap<AppointmentAction, ReassignVisibility> linkedHashMap = ((ReassignState.ShowReassignOptionsState) reassignState).options;
                // At least one option has to be shown.
                if (!linkedHashMap.isEmpty()) {
                    // The loop only searches for the first non-HIDDEN entry. Once found, it
                    // configures every option view and returns, so later map entries are never
                    // visited here.
                    Iterator it = linkedHashMap.entrySet().iterator();
                    while (it.hasNext()) {
                        if (((Map.Entry) it.next()).getValue() != ReassignVisibility.HIDDEN) {
                            LoadingBinding loadingBinding2 = reassignDialogFragment.binding;
                            if (loadingBinding2 != null) {
                                loadingBinding2.actionView.setVisibility(View.VISIBLE);
                                loadingBinding2.listContainer.setVisibility(View.GONE);
                                loadingBinding2.innerLayout.setVisibility(View.GONE);
                                // Walks every `AppointmentAction`, not just the map keys, so an
                                // action absent from the map is reset to hidden. An enum value
                                // with no matching TextView throws `NoWhenBranchMatchedException`.
                                for (AppointmentAction reassignOption : AppointmentAction.values()) {
                                    LoadingBinding loadingBinding3 = reassignDialogFragment.binding;
                                    if (loadingBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    TextView textView;
                                    switch (reassignOption) {
                                        case REASSIGN:
                                            textView = loadingBinding3.secondText;
                                            break;
                                        case REASSIGN_WITH_DEAL:
                                            textView = loadingBinding3.fourthText;
                                            break;
                                        case REASSIGN_TO_ME:
                                            textView = loadingBinding3.thirdText;
                                            break;
                                        default:
                                            throw new NoWhenBranchMatchedException();
                                    }
                                    ReassignVisibility state = linkedHashMap.get(reassignOption);
                                    if (state == null) {
                                        state = ReassignVisibility.HIDDEN;
                                    }
                                    // For example, a map of only `{REASSIGN: ENABLED}` shows
                                    // `secondText` enabled and hides `thirdText` and `fourthText`.
                                    // Any value other than HIDDEN or ENABLED shows the option but
                                    // leaves it disabled.
                                    textView.setVisibility(state != ReassignVisibility.HIDDEN ? View.VISIBLE : View.GONE);
                                    textView.setEnabled(state == ReassignVisibility.ENABLED);
                                    // The listener is replaced on each rebind and carries the
                                    // option it belongs to.
                                    textView.setOnClickListener(new ClickDispatcher(15, reassignDialogFragment, reassignOption));
                                }
                                return Unit.INSTANCE;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
                // Reached when the map is empty or every entry is HIDDEN.
                throw new IllegalArgumentException("Failed requirement.");
            } else if (reassignState instanceof ReassignState.ProceedWithReassignState) {
                AppointmentAction reassignOption2 = ((ReassignState.ProceedWithReassignState) reassignState).option;
                // Ends the dialog through `onOptionSelected`, which also dismisses it.
                reassignDialogFragment.onOptionSelected(reassignOption2);
            } else if (Intrinsics.areEqual(reassignState, ReassignState.ErrorState.INSTANCE)) {
                LoadingBinding loadingBinding4 = reassignDialogFragment.binding;
                if (loadingBinding4 != null) {
                    // Error shows only `listContainer` and wires `firstText`'s click through a
                    // `DispatchingClickListener` holding this fragment.
                    loadingBinding4.actionView.setVisibility(View.GONE);
                    loadingBinding4.listContainer.setVisibility(View.VISIBLE);
                    loadingBinding4.innerLayout.setVisibility(View.GONE);
                    loadingBinding4.firstText.setOnClickListener(new DispatchingClickListener(29, reassignDialogFragment));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }
            return Unit.INSTANCE;
        }
    }
}
