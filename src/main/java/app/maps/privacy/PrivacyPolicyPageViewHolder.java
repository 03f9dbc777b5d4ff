/*
 * RecyclerView holder for one privacy policy page. It keeps the context, view model and step
 * binding that page content is drawn from, with the binding's ConstraintLayout root as the item
 * view.
 */
package app.maps.privacy;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.engage.ui.EngageStepBinding;

import com.selratia.base.maps.consent.privacypolicy.viewpager.PrivacyPolicyViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyPageViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final PrivacyPolicyViewModel viewModel;
    public final EngageStepBinding binding;

    public PrivacyPolicyPageViewHolder(Context context, PrivacyPolicyViewModel viewModel, EngageStepBinding binding) {
        super((ConstraintLayout) binding.root);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.context = context;
        this.viewModel = viewModel;
        // The root is then set to MATCH_PARENT in both directions; pages hosted in a ViewPager2
        // must fill it, or ViewPager2 throws.
        this.binding = binding;
        ((ConstraintLayout) binding.root).setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
    }
}
