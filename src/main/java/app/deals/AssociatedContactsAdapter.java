/*
 * Shows a deal's contacts in a RecyclerView as up to four kinds of rows: a primary-contact header
 * and row, then an associated-contacts header followed by one row per associated contact. The
 * adapter keeps the data in two fields. ViewHolderFactory, an inner class, reads those same fields
 * to turn a position into a view type and to build the matching holder. Each holder then looks its
 * contact up again from the position in bind, so getItemCount, getItemViewType and the holders'
 * index arithmetic must all agree on the same row layout.
 */
package app.deals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import agenda.map.AppointmentActionListener;
import com.selratia.base.R;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.ui.deals.AssociatedContact;
import com.google.common.collect.ImmutableList;

public final class AssociatedContactsAdapter extends RecyclerView.Adapter<AssociatedContactsAdapter.HeaderHolder> {
    public final AssociatedContactsFragment callbacks;
    public final FragmentActivity activity;
    public final ViewHolderFactory viewHolderFactory = new ViewHolderFactory();
    /**
     * Starts empty rather than null, so getItemCount and the holders can call size and get before
     * any data is set.
     */
    public ImmutableList<AssociatedContact> associatedContacts = ImmutableList.of();
    /**
     * Null means there are no primary rows at all; getItemViewType and
     * AssociatedContactHolder.getContact both shift positions by two when it is null.
     */
    public AssociatedContact primaryContact;

    public AssociatedContactsAdapter(FragmentActivity activity, AssociatedContactsFragment callbacks) {
        this.callbacks = callbacks;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Counts the associated header only when there is at least one associated contact, plus
        // two rows for a primary contact. Example: a primary and three associated contacts give 1
        // + 2 + 3 = 6 rows; no primary and no associated contacts give 0.
        return (associatedContacts.size() > 0 ? 1 : 0) + (primaryContact != null ? 2 : 0) + associatedContacts.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewHolderFactory.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolderFactory.createViewHolder(viewType, activity, parent, callbacks);
    }

    public final class ViewHolderFactory {

        // 0: primary contact header, 1: primary contact, 2: associated contacts header, 3+: associated contacts
        public int getItemViewType(int position) {
            // Without a primary contact the list starts at the associated header, so the position
            // is shifted by two: position 0 becomes type 2 and later positions become type 3.
            // Example with a primary and two associated contacts: positions 0 to 4 give types 0,
            // 1, 2, 3, 3.
            if (primaryContact == null) position += 2;
            if (position == 0) {
                return 0;
            } else if (position == 1) {
                return 1;
            } else if (position == 2) {
                return 2;
            } else {
                return 3;
            }
        }

        /**
         * Creates the holder for the given view type.
         * @param itemType - view type returned by getItemViewType
         * @param activity - Activity used for inflating
         * @param parent - ViewGroup parent for inflater
         * @param callbacks AssociatedContactsFragment instance
         * @return HeaderHolder instance
         */
        public HeaderHolder createViewHolder(int itemType, FragmentActivity activity, ViewGroup parent, AssociatedContactsFragment callbacks) {
            switch (itemType) {
                // Both header types inflate the same info_header layout; only their bind sets a
                // different caption.
                case 0:
                    return new PrimaryContactHeaderHolder(LayoutInflater.from(activity).inflate(R.layout.info_header, parent, false));
                case 1:
                    return new PrimaryContactHolder(activity, parent, callbacks);
                case 2:
                    return new AssociatedHeaderHolder(LayoutInflater.from(activity).inflate(R.layout.info_header, parent, false));
                case 3:
                    return new AssociatedContactHolder(activity, parent, callbacks);
                // Only the four types that getItemViewType returns are expected, so any other
                // value fails at once.
                default:
                    throw new UnsupportedOperationException("Unknown ItemType requested: " + itemType);
            }
        }

        /**
         * Shared layout and binding for a contact row; subclasses only decide which contact a
         * position refers to.
         */
        public abstract class ContactHolder extends HeaderHolder {

            public final AssociatedContactsFragment callbacks;
            public final FragmentActivity activity;

            public ContactHolder(FragmentActivity activity, ViewGroup parent, AssociatedContactsFragment callbacks) {
                super(LayoutInflater.from(activity).inflate(R.layout.item_associated_contact, parent, false));
                this.activity = activity;
                this.callbacks = callbacks;
            }

