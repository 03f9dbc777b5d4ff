/*
 * Renders one lead as a horizontal card. onViewCreated binds a LeadCardDataController to the
 * inflated card layout. restoreState then fills it from a LeadCardData: either a loading state, or
 * a name, subheader, clickable attribute list and header styled by lead status. onDestroyView
 * unbinds the views, clears the adapter cache and drops the controller, so a restoreState call
 * before the next view is created does nothing. Dependencies are injected in onAttach before the
 * base class runs.
 */
package com.selratia.base.ui.leads.smartlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.attributes3.ActionFragment;
import app.attributes3.AttributeListAdapter;
import app.attributes3.BaseAttributeVisitor;
import app.attributes3.SmartFilterConfigHolder;
import app.attributes3.StringValueFormatter;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import app.cards2.AttributeCardSpecProvider;

import com.selratia.base.R;
import com.selratia.base.permissions.PermissionCheck;

import androidx.core.content.ContextCompat;

import app.filters.AttributeConfigurationResolver;
import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;
import app.filters.NumericAttributeData;

import dagger.android.support.AndroidSupportInjection;

import smartlist.leads.LeadItemClickListener;

import mentions.MentionResolver;

import optional.Optional;

import app.reactive.DataSourceProvider;

public class HorizontalLeadCardFragment extends ActionFragment {
    /**
     * Decides the header style. Numeric attribute data yields its own value and no-enrollment data
     * yields false; restoreState picks UNQUALIFIED only when this returns true.
     */
    public static final BaseAttributeVisitor<Boolean> UNQUALIFIED_VISITOR = new BaseAttributeVisitor<Boolean>() {
        @Override
        public final Boolean visit(NumericAttributeData data) {
            return data.value;
        }

        @Override
        public final Boolean visit(NoEnrollmentAttributeData data) {
            return Boolean.FALSE;
        }
    };
    /**
     * None of these collaborators are assigned in this class. restoreState hands them to the
     * attribute list adapter and the item click listener it builds on each bind.
     */
    public DataSourceProvider contactResolver;
    public MentionResolver displayResolver;
    /**
     * Non-null only between onViewCreated and onDestroyView; restoreState checks it before
     * touching any view.
     */
    public LeadCardDataController dataController;
    public AttributeCardSpecProvider attributeFetcher;
    public SmartFilterConfigHolder itemActionHandler;
    public AttributeConfigurationResolver clickHandler;

    static {
        new BaseAttributeVisitor() {
            @Override
            public final Object visit(NumericAttributeData data) {
                return data.value;
            }
        };
    }

    /**
     * Pairs a header background drawable with title and subtitle text colours. UNQUALIFIED uses
     * white and inverse secondary text on its own background, while NORMAL uses black and the
     * standard secondary colour.
     */
    public enum HeaderStyle {
        UNQUALIFIED(R.drawable.card_header_background_unqualified, R.color.white, R.color.text_color_secondary_inverse),
        NORMAL(R.drawable.card_header_background_normal, R.color.black, R.color.text_color_secondary);
        
        private int mBackgroundDrawable;
        private int mSubtitleTextColor;
        private int mTitleTextColor;

        /**
         * The arguments run background, title colour, subtitle colour, matching the order used in
         * the constant declarations above.
         */
        HeaderStyle(int backgroundDrawable, int titleTextColor, int subtitleTextColor) {
            this.mBackgroundDrawable = backgroundDrawable;
            this.mTitleTextColor = titleTextColor;
            this.mSubtitleTextColor = subtitleTextColor;
        }

        public final int getBackgroundDrawable() {
            return this.mBackgroundDrawable;
        }

        public final int getSubtitleTextColor() {
            return this.mSubtitleTextColor;
        }

        public final int getTitleTextColor() {
            return this.mTitleTextColor;
        }
    }

    /**
     * Holds the card's bound views plus the adapter restoreState creates. As an inner class it
     * belongs to one fragment instance.
     */
    public class LeadCardDataController {
        public AttributeListAdapter adapter;
        @BindView(R.id.content)
        View mContent;
        @BindView(R.id.entity_icon)
        ImageView mEntityIcon;
        @BindView(R.id.header_background)
        View mHeaderView;
        @BindView(R.id.loading)
        View mLoadingIndicator;
        @BindView(R.id.entity_name)
        TextView mName;
        @BindView(R.id.others)
        ListView mOthers;
        @BindView(R.id.subheader)
        TextView mSubName;
        public final Unbinder unbinder;

