/*
 * Displays one deal as a horizontal card. onAttach injects the fragment, onCreateView inflates the
 * card layout, and onViewCreated binds a DealCardDataController to the new view. restoreState then
 * fills that controller's views from a DealCardData: the header style from the stage category and
 * hot flag, the title and subtitle, an attribute list adapter and the click listeners.
 * onDestroyView unbinds the controller and drops it, after which restoreState does nothing until a
 * new view exists.
 */
package com.selratia.base.ui.deals.smartlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.attributes3.ActionFragment;
import app.attributes3.AttributeFilters;
import app.attributes3.AttributeListAdapter;
import app.attributes3.SmartFilterConfigHolder;
import app.attributes3.StringValueFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.cards2.AttributeCardSpecProvider;

import com.selratia.base.R;
import com.selratia.base.permissions.PermissionCheck;

import app.filters.AttributeConfigurationResolver;
import app.filters.FilterAttribute;
import app.filters.PipelineStageData;

import smartlist.leads.LeadItemClickListener;

import mentions.MentionResolver;

import optional.Optional;

import app.reactive.DataSourceProvider;

import dagger.android.support.AndroidSupportInjection;

public class HorizontalDealCardFragment extends ActionFragment {
    /**
     * Passed as the click handler to each LeadItemClickListener; this and the fields below must be
     * set before restoreState renders content.
     */
    public AttributeConfigurationResolver clickHandler;
    public AttributeCardSpecProvider attributeProvider;
    public SmartFilterConfigHolder cardActions;
    public MentionResolver attributeSource;
    public DataSourceProvider uriResolver;
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    public DealCardDataController dealCardController;

    /**
     * Holds the bound views and the attribute adapter for one inflated view; a new instance is
     * made for each view.
     */
    public class DealCardDataController {
        /**
         * Replaced on each non-empty restoreState, and its cache is cleared in onDestroyView.
         */
        public AttributeListAdapter othersAdapter;
        @BindView(R.id.header_background)
        View mHeaderView;
        @BindView(R.id.entity_icon)
        ImageView mEntityIcon;
        @BindView(R.id.loading)
        View mLoadingIndicator;
        @BindView(R.id.entity_name)
        TextView mName;
        @BindView(R.id.subheader)
        TextView mSubName;
        @BindView(R.id.others)
        ListView mOthers;
        @BindView(R.id.content)
        View mContent;
        public final Unbinder unbinder;
        // The enclosing fragment, also needed by the header click listener.
        final HorizontalDealCardFragment fragment = HorizontalDealCardFragment.this;

        public DealCardDataController(View view) {
            // Binding throws if the view lacks any of the ids above.
            this.unbinder = ButterKnife.bind(this, view);
        }

        /**
         * A deal counts as hot only when the hot attribute exists and propertyExtractor yields
         * true; a missing attribute gives false.
         */
        public static boolean isHotDeal(DealCardData dealCardData) {
            Optional<FilterAttribute.Visitable> isHot = dealCardData.isHot();
            if (!isHot.isPresent()) {
                return false;
            }
            return isHot.get().accept(AttributeFilters.propertyExtractor).booleanValue();
        }
    }

    /**
     * Maps each header state to a background drawable plus title and subtitle color resources,
     * passed in that order. Only ACTIVE_NOT_HOT uses a black title and the non-inverse secondary
     * color; the others use white over their own backgrounds.
     */
    public enum HeaderStyle {
        WON(R.drawable.deal_card_header_background_won, R.color.white, R.color.text_color_secondary_inverse),
        LOST(R.drawable.deal_card_header_background_lost, R.color.white, R.color.text_color_secondary_inverse),
        UNQUALIFIED(R.drawable.card_header_background_unqualified, R.color.white, R.color.text_color_secondary_inverse),
        ACTIVE_HOT(R.drawable.deal_card_header_background_hot, R.color.white, R.color.text_color_secondary_inverse),
        ACTIVE_NOT_HOT(R.drawable.card_header_background_normal, R.color.black, R.color.text_color_secondary);
        
        private final int mBackgroundDrawable;
        private final int mSubtitleTextColor;
        private final int mTitleTextColor;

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

