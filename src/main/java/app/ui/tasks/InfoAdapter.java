/*
 * Builds detail screens for a ListView from a flat list of typed rows. Each InfoItem subclass
 * inflates its own layout, stores a holder of its child views in the view's tag, and later fills
 * that holder from its fields. InfoAdapter only looks up the item for a position and hands
 * creation and binding to it. The item's view type keeps recycled views matched to the layout that
 * item expects. A row is clickable only when its item offers a click listener or an intent and the
 * filter predicate accepts it.
 */
package app.ui.tasks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.cards.DispatchingClickListener;
import androidx.core.content.ContextCompat;
import app.enums.ActorType;
import app.helpers.ArrayUtils;
import app.hilt2.ClickHandler;
import app.hilt2.TaskDetailFragment;
import com.selratia.base.R;
import com.selratia.base.util.FlowLayout;
import com.selratia.base.util.ThrottledClickListener;
import com.selratia.base.widget.AvatarView;
import com.google.common.base.Predicate;
import filtering.header.ClickDispatcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class InfoAdapter extends BaseAdapter {
    /**
     * filter, items and inflater are not set by any constructor here and must be assigned before
     * the list asks for rows; a null items makes getCount throw.
     */
    public Predicate<InfoItem> filter;
    public ArrayList<InfoItem> items;
    public LayoutInflater inflater;

    @Override
    public final boolean areAllItemsEnabled() {
        // Returning false makes the list call isEnabled for each row, so rows without a listener
        // or intent are not selectable.
        return false;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(final int posotion) {
        return this.items.get(posotion);
    }

    @Override
    public final long getItemId(final int posotion) {
        // Ids are just positions, so they shift when items are inserted or removed.
        return posotion;
    }

    @Override
    public final int getItemViewType(final int posotion) {
        // The value must lie in 0 to 8 because getViewTypeCount returns 9; the item types defined
        // here use 0 to 6.
        return this.items.get(posotion).getViewType();
    }

    @Override
    public final View getView(final int posotion, final View convertView, final ViewGroup parent) {
        final InfoItem infoItem = this.items.get(posotion);
        // A convertView is only reused for the same view type, so its tag holds a holder of the
        // kind this item's createView makes, and bindView then refills it.
        final View view = (convertView == null) ? infoItem.createView(this.inflater, parent) : convertView;
        infoItem.bindView(view);
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        // Fixed at 9 to cover every type the InfoItem subclasses return; a type of 9 or more would
        // be out of range for the list's view recycling.
        return 9;
    }

    @Override
    public final boolean isEnabled(final int posotion) {
        final InfoItem infoItem = this.items.get(posotion);
        // For example, a LabelItem has no click listener and no intent, so it is disabled whatever
        // the filter says. An EntityItem with an intent is enabled only if filter.apply also
        // returns true.
        return (infoItem.getClickListener() != null || infoItem.getIntent() != null) && this.filter.apply(infoItem);
    }

    /**
     * A header above a FlowLayout holding one TextView per string in chips. The click listener
     * passed in is the row's listener, which makes the row enabled.
     */
    public static final class ChipsItem extends InfoItem
    {
        public final DispatchingClickListener chipClickListener;
        public final String header;
        public final ArrayList<String> chips;
        public final LayoutInflater inflater;

        public ChipsItem(final String header, final ArrayList<String> chips, final LayoutInflater inflater, final DispatchingClickListener chipClickListener) {
            this.header = header;
            this.chips = chips;
            this.inflater = inflater;
            this.chipClickListener = chipClickListener;
        }

        @Override
        public final void bindView(final View view) {
            // The cast relies on createView having set a ChipsViewHolder as this view's tag.
            final ChipsViewHolder chipsViewHolder = (ChipsViewHolder)view.getTag();
            chipsViewHolder.headerView.setText(this.header);
            // Clearing first matters because a recycled row still holds the previous item's chips;
            // without it, chips would pile up on each bind.
            chipsViewHolder.container.removeAllViews();
            final Iterator<String> iterator = this.chips.iterator();
            while (iterator.hasNext()) {
                final TextView textView = (TextView)this.inflater.inflate(R.layout.chips_item_layout, chipsViewHolder.container, false);
                textView.setText((CharSequence)iterator.next());
                chipsViewHolder.container.addView(textView);
            }
        }

        @Override
        public final View.OnClickListener getClickListener() {
            return (View.OnClickListener)this.chipClickListener;
        }

        @Override
        public final Intent getIntent() {
            return null;
        }

        @Override
        public final int getViewType() {
            return 6;
        }

        @Override
        public final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
            final View inflate = layoutInflater.inflate(R.layout.info_chips, viewGroup, false);
            final ChipsViewHolder chipsViewHolder = new ChipsViewHolder();
            chipsViewHolder.container = (FlowLayout)inflate.findViewById(R.id.container_tags);
            chipsViewHolder.headerView = (TextView)inflate.findViewById(R.id.header);
            inflate.setTag((Object)chipsViewHolder);
            return inflate;
        }

        public final class ChipsViewHolder
        {
            public FlowLayout container;
            public TextView headerView;
        }
    }

    /**
     * A plain separator with nothing to bind; having no listener or intent keeps it disabled.
     */
    public static final class DividerItem extends InfoItem
    {
        @Override
        public final void bindView(final View view) {
        }

        @Override
        public final Intent getIntent() {
            return null;
        }

        @Override
        public final int getViewType() {
            return 1;
        }

        @Override
        public final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
            return layoutInflater.inflate(R.layout.info_divider, viewGroup, false);
        }

    }
    /**
     * A general row with a title, optional subtitle, caption, icon and extra action button, each
     * hidden in bindView when its data is missing.
     */
    public static final class EntityItem extends InfoItem
    {
        public boolean captionVisible;
        public final TaskDetailFragment.DueDateAction dueDateAction;
        public final Integer iconRes;
        public final Intent intent;
        public final String caption;
        public String subtitle;
        public final String actionLabel;
        public final ClickDispatcher actionListener;
        public final String title;
        public final View.OnClickListener clickListener;

        @Deprecated
        public EntityItem(final String s, final Intent intent, final Integer n, final String s2) {
            this(s, null, intent, n, s2, null, null, null, null);
        }

        public EntityItem(final String title, final String subtitle, final Intent intent, final Integer iconRes, final String caption, final View.OnClickListener clickListener, final TaskDetailFragment.DueDateAction dueDateAction, final String actionLabel, final ClickDispatcher actionListener) {
            this.title = title;
            this.subtitle = subtitle;
            this.caption = caption;
            this.intent = intent;
            this.iconRes = iconRes;
            this.clickListener = clickListener;
            this.dueDateAction = dueDateAction;
            this.captionVisible = true;
            this.actionLabel = actionLabel;
            this.actionListener = actionListener;
        }

        @Override
        public final void bindView(final View view) {
            final EntityViewHolder entityViewHolder = (EntityViewHolder)view.getTag();
            entityViewHolder.titleView.setText((CharSequence)this.title);
            final TaskDetailFragment.DueDateAction dueDateAction = this.dueDateAction;
            if (dueDateAction != null) {
                final TextView titleView = entityViewHolder.titleView;
                // The title turns the warning colour only when the action isn't done and the
                // current time is later than dueDate, read as epoch milliseconds. For example, a
                // dueDate one hour in the past with done false turns it; with done true it does
                // not.
                if (!dueDateAction.done && new Date().after(new Date(dueDateAction.dueDate))) {
                    titleView.setTextColor(ContextCompat.getColor(dueDateAction.fragment.requireActivity(), R.color.warning_color));
                }
            }
            entityViewHolder.captionView.setText((CharSequence)this.caption);
            entityViewHolder.subtitleView.setText((CharSequence)this.subtitle);
            final boolean empty = TextUtils.isEmpty(this.subtitle);
            final TextView subtitleView = entityViewHolder.subtitleView;
            // 8 and 0 are View.GONE and View.VISIBLE: an empty or null subtitle removes the line
            // instead of leaving a blank gap.
            final int visibility = empty ? 8 : 0;
            subtitleView.setVisibility(visibility);
            final TextView captionView = entityViewHolder.captionView;
            // The caption needs both captionVisible, which the constructor sets true, and a
            // non-null caption; an empty-string caption is still shown.
            final int visibility2 = (this.captionVisible && this.caption != null) ? 0 : 8;
            captionView.setVisibility(visibility2);
            // The button appears only when both label and listener are present; if either is
            // missing it is hidden, so a recycled row does not show a stale button.
            if (this.actionLabel != null && this.actionListener != null) {
                entityViewHolder.actionButton.setVisibility(View.VISIBLE);
                entityViewHolder.actionButton.setText(this.actionLabel);
                entityViewHolder.actionButton.setOnClickListener(actionListener);
            }
            else {
                entityViewHolder.actionButton.setVisibility(View.GONE);
            }
            // A null iconRes hides the icon rather than leaving the previous row's image visible.
            if (this.iconRes != null) {
                entityViewHolder.iconView.setImageResource(this.iconRes);
                entityViewHolder.iconView.setVisibility(View.VISIBLE);
            }
            else {
                entityViewHolder.iconView.setVisibility(View.GONE);
            }
        }

        @Override
        public final View.OnClickListener getClickListener() {
            return this.clickListener;
        }

        @Override
        public final Intent getIntent() {
            return this.intent;
        }

        @Override
        public final int getViewType() {
            return 5;
        }

        @Override
        public final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
            final View inflate = layoutInflater.inflate(R.layout.info_entity, viewGroup, false);
            final EntityViewHolder entityViewHolder = new EntityViewHolder();
            entityViewHolder.titleView = (TextView)inflate.findViewById(R.id.title_text);
            entityViewHolder.subtitleView = (TextView)inflate.findViewById(R.id.subtitle_text);
            entityViewHolder.captionView = (TextView)inflate.findViewById(R.id.caption_text);
            entityViewHolder.iconView = (ImageView)inflate.findViewById(R.id.label_icon);
            entityViewHolder.actionButton = (Button)inflate.findViewById(R.id.additional_action_button);
            inflate.setTag((Object)entityViewHolder);
            return inflate;
        }

        public final class EntityViewHolder
        {
            public Button actionButton;
            public TextView captionView;
            public ImageView iconView;
            public TextView subtitleView;
            public TextView titleView;
        }
    }

    /**
     * Text row with an optional action button; detailed picks the info_details_label layout
     * instead of info_label.
     */
    public static final class LabelItem extends InfoItem
    {
        public final String actionText;
        public final ThrottledClickListener actionListener;
        public final boolean detailed;
        public final CharSequence text;

        public LabelItem(final String s) {
            // Single-text form: not detailed and no action, so the button is hidden.
            this(s, false, null, null);
        }

        public LabelItem(final CharSequence text, final boolean detailed, final String actionText, final ThrottledClickListener actionListener) {
            this.text = text;
            this.detailed = detailed;
            this.actionText = actionText;
            this.actionListener = actionListener;
        }

        @Override
        public final void bindView(final View view) {
            final LabelViewHolder labelViewHolder = (LabelViewHolder)view.getTag();
            labelViewHolder.primaryText.setText(this.text);
            // The null check allows a layout with no R.id.button view; both layouts share view
            // type 2, so a recycled view may come from either one.
            if (labelViewHolder.button != null) {
                labelViewHolder.button.setText((CharSequence)this.actionText);
                labelViewHolder.button.setOnClickListener((View.OnClickListener)this.actionListener);
                // A null actionText hides the button even if a listener was given.
                labelViewHolder.button.setVisibility(this.actionText == null ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public final Intent getIntent() {
            return null;
        }

        @Override
        public final int getViewType() {
            return 2;
        }

        @Override
        public final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
            final View inflate = layoutInflater.inflate(this.detailed ? R.layout.info_details_label : R.layout.info_label, viewGroup, false);
            final LabelViewHolder labelViewHolder = new LabelViewHolder();
            labelViewHolder.primaryText = (TextView)inflate.findViewById(R.id.primary_text);
            labelViewHolder.button = (TextView)inflate.findViewById(R.id.button);
            inflate.setTag((Object)labelViewHolder);
            return inflate;
        }

        public final class LabelViewHolder
        {
            public TextView button;
            public TextView primaryText;
        }
    }

    /**
     * Shows the owner's name, avatar and a label. Its three fields are not set by any constructor,
     * so they are assigned directly after creation.
     */
    public static final class OwnerItem extends InfoItem
    {
        public String ownerEmail;
        public String ownerName;
        public ActorType ownerType;

        @Override
        public final void bindView(final View view) {
            final OwnerViewHolder ownerViewHolder = (OwnerViewHolder)view.getTag();
            ownerViewHolder.nameView.setText(this.ownerName);
            ownerViewHolder.avatar.setNameAndImageUrl(this.ownerName, this.ownerEmail);
            // INTEGRATION owners get the distribution-owner label; every other type, null
            // included, gets the plain owner header.
            ownerViewHolder.labelView.setText(this.ownerType == ActorType.INTEGRATION ? R.string.label_distribution_owner : R.string.info_header_owner);
        }

        @Override
        public final Intent getIntent() {
            return null;
        }

        @Override
        public final int getViewType() {
            return 4;
        }

        @Override
        public final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
            final View inflate = layoutInflater.inflate(R.layout.info_owner, viewGroup, false);
            final OwnerViewHolder ownerViewHolder = new OwnerViewHolder();
            ownerViewHolder.nameView = (TextView)inflate.findViewById(R.id.owner_name);
            ownerViewHolder.avatar = (AvatarView)inflate.findViewById(R.id.avatar);
            ownerViewHolder.labelView = (TextView)inflate.findViewById(R.id.label_owner);
            inflate.setTag((Object)ownerViewHolder);
            return inflate;
        }

        public final class OwnerViewHolder
        {
            public AvatarView avatar;
            public TextView labelView;
            public TextView nameView;
        }
    }

    /**
     * Caption row that starts a section. shifted is fixed to false by the instance initializer, so
     * createView inflates info_header.
     */
    public static final class SectionHeaderItem extends InfoItem
    {
        public final String caption;

        public SectionHeaderItem(final String caption) {
            this.caption = caption;
        }

        @Override
        public final void bindView(final View view) {
            ((SectionHeaderViewHolder)view.getTag()).captionView.setText((CharSequence)this.caption);
        }

        @Override
        public final Intent getIntent() {
            return null;
        }

        @Override
        public final int getViewType() {
            return 0;
        }

        @Override
        public final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
            final View inflate = layoutInflater.inflate(this.shifted ? R.layout.info_shifted_header : R.layout.info_header, viewGroup, false);
            final SectionHeaderViewHolder sectionHeaderViewHolder = new SectionHeaderViewHolder();
            sectionHeaderViewHolder.captionView = (TextView)inflate.findViewById(R.id.header_caption);
            inflate.setTag((Object)sectionHeaderViewHolder);
            return inflate;
        }

        public final Boolean shifted;

        {
            this.shifted = false;
        }

        public final class SectionHeaderViewHolder
        {
            public TextView captionView;
        }
    }

    /**
     * Row with a spinner over a caller's adapter. The chosen id is kept in selectedId, so a rebind
     * restores it and only real changes reach the listener.
     */
    public static final class SpinnerItem extends InfoItem
    {
        public final BaseAdapter adapter;
        public final String label;
        public final Integer iconRes;
        public final SelectionListener listener;
        public Long selectedId;

        public SpinnerItem(final BaseAdapter adapter, final Long selectedId, final SelectionListener listener, final String label) {
            // The icon is always the status-change drawable; no constructor argument changes it.
            this.iconRes = R.drawable.ic_material_status_change;
            this.adapter = adapter;
            this.listener = listener;
            this.selectedId = selectedId;
            this.label = label;
        }

        @Override
        public final void bindView(final View view) {
            final SpinnerViewHolder spinnerViewHolder = (SpinnerViewHolder)view.getTag();
            // Removing the listener before swapping adapter and selection keeps a recycled spinner
            // from reporting to the listener of the item it showed before.
            spinnerViewHolder.spinner.setOnItemSelectedListener(null);
            spinnerViewHolder.spinner.setAdapter(this.adapter);
            // A null selectedId selects position -1, meaning no row; otherwise the adapter
            // position holding that id is selected.
            spinnerViewHolder.spinner.setSelection(this.selectedId != null ? ArrayUtils.findPositionById(this.adapter, this.selectedId) : -1);
            spinnerViewHolder.icon.setImageResource(this.iconRes);
            spinnerViewHolder.caption.setText((CharSequence)this.label);
            view.setOnClickListener((View.OnClickListener)new ClickHandler(23, spinnerViewHolder));
            // The listener is added after the selection is set; the equality checks below drop any
            // callback that arrives for that programmatic selection.
            spinnerViewHolder.spinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)new AdapterView.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
                    final Long selectedId;
                    // Long.MIN_VALUE is AdapterView.INVALID_ROW_ID and is treated as no selection.
                    if (n2 == -9223372036854775808L) {
                        selectedId = null;
                    }
                    else {
                        selectedId = n2;
                    }
                    final SpinnerItem spinnerItem = SpinnerItem.this;
                    // Returns when old and new ids are equal, both null included. For example,
                    // selectedId 5 and a pick of id 7 call onSelected(5, 7) and then store 7,
                    // while picking 7 again does nothing.
                    if (spinnerItem.selectedId == null) {
                        if (selectedId == null) {
                            return;
                        }
                    }
                    else if (spinnerItem.selectedId.equals((Object)selectedId)) {
                        return;
                    }
                    spinnerItem.listener.onSelected(spinnerItem.selectedId, selectedId);
                    spinnerItem.selectedId = selectedId;
                }

                @Override
                public final void onNothingSelected(final AdapterView<?> adapterView) {
                }
            });
        }

        @Override
        public final Intent getIntent() {
            return null;
        }

        @Override
        public final int getViewType() {
            return 3;
        }

        @Override
        public final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
            final View inflate = layoutInflater.inflate(R.layout.info_spinner, viewGroup, false);
            final SpinnerViewHolder spinnerViewHolder = new SpinnerViewHolder();
            spinnerViewHolder.spinner = (Spinner)inflate.findViewById(R.id.info_spinner);
            spinnerViewHolder.caption = (TextView)inflate.findViewById(R.id.caption_text);
            spinnerViewHolder.icon = (ImageView)inflate.findViewById(R.id.label_icon);
            inflate.setTag((Object)spinnerViewHolder);
            return inflate;
        }

        public final class SpinnerViewHolder
        {
            public TextView caption;
            public ImageView icon;
            public Spinner spinner;
        }
    }

    /**
     * Contract for a row: createView inflates a layout and tags it with a holder, and bindView
     * fills that holder. getViewType must stay the same for a given layout. getClickListener and
     * getIntent decide whether the row can be enabled.
     */
    public abstract static class InfoItem
    {
        public abstract void bindView(final View p0);

        public abstract View createView(final LayoutInflater p0, final ViewGroup p1);

        public View.OnClickListener getClickListener() {
            return null;
        }

        public abstract Intent getIntent();

        public abstract int getViewType();

        /**
         * True only for an intent whose data URI has the tel scheme, compared ignoring case; a
         * missing intent or missing data gives false.
         */
        public final boolean isTelephone() {
            return this.getIntent() != null && this.getIntent().getData() != null && "tel".equalsIgnoreCase(this.getIntent().getData().getScheme());
        }

        /**
         * Same check as isTelephone, for mailto URIs.
         */
        public final boolean isMailto() {
            return this.getIntent() != null && this.getIntent().getData() != null && "mailto".equalsIgnoreCase(this.getIntent().getData().getScheme());
        }
    }

    /**
     * Receives the previous and new selected ids; either may be null, meaning nothing was
     * selected.
     */
    public interface SelectionListener
    {
        void onSelected(final Long p0, final Long p1);
    }
}
