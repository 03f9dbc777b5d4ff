/*
 * Shows the collaborators of a record and a control that lets the current user become one. Both
 * are redrawn whenever a complete CollaborationData arrives on the shared bus while the fragment
 * is resumed. onViewCreated sets up the list adapter and hides the control. onDataLoaded then
 * decides whether the control is visible and rebuilds the rows: each Participation becomes a
 * ParticipantItem, and the items are filtered and sorted. ParticipantsAdapter binds each item to a
 * ParticipantViewHolder and uses the theme's secondary text colour for deactivated users.
 */
package app.participation;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.api.model.User;
import com.selratia.base.widget.AvatarView;
import com.selratia.base.widget.LinearListLayout;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import app.agenda.SortComparator;
import app.appointments.ui.ListItemHolder;
import app.ui.tasks.SelectionAdapter;
import com.squareup.otto.Subscribe;
import com.google.common.collect.Iterables;
import android.text.TextUtils;
import checks.Preconditions;
import app.list.items.ViewClickListener;
import agenda.ItemPredicate;
import brirotec.SharedInstances;

public class CollaboratorsFragment extends CollaboratorsHiltFragment {

    public AccessRequester presenter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collaborators_list, container, false);
    }

    public View becomeCollaboratorView;

    public ParticipantsAdapter adapter;

    /**
     * Relies on onViewCreated having set becomeCollaboratorView and adapter. That holds because
     * events arrive only after onResume registers the fragment, and onResume follows view
     * creation.
     */
    @Subscribe
    public void onDataLoaded(CollaborationData data) {
        becomeCollaboratorView.setOnClickListener(new ViewClickListener(14, this));
        // Example: current user 7, owner 3, no participation for user 7 and canUpdate true gives
        // VISIBLE. If user 7 is the owner or already participates, or canUpdate is false, the
        // control is GONE. The unboxing of canUpdate cannot meet null, since only ready data is
        // delivered.
        final boolean canBeAddedAsCollaborator = !Iterables.any(data.collaborators, new ParticipantPredicate(data, 1)) &&
                                                !Preconditions.isEqual(data.currentUser.id, data.ownerId) &&
                                                data.canUpdate;
        becomeCollaboratorView.setVisibility(canBeAddedAsCollaborator ? View.VISIBLE : View.GONE);
        // Mode 0 turns each Participation into a ParticipantItem. The ItemPredicate and
        // SortComparator, built with the same number, then filter and order those items.
        ImmutableList items = FluentIterable.from(data.collaborators)
                .transform(new ParticipantFunction(data, 0))
                .filter(new ItemPredicate(22))
                .toSortedList(new SortComparator(22));
        // Replaces the adapter's whole item list on each delivery.
        adapter.setItems(items);
    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedInstances.instance.unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedInstances.instance.register(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LinearListLayout list = (LinearListLayout) view.findViewById(android.R.id.list);
        // A new adapter is made for each created view and bound to the list found by
        // android.R.id.list.
        adapter = new ParticipantsAdapter(getActivity());
        list.setAdapter(adapter);
        becomeCollaboratorView = view.findViewById(R.id.become_collaborator);
        // Hidden until the first data arrives, because visibility depends on the loaded
        // permissions and owner.
        becomeCollaboratorView.setVisibility(View.GONE);
    }

    /**
     * Reads the theme's primary and secondary text colours once, at construction, and uses them on
     * every bind.
     */
    public static final class ParticipantsAdapter extends SelectionAdapter {

        public final LayoutInflater inflater;

        public final int primaryTextColor;

        public final int secondaryTextColor;

        public ParticipantsAdapter(FragmentActivity context) {
            super(context);
            this.inflater = LayoutInflater.from(context);
            // getColor falls back to 0 when the theme lacks the attribute. recycle releases the
            // TypedArray after the colour has been read.
            final TypedArray primaryAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
            final int primaryColor = primaryAttributes.getColor(0, 0);
            primaryAttributes.recycle();
            this.primaryTextColor = primaryColor;
            final TypedArray secondaryAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
            final int secondaryColor = secondaryAttributes.getColor(0, 0);
            secondaryAttributes.recycle();
            this.secondaryTextColor = secondaryColor;
        }

        @Override
        public final ListItemHolder createViewHolder(ViewGroup parent) {
            return new ParticipantViewHolder(inflater, parent);
        }

        @Override
        public final void bindViewHolder(ListItemHolder holder, Object item) {
            ParticipantViewHolder participantViewHolder = (ParticipantViewHolder) holder;
            ParticipantItem i = (ParticipantItem) item;
            participantViewHolder.primaryText.setText(i.user.name);
            User user = i.user;
            boolean isCurrentUser = user.currentUser;
            TextView statusIndicator = participantViewHolder.statusIndicator;
            // If a user is both the current user and deactivated, the current-user label takes
            // precedence. When neither applies, the indicator is hidden.
            if(isCurrentUser) {
                statusIndicator.setText(R.string.current_user_indicator);
                statusIndicator.setVisibility(View.VISIBLE);
            } else if(user.deactivated) {
                statusIndicator.setText(R.string.deactivated_user_indicator);
                statusIndicator.setVisibility(View.VISIBLE);
            } else {
                statusIndicator.setVisibility(View.GONE);
            }

            // The same colour choice applies to the name and the indicator, so a deactivated
            // user's whole row is muted.
            statusIndicator.setTextColor(user.deactivated ? secondaryTextColor : primaryTextColor);
            participantViewHolder.primaryText.setTextColor(user.deactivated ? secondaryTextColor : primaryTextColor);
            participantViewHolder.avatar.setNameAndImageUrl(user.name, i.imageUrl);
            TextView secondaryText = participantViewHolder.secondaryText;
            String subtitle = i.subtitle;
            secondaryText.setText(subtitle);
            // TextUtils.isEmpty treats null as empty, so a null subtitle also hides the second
            // line.
            secondaryText.setVisibility(!TextUtils.isEmpty(subtitle) ? View.VISIBLE : View.GONE);
        }

        @Override
        public final long getItemId(int index) {
            // Stable ids come from each participation's localId in the adapter's items.
            return ((ParticipantItem) items.get(index)).participation.localId;
        }
    }

    /**
     * Inflates item_participant without attaching it, removes its background and caches its four
     * child views for binding.
     */
    public static final class ParticipantViewHolder extends ListItemHolder {

        @Override
        public final View getItemView() {
            return root;
        }

        public final View root;
        public final TextView primaryText;
        public final TextView secondaryText;
        public final TextView statusIndicator;
        public final AvatarView avatar;

        public ParticipantViewHolder(LayoutInflater inflater, ViewGroup parent) {
            root = inflater.inflate(R.layout.item_participant, parent, false);
            root.setBackground(null);
            primaryText = (TextView) root.findViewById(R.id.primary_text);
            secondaryText = (TextView) root.findViewById(R.id.secondary_text);
            statusIndicator = (TextView) root.findViewById(R.id.user_status_indicator);
            avatar = (AvatarView) root.findViewById(R.id.avatar);
        }
    }
}