        public LeadCardDataController(View mainContainer) {
            // Binding happens in the constructor, so creating a controller is what wires the
            // views. The returned unbinder is kept for onDestroyView.
            this.unbinder = ButterKnife.bind(this, mainContainer);
        }
    }

    @Override
    public final void restoreState(Parcelable dataItem) {
        // The parcelable passed in must be a LeadCardData; any other type fails this cast.
        final LeadCardData data = (LeadCardData) dataItem;
        LeadCardDataController controller = this.dataController;
        if (controller != null) {
            // Empty data shows the loading indicator, hides the content and returns before any
            // adapter or text is set.
            if (data.isEmpty()) {
                controller.mLoadingIndicator.setVisibility(View.VISIBLE);
                controller.mContent.setVisibility(View.GONE);
                return;
            }
            PermissionCheck permissionsPack = data.getPermissionsPack();
            // A fresh adapter replaces the previous one on every non-empty bind.
            controller.adapter = new AttributeListAdapter(HorizontalLeadCardFragment.this, permissionsPack, this.displayResolver, this.contactResolver, this.attributeFetcher, this.itemActionHandler);
            controller.mOthers.setAdapter(controller.adapter);
            controller.adapter.updateItems(data.getListAttributes(HorizontalLeadCardFragment.this.attributeFetcher).entrySet().asList(), data.getAdditionalFilteringData());
            controller.mOthers.setOnItemClickListener(new LeadItemClickListener(HorizontalLeadCardFragment.this, data.getHybridUri(), data.getPermissionsPack(), HorizontalLeadCardFragment.this.clickHandler, HorizontalLeadCardFragment.this.itemActionHandler));
            Optional<FilterAttribute.Visitable> total = data.getLeadStatus();
            // The header is UNQUALIFIED only when a status is present and the visitor returns
            // true. For example, a lead with no status attribute gets NORMAL.
            final HeaderStyle headerStyle = (total.isPresent() && total.get().accept(HorizontalLeadCardFragment.UNQUALIFIED_VISITOR).booleanValue()) ? HeaderStyle.UNQUALIFIED : HeaderStyle.NORMAL;
            Optional<FilterAttribute.Visitable> total2 = data.getDisplayName();
            // When there is no display name, the name view keeps whatever text and colour it
            // already had.
            if (total2.isPresent()) {
                controller.mName.setTextColor(ContextCompat.getColor(HorizontalLeadCardFragment.this.getActivity(), headerStyle.getTitleTextColor()));
                controller.mName.setText(total2.get().accept(new StringValueFormatter(HorizontalLeadCardFragment.this.getActivity())));
            }
            Optional<FilterAttribute.Visitable> total3 = data.getSubheader();
            String subheader;
            if (total3.isPresent()) {
                subheader = total3.get().accept(new StringValueFormatter(HorizontalLeadCardFragment.this.getActivity()));
            } else {
                subheader = null;
            }
            // Wrapping with fromNullable means either a missing subheader attribute or a null
            // formatted result hides the view below.
            Optional<String> subheaderText = Optional.fromNullable(subheader);
            if (subheaderText.isPresent()) {
                controller.mSubName.setText(subheaderText.get());
                controller.mSubName.setTextColor(ContextCompat.getColor(HorizontalLeadCardFragment.this.getActivity(), headerStyle.getSubtitleTextColor()));
                controller.mSubName.setVisibility(View.VISIBLE);
            } else {
                // Hidden while the lead has no subheader; a later bind that has one shows it
                // again.
                controller.mSubName.setVisibility(View.GONE);
            }
            // The click opens the lead using the action and URI carried by this data, which the
            // lambda captures.
            controller.mHeaderView.setOnClickListener(view -> startActivity(new Intent(data.getAction(), data.getUri())));
            controller.mHeaderView.setBackgroundResource(headerStyle.getBackgroundDrawable());
            controller.mEntityIcon.setImageResource(R.drawable.ic_material_leads_inverse);
            controller.mEntityIcon.setVisibility(View.VISIBLE);
            // The loading indicator is hidden and the content shown only after every view has been
            // filled.
            controller.mLoadingIndicator.setVisibility(View.GONE);
            controller.mContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Injection runs before super.onAttach so the fields are populated before the base class
        // attach logic.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.horizontal_entity_card, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Views are released before the adapter cache is cleared and the controller dropped. The
        // controller is non-null here only because onViewCreated created it.
        this.dataController.unbinder.unbind();
        AttributeListAdapter attributeListAdapter = this.dataController.adapter;
        if (attributeListAdapter != null) {
            attributeListAdapter.cache.clear();
        }
        this.dataController = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.dataController = new LeadCardDataController(view);
    }
}
