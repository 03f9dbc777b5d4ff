/*
 * Hosts the phone number lookup flow. It lazily obtains a NewConversationViewModel, observes its
 * phoneNumbers through PhoneLookupHandler, and turns dialog answers into a new conversation, a
 * record edit or a repeated lookup. The constructor wires ViewModelLazy with store, factory and
 * extras providers that all read one Lazy owner, which OwnerProvider makes this fragment.
 * pendingLookup, set by the handler, links each dialog result back to the lookup it came from.
 */
package conversation;

import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.selratia.base.ui.texting.NewConversationActivity;

public final class PhoneNumberPickerFragment extends ComponentListFragmentBase {

    /**
     * Resolves the view model on the first getValue; nothing is created in the constructor.
     */
    public final ViewModelLazy viewModel$delegate;
    public CallableNumbersData pendingLookup;

    public PhoneNumberPickerFragment() {
        super();
        OwnerProvider ownerProducer = new OwnerProvider(this);
        // NONE skips synchronization, so this Lazy must only be touched from one thread.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(NewConversationViewModel.class);
        ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(lazy);
        CreationExtrasProvider extrasProducer = new CreationExtrasProvider(lazy);

        // Prefers the owner's default factory, falling back to this fragment's one.
        final class FactoryProvider extends Lambda implements Function0 {

            FactoryProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                ViewModelProvider.Factory factory = null;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
                }
                // Used only when the owner offers no default factory, or that factory is null.
                if (factory == null) {
                    factory = PhoneNumberPickerFragment.this.getDefaultViewModelProviderFactory();
                }
                return factory;
            }
        }
        FactoryProvider factoryProducer = new FactoryProvider();

        this.viewModel$delegate = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LiveData lookups = ((NewConversationViewModel) this.viewModel$delegate.getValue()).phoneNumbers;
        PhoneLookupHandler phoneLookupResultHandler = new PhoneLookupHandler(this);
        // The fragment is the lifecycle owner, so updates reach the handler only while it is
        // started, and observation ends when it is destroyed.
        lookups.observe(this, new FunctionObserver(phoneLookupResultHandler));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are ignored, leaving pendingLookup as it was.
        if (resultCode == Activity.RESULT_OK) {
            CallableNumbersData pendingLookup;
            String phoneNumber;
            Uri contactUri;
            switch (requestCode) {
                case 0:
                    // Request 0 comes from the number chooser: "which" is the chosen index into
                    // the stored numbers, defaulting to 0.
                    int which = data.getIntExtra("which", 0);
                    pendingLookup = this.pendingLookup;
                    if (pendingLookup == null) {
                        return;
                    }
                    phoneNumber = pendingLookup.phoneNumbers.get(which);
                    startActivity(NewConversationActivity.createIntent(pendingLookup.uri, phoneNumber));
                    break;
                case 1:
                    // Request 1 is the OK of the no-number dialog: the record is opened for
                    // editing with a flag asking to add a number, and its result comes back as
                    // request 2.
                    pendingLookup = this.pendingLookup;
                    if (pendingLookup == null) {
                        return;
                    }
                    contactUri = pendingLookup.uri;
                    if (contactUri == null) {
                        return;
                    }
                    Intent intent = new Intent("android.intent.action.EDIT", contactUri)
                            .putExtra("extra_add_phone_number", true);
                    startActivityForResult(intent, 2);
                    break;
                case 2:
                    pendingLookup = this.pendingLookup;
                    if (pendingLookup == null) {
                        return;
                    }
                    contactUri = pendingLookup.uri;
                    if (contactUri == null) {
                        return;
                    }
                    // Cleared before reloading, so the new lookup, published through the view
                    // model and handled again by PhoneLookupHandler, starts from a fresh state.
                    this.pendingLookup = null;
                    ((NewConversationViewModel) this.viewModel$delegate.getValue()).loadPhoneNumbers(contactUri);
                    break;
            }
        }
    }
}
