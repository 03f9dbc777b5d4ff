/*
 * Zero-argument Kotlin lambda that moves from the main settings destination to the products
 * settings screen, holding the fragment whose navigation controller it uses.
 */
package app.settings.state;

import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Lambda;
import app.error.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.settings.SettingsFragment;

public final class ProductsNavigationAction extends Lambda implements Function0 {
    public final SettingsFragment fragment;

    public ProductsNavigationAction(SettingsFragment settingsFragment) {
        // Arity 0 declares to the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.fragment = settingsFragment;
    }

    @Override // Function0
    public final Object invoke() {
        // Converts a VIEW intent on the product templates content URI into a fragment arguments
        // Bundle, which the navigate call then hands to the destination.
        Bundle bundle = BaseActivity.intentToFragmentArguments(new Intent("android.intent.action.VIEW", ProviderContract.ProductTemplatesUri.CONTENT_URI));
        AppUtils.findNavController(this.fragment).navigate(R.id.action_settings_main_to_settings_products, bundle);
        return Unit.INSTANCE;
    }
}
