/*
 * When the conversation entity loader finishes, this fragment sets up the support action bar in
 * one of two ways. If the entity is known, or no action types pass the filter, it shows a plain
 * title and subtitle from the entity's display name. Otherwise it shows a spinner. The spinner's
 * collapsed view always shows the entity number, and its dropdown lists the filtered actions below
 * a blank header at position 0. EntitySpinnerListener maps a pick back through the same action
 * list to handleNumberAction.
 */
package com.selratia.base.ui.texting;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ThemedSpinnerAdapter;

import com.selratia.base.R;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;

import agenda.ItemPredicate;

import conversation.EntityActionType;

import androidx.loader.content.Loader;

import optional.Optional;

public class ActionBarEntityFragment extends AbstractConversationEntityActionsFragment {

    public static final int version = 0;

    @Override
    public void onLoadFinished(Loader<Optional<ConversationEntity>> loader, Optional<ConversationEntity> data) {
        // Super runs first; the branch below reads the inherited conversationEntity only after
        // that call returns.
        super.onLoadFinished(loader, data);
        if (conversationEntity.isPresent()) {
            ConversationEntity entity = conversationEntity.get();
            // Keeps EntityActionType.values() in declaration order, minus those rejected by the
            // predicate. The adapter and listener both get this order, so spinner position n
            // always means actions.get(n - 1).
            ImmutableList<EntityActionType> actions =
                    FluentIterable.from(EntityActionType.values()).filter(new ItemPredicate(14)).toList();
            // With no actions the spinner would hold only its blank header, so the title layout is
            // used instead.
            if (entity.isKnown() || actions.isEmpty()) {
                actionBar().setDisplayShowTitleEnabled(true);
                // Turning the custom view off stops a spinner set by an earlier load from showing
                // next to the title.
                actionBar().setDisplayShowCustomEnabled(false);
                ConversationEntity.DisplayName displayName = entity.getDisplayName();
                actionBar().setTitle(displayName.name);
                actionBar().setSubtitle(displayName.number);
            } else {
                actionBar().setDisplayShowTitleEnabled(false);
                // The cast on the next line needs this layout's root view to be a Spinner.
                actionBar().setCustomView(R.layout.app_bar_dropdown_navigation_spinner_widget);
                Spinner spinner = (Spinner) actionBar().getCustomView();
                spinner.setAdapter(new EntitySpinnerAdapter(actionBar().getThemedContext(), entity.entityNumber, actions));
                spinner.setOnItemSelectedListener(new EntitySpinnerListener(this, actions, entity));
                // The spinner is shown only after its adapter and listener are attached.
                actionBar().setDisplayShowCustomEnabled(true);
            }
        }
    }

    /**
     * The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
     */
    public ActionBar actionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Holds one item per action plus a header at position 0. The collapsed getView always shows
     * phoneNumber, whatever is selected. In the dropdown, position 0 is an empty View and
     * positions from 1 show action titles. Implementing ThemedSpinnerAdapter lets the Spinner pass
     * in its popup theme.
     */
    public static final class EntitySpinnerAdapter extends ArrayAdapter implements ThemedSpinnerAdapter {

        public final String phoneNumber;
        public final ImmutableList<EntityActionType> entities;
        public final ThemedSpinnerAdapter.Helper themeWrapper;

        public EntitySpinnerAdapter(Context context, String number, ImmutableList entities) {
            // The layout is used by super.getView for the collapsed row; ArrayAdapter's own item
            // list stays empty because getCount and getItem are overridden.
            super(context, R.layout.app_bar_dropdown_menu);
            phoneNumber = number;
            this.entities = ImmutableList.copyOf(entities);
            themeWrapper = new ThemedSpinnerAdapter.Helper(context);
        }

        // one extra entry at position 0 for the phone number header
        @Override
        public int getCount() {
            return entities.size() + 1;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (position > 0) {
                ThemedSpinnerAdapter.Helper helper = themeWrapper;
                // The helper's inflater uses the theme set through setDropDownViewTheme, so
                // dropdown rows match the popup.
                LayoutInflater inflater = helper.getDropDownViewInflater();
                TextView view =
                        (TextView) inflater.inflate(R.layout.app_bar_navigation_spinner_item, parent, false);
                view.setText(position > 0 ? (getContext().getString(entities.get(position - 1).getTitleResId())) : "");
                return view;
            } else {
                return new View(getContext());

            }
        }

        @Override
        public Resources.Theme getDropDownViewTheme() {
            return themeWrapper.getDropDownViewTheme();
        }

        @Override
        public Object getItem(int position) {
            // Example with three actions: position 2 returns the title of entities.get(1), and
            // position 0 returns an empty string.
            return position > 0 ? getContext().getString(entities.get(position - 1).getTitleResId()) : "";
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ArrayAdapter inflates the collapsed layout and binds getItem's text, which is then
            // overwritten. The cast needs that layout's root to be a TextView.
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(phoneNumber);
            return view;
        }

        @Override
        public void setDropDownViewTheme(Resources.Theme theme) {
            // Spinner calls this with its popup theme, which the helper then uses for
            // getDropDownViewInflater.
            themeWrapper.setDropDownViewTheme(theme);
        }
    }
}