    @Override
    public final void restoreState(Parcelable parcelable) {
        // The parcelable must be a DealCardData, otherwise the cast throws ClassCastException.
        DealCardData dealCardData = (DealCardData) parcelable;
        DealCardDataController dealCardDataController = this.dealCardController;
        // Data that arrives outside the view's lifetime is ignored.
        if (dealCardDataController == null) {
            return;
        }
        // Empty data keeps the card in its loading state instead of rendering blank content.
        if (dealCardData.isEmpty()) {
            dealCardDataController.mLoadingIndicator.setVisibility(View.VISIBLE);
            dealCardDataController.mContent.setVisibility(View.GONE);
            return;
        }
        Optional<PipelineStageData> stageAttributeData = dealCardData.getStageAttributeData();
        boolean isHotDeal = DealCardDataController.isHotDeal(dealCardData);
        HeaderStyle headerStyle;
        if (!stageAttributeData.isPresent()) {
            headerStyle = DealCardDataController.isHotDeal(dealCardData) ? HeaderStyle.ACTIVE_HOT : HeaderStyle.ACTIVE_NOT_HOT;
        } else {
            switch (stageAttributeData.get().category) {
                case WON:
                    headerStyle = HeaderStyle.WON;
                    break;
                case LOST:
                    headerStyle = HeaderStyle.LOST;
                    break;
                case UNQUALIFIED:
                    headerStyle = HeaderStyle.UNQUALIFIED;
                    break;
                default:
                    headerStyle = isHotDeal ? HeaderStyle.ACTIVE_HOT : HeaderStyle.ACTIVE_NOT_HOT;
                    break;
            }
        }
        Optional<FilterAttribute.Visitable> dealName = dealCardData.getDealName();
        if (dealName.isPresent()) {
            TextView textView = dealCardDataController.mName;
            FilterAttribute.Visitable nameValue = dealName.get();
            HorizontalDealCardFragment horizontalDealCardFragment = dealCardDataController.fragment;
            dealCardDataController.mName.setVisibility(View.VISIBLE);
            // The value is formatted to text against the activity; requireActivity throws if the
            // fragment is no longer attached.
            textView.setText(nameValue.accept(new StringValueFormatter(horizontalDealCardFragment.requireActivity())));
            dealCardDataController.mName.setTextColor(ContextCompat.getColor(horizontalDealCardFragment.requireActivity(), headerStyle.getTitleTextColor()));
        } else {
            dealCardDataController.mName.setVisibility(View.GONE);
        }
        Optional<FilterAttribute.Visitable> mainEntityName = dealCardData.getMainEntityName();
        if (mainEntityName.isPresent()) {
            dealCardDataController.mSubName.setVisibility(View.VISIBLE);
            TextView textView2 = dealCardDataController.mSubName;
            FilterAttribute.Visitable subNameValue = mainEntityName.get();
            HorizontalDealCardFragment horizontalDealCardFragment2 = dealCardDataController.fragment;
            textView2.setText(subNameValue.accept(new StringValueFormatter(horizontalDealCardFragment2.requireActivity())));
            dealCardDataController.mSubName.setTextColor(ContextCompat.getColor(horizontalDealCardFragment2.requireActivity(), headerStyle.getSubtitleTextColor()));
        } else {
            // Hidden rather than left empty when neither a company nor a contact is available.
            dealCardDataController.mSubName.setVisibility(View.GONE);
        }
        // The fire icon goes at the end position only for hot deals; 0 clears any drawable left
        // there by an earlier call.
        dealCardDataController.mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, DealCardDataController.isHotDeal(dealCardData) ? R.drawable.ic_material_fire_inverse_16dp : 0, 0);
        // A new listener on each call replaces the old one, so header clicks always open the
        // latest data.
        dealCardDataController.mHeaderView.setOnClickListener(new DealCardClickListener(dealCardDataController, dealCardData));
        dealCardDataController.mHeaderView.setBackgroundResource(headerStyle.getBackgroundDrawable());
        dealCardDataController.mEntityIcon.setImageResource(R.drawable.ic_material_deals_inverse);
        dealCardDataController.mEntityIcon.setVisibility(View.VISIBLE);
        PermissionCheck permissionsPack = dealCardData.getPermissionsPack();
        HorizontalDealCardFragment horizontalDealCardFragment3 = dealCardDataController.fragment;
        MentionResolver mentionResolver = horizontalDealCardFragment3.attributeSource;
        DataSourceProvider dataSourceProvider = horizontalDealCardFragment3.uriResolver;
        AttributeCardSpecProvider attributeCardSpecProvider = horizontalDealCardFragment3.attributeProvider;
        SmartFilterConfigHolder smartFilterConfigHolder = horizontalDealCardFragment3.cardActions;
        HorizontalDealCardFragment horizontalDealCardFragment4 = dealCardDataController.fragment;
        // Builds a fresh adapter each time, bound to the current permissions pack and resolvers;
        // the previous adapter is simply dropped.
        dealCardDataController.othersAdapter = new AttributeListAdapter(horizontalDealCardFragment4, permissionsPack, mentionResolver, dataSourceProvider, attributeCardSpecProvider, smartFilterConfigHolder);
        dealCardDataController.mOthers.setAdapter(dealCardDataController.othersAdapter);
        // The rows come from the attributes that the card spec provider lists, together with the
        // card's extra filtering data.
        dealCardDataController.othersAdapter.updateItems(dealCardData.getListAttributes(horizontalDealCardFragment3.attributeProvider).entrySet().asList(), dealCardData.getAdditionalFilteringData());
        // Row clicks go through LeadItemClickListener with the card's hybrid URI and permissions.
        dealCardDataController.mOthers.setOnItemClickListener(new LeadItemClickListener(dealCardDataController.fragment, dealCardData.getHybridUri(), dealCardData.getPermissionsPack(), dealCardDataController.fragment.clickHandler, dealCardDataController.fragment.cardActions));
        // The loading indicator is swapped for content only after every view has been filled.
        dealCardDataController.mLoadingIndicator.setVisibility(View.GONE);
        dealCardDataController.mContent.setVisibility(View.VISIBLE);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // Injection runs before super.onAttach so the fields are set before the rest of the
        // fragment lifecycle uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.horizontal_entity_card, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        DealCardDataController dealCardDataController = this.dealCardController;
        // This assumes onViewCreated ran. A second unbind throws, so the controller is nulled
        // afterwards and any later restoreState becomes a no-op.
        dealCardDataController.unbinder.unbind();
        AttributeListAdapter attributeListAdapter = dealCardDataController.othersAdapter;
        if (attributeListAdapter != null) {
            // Clears the adapter's cache so it keeps nothing from the destroyed view.
            attributeListAdapter.cache.clear();
        }
        this.dealCardController = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each new view gets its own controller and bindings, which onDestroyView later releases.
        this.dealCardController = new DealCardDataController(view);
    }
}
