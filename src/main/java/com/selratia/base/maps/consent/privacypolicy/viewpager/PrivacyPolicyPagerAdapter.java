/*
 * Feeds the pager one view holder per policy page. onCreateViewHolder inflates a page layout,
 * collects its four children into an EngageStepBinding and attaches a click handler to the enable
 * button. onBindViewHolder sets the image and the title, swaps the description's placeholder for a
 * link label covered by a PolicyLinkSpan, and hides the button when the page's showLink is false.
 * The fragment replaces pages wholesale on each state, and the shared view model reaches every
 * holder so that link spans can send actions to it.
 */
package com.selratia.base.maps.consent.privacypolicy.viewpager;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.engage.ui.EngageStepBinding;
import com.selratia.base.R;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import app.hilt2.ClickHandler;
import app.maps.privacy.MapsPrivacyPolicyLink;
import app.maps.privacy.PrivacyPolicyPage;
import app.maps.privacy.PrivacyPolicyPageViewHolder;
import androidx.viewbinding.ViewBindings;

public final class PrivacyPolicyPagerAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final LayoutInflater inflater;

    /**
     * Reassigned directly by the fragment's StateConsumer, which then calls notifyDataSetChanged;
     * getItemCount and onBindViewHolder read it.
     */
    public List<PrivacyPolicyPage> pages;

    public final PrivacyPolicyViewModel viewModel;

    public PrivacyPolicyPagerAdapter(Context context, LayoutInflater inflater, PrivacyPolicyViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.context = context;
        this.inflater = inflater;
        this.viewModel = viewModel;
        // Starts empty, so getItemCount returns 0 until the first state arrives.
        this.pages = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position makes each page its own view type, so RecyclerView never reuses
        // one page's holder at another position.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i10) {
        PrivacyPolicyPageViewHolder holder = (PrivacyPolicyPageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        PrivacyPolicyPage page = this.pages.get(i10);
        Intrinsics.checkNotNullParameter(page, "page");
        EngageStepBinding binding = holder.binding;
        ((ImageView) binding.details).setImageResource(page.imageId);
        ((TextView) binding.subtitle).setText(page.titleId);
        int descriptionRes = page.descriptionId;
        Context holderContext = holder.context;
        // The description is read through the holder's context, which the holder received from
        // this adapter's context.
        String description = holderContext.getString(descriptionRes);
        Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
        MapsPrivacyPolicyLink link = page.link;
        int visible = View.VISIBLE;
        // The link label replaces the "%1$s" placeholder and becomes the clickable part.
        int spanStart = kotlin.text.StringsKt.indexOf(description, "%1$s", 0, false);
        // spanStart comes from the original description; the text before the first placeholder is
        // unchanged by the replacement, so it is also where the label starts in text. Example:
        // description "See %1$s." with label "Terms" (5 chars) gives spanStart 4 and a span over
        // 4..9, exactly "Terms". The description must contain the placeholder, because indexOf
        // returns -1 otherwise and setSpan rejects a negative start.
        String linkLabel = holderContext.getString(link.textId);
        Intrinsics.checkNotNullExpressionValue(linkLabel, "getString(...)");
        int length = linkLabel.length();
        // replace swaps every occurrence, but only the first occurrence receives the span.
        String text = kotlin.text.StringsKt.replace(description, "%1$s", linkLabel, false);
        SpannableString spannable = new SpannableString(text);
        for (PolicyLinkSpan span : CollectionsKt.listOf(new PolicyLinkSpan(holder, link, holderContext))) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
            // edge.
            spannable.setSpan(span, spanStart, spanStart + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod lets taps in the TextView reach clickable spans in its text.
        MovementMethod movementMethod = LinkMovementMethod.getInstance();
        TextView content = binding.title;
        content.setMovementMethod(movementMethod);
        content.setText(spannable);
        ((Button) binding.secondary).setVisibility(!page.showLink ? View.GONE : visible);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i10) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with no parent, and the viewType i10 is ignored, so every page uses the same
        // layout even though each has a distinct view type.
        View inflate = this.inflater.inflate(R.layout.maps_privacy_policy_page, null, false);
        // i11 tracks the ID being looked up, so the exception at the end names the first missing
        // child.
        int i11 = R.id.content;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i11);
        if (textView != null) {
            i11 = R.id.enable_button;
            Button button = (Button) ViewBindings.findChildViewById(inflate, i11);
            if (button != null) {
                i11 = R.id.logo;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i11);
                if (imageView != null) {
                    i11 = R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i11);
                    if (textView2 != null) {
                        EngageStepBinding engageStepBinding = new EngageStepBinding((ConstraintLayout) inflate, textView, button, imageView, textView2);
                        // The button's click handler captures this adapter; the holder gets the
                        // adapter's context and view model.
                        button.setOnClickListener(new ClickHandler(24, this));
                        return new PrivacyPolicyPageViewHolder(this.context, this.viewModel, engageStepBinding);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i11)));
    }
}