            @Override
            public void bind(int position) {
                ((ImageView)itemView.findViewById(R.id.icon)).setImageResource(getContact(position).isCompany ?
                        R.drawable.ic_material_building_inverse :
                        R.drawable.ic_material_contacts_inverse);
                ((TextView)itemView.findViewById(R.id.primary_text)).setText(getContact(position).name);

                final AssociatedContact contact = getContact(position);
                final String subtitle;

                final Integer employeesCount = contact.employeesCount;
                // Companies with a known employee count show a pluralised count; everyone else,
                // including companies without a count, falls back to the title, which may be null.
                if (contact.isCompany && employeesCount != null) {
                    subtitle = activity.getResources().getQuantityString(
                            R.plurals.employees_count, employeesCount, employeesCount);
                } else {
                    subtitle = contact.title;
                }

                final TextView contactSubtitle = (TextView)itemView.findViewById(R.id.contact_subtitle);
                contactSubtitle.setText(subtitle);
                // Hides the subtitle when it is null or empty, so the row does not keep a blank
                // line.
                contactSubtitle.setVisibility(com.google.common.base.Strings.isNullOrEmpty(subtitle) ? View.GONE : View.VISIBLE);

                // Holders are reused for different positions, so the click listener is rebuilt on
                // every bind to carry the current position.
                itemView.setOnClickListener(new AppointmentActionListener(position, 4, this));
            }

            public abstract AssociatedContact getContact(int position);
        }

        public final class PrimaryContactHeaderHolder extends HeaderHolder {

            public PrimaryContactHeaderHolder(View view) {
                super(view);
            }

            @Override
            public void bind(int position) {
                ((TextView)itemView.findViewById(R.id.header_caption)).setText(R.string.header_primary_contact);
            }
        }

        public final class PrimaryContactHolder extends ContactHolder {

            public PrimaryContactHolder(FragmentActivity activity, ViewGroup parent, AssociatedContactsFragment callbacks) {
                super(activity, parent, callbacks);
            }

            @Override
            public AssociatedContact getContact(int position) {
                // Ignores the position, since there is at most one primary row.
                return primaryContact;
            }
        }

        public final class AssociatedHeaderHolder extends HeaderHolder {

            public AssociatedHeaderHolder(View view) {
                super(view);
            }

            @Override
            public void bind(int position) {
                ((TextView)itemView.findViewById(R.id.header_caption)).setText(R.string.header_associated_contacts);
            }
        }

        public final class AssociatedContactHolder extends ContactHolder {

            public AssociatedContactHolder(FragmentActivity activity, ViewGroup parent, AssociatedContactsFragment callbacks) {
                super(activity, parent, callbacks);
            }

            @Override
            public AssociatedContact getContact(int position) {
                // Associated contacts start after the leading rows (three with a primary contact,
                // otherwise one), so the first associated row maps to list index 0.
                return associatedContacts.get(position - (primaryContact != null ? 3 : 1));
            }

            @Override
            public void bind(int position) {
                // Binds the shared icon, name, subtitle and row click first, then adds the remove
                // button.
                super.bind(position);

                View button = itemView.findViewById(R.id.action_remove_association);
                button.setOnClickListener(new AppointmentActionListener(position, 3, this));

                long id = getContact(position).localId;
                AssociatedContactsFragment callbacks = this.callbacks;
                // The remove button shows only when editing is allowed, a permissions cursor is
                // present, and that cursor grants READ for this contact's local id; it is hidden
                // when any check fails, including when there is no cursor.
                int visibility = callbacks.canEdit && callbacks.permissionsCursor.isPresent()
                        && PermissionsCursor.checkById(callbacks.permissionsCursor.get(), id, PermissionAction.READ)
                        ? View.VISIBLE : View.GONE;

                button.setVisibility(visibility);
            }
        }
    }

    /**
     * Common base for every row holder, headers and contacts alike, so the adapter can call
     * bind(position) without knowing the row type.
     */
    public abstract class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }

        /**
         * Binds the item at the given adapter position to this holder's views.
         * <p>
         * @param position The adapter position.
         */
        public abstract void bind(int position);
    }
}
