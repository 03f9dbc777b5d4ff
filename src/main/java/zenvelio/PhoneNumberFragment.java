/*
 * Loads a contact's callable phone numbers through NewConversationViewModel and walks the user
 * through acting on them. Once the activity is created it observes the view model's phoneNumbers.
 * PhoneNumberLookup then stores each result in pendingResult and opens a chooser, a confirmation
 * dialog or the actions dialog. Those dialogs and the contact editor report back through
 * onActivityResult, whose request codes 0, 1 and 2 read pendingResult to continue the flow.
 */
package zenvelio;

import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.dialogs.PhoneNumberActionsDialogFragment;

import conversation.CallableNumbersData;
import conversation.NewConversationViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class PhoneNumberFragment extends HiltFragment {

    /**
     * Resolves NewConversationViewModel on the first getValue with this fragment as store owner;
     * the providers built in the constructor run only at that point.
     */
    public final ViewModelLazy viewModel$delegate;
    /**
     * Last result delivered by PhoneNumberLookup; onActivityResult reads its uri and phoneNumbers,
     * and request code 2 clears it before reloading.
     */
    public CallableNumbersData pendingResult;

    public PhoneNumberFragment() {
        // The view model is resolved lazily from this fragment's own store, factory and extras.
        OwnerProvider ownerProvider = new OwnerProvider(this);
        ViewModelStoreOwnerProvider viewModelStoreOwnerProvider = new ViewModelStoreOwnerProvider(ownerProvider);

        // One Lazy is shared by the store, extras and factory providers, so the owner is looked up
        // once; NONE mode adds no locking, so it is meant to be read from a single thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, viewModelStoreOwnerProvider);

        ViewModelStoreProvider viewModelStoreProvider = new ViewModelStoreProvider(ownerLazy);
        CreationExtrasProvider creationExtrasProvider = new CreationExtrasProvider(ownerLazy);

        final class DefaultFactoryProvider extends Lambda implements Function0 {
            DefaultFactoryProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                HasDefaultViewModelProviderFactory hasFactory = owner instanceof HasDefaultViewModelProviderFactory
                        ? (HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory;
                if (hasFactory != null) {
                    defaultViewModelProviderFactory = hasFactory.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory != null) {
                        return defaultViewModelProviderFactory;
                    }
                }

                // Reached when the owner offers no factory; since the owner is this fragment, this
                // is the factory routed through HiltFragment.
                defaultViewModelProviderFactory = PhoneNumberFragment.this.getDefaultViewModelProviderFactory();

                return defaultViewModelProviderFactory;
            }
        }

        DefaultFactoryProvider defaultFactoryProvider = new DefaultFactoryProvider();

        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NewConversationViewModel.class),
                viewModelStoreProvider,
                defaultFactoryProvider,
                creationExtrasProvider);
    }

    /**
     * Opens the actions dialog for one number in the child fragment manager; requireContext throws
     * if the fragment is not attached.
     */
    public final void showPhoneNumberActions(Uri uri, String phone) {
        final Context context = requireContext();

        PhoneNumberActionsDialogFragment.newInstance(phone, HybridUri.Companion.create(context, uri), true)
                .showDialog(getChildFragmentManager(), PhoneNumberActionsDialogFragment.class.getName());
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final LiveData callableNumbers =
                ((NewConversationViewModel) this.viewModel$delegate.getValue()).phoneNumbers;
        final PhoneNumberLookup lookup = new PhoneNumberLookup(this);

        // Observed with this fragment as lifecycle owner, so values are delivered only while it is
        // active.
        callableNumbers.observe(this, new LiveDataObserver(lookup));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any result other than RESULT_OK, such as a cancelled dialog or editor, ends the flow
        // here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Code 0 returns from the multi-number chooser; the "which" extra indexes the stored
            // numbers and defaults to 0, the first one.
            case 0:
                final CallableNumbersData pendingResult = this.pendingResult;
                if (pendingResult != null) {
                    final Uri uri = pendingResult.uri;
                    if (uri != null) {
                        final List phones = pendingResult.phoneNumbers;
                        if (phones == null) {
                            break;
                        } else {
                            this.showPhoneNumberActions(uri,
                                    (String) phones.get(data.getIntExtra("which", 0))
                            );
                        }
                    }
                }
                break;
            // Code 2 returns from the contact editor: pendingResult is cleared and the numbers are
            // reloaded for the same contact, which reaches PhoneNumberLookup again through the
            // observer.
            case 2:
                final CallableNumbersData pendingResult2 = this.pendingResult;
                if (pendingResult2 != null) {
                    final Uri uri2 = pendingResult2.uri;
                    if (uri2 != null) {
                        this.pendingResult = null;
                        ((NewConversationViewModel) this.viewModel$delegate.getValue()).loadPhoneNumbers(uri2);
                        break;
                    }
                }
                break;
            // Code 1 returns from the no-number confirmation; confirming opens the contact editor
            // with the add-phone extra and expects a code 2 result.
            case 1:
                final CallableNumbersData pendingResult3 = this.pendingResult;
                if (pendingResult3 != null) {
                    final Uri uri3 = pendingResult3.uri;
                    if (uri3 != null) {
                        final Intent intent = new Intent(
                                "android.intent.action.EDIT",
                                uri3).putExtra("extra_add_phone_number", true);
                        this.startActivityForResult(intent, 2);
                        break;
                    }
                }
                break;
        }
    }
}
