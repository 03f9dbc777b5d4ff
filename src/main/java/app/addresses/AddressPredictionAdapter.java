/*
 * Shows a list of place suggestions followed by one footer row whose progress indicator follows
 * `showFooter`. The row count is the suggestion count plus one, and the last position is always
 * the footer. The view type, the binding and the item id are each chosen by comparing the position
 * with that last index, so these three methods must agree. Address rows keep their suggestion so
 * that a click can pass it on through the shared activity.
 */
package app.addresses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.loaders.PlaceSuggestion;
import com.selratia.base.maps.AppointmentAddressAutocompleteActivity;

import java.util.List;

public final class AddressPredictionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Given to every address holder created, so clicks can reach the screen that owns the list.
     */
    public AppointmentAddressAutocompleteActivity activity;
    /**
     * Read only when the footer is bound; the list must be notified again for a change to show.
     */
    public boolean showFooter;
    /**
     * Must be non-null before the list asks for its count, because `getItemCount` calls `size()`
     * on it.
     */
    public List<PlaceSuggestion> predictions;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 exist, matching `getItemViewType`; any other value throws.
        switch (viewType) {
            case 0: {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return new AddressViewHolder(inflater.inflate(R.layout.item_address_autocomplete, parent, false), activity);
            }
            case 1: {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return new FooterViewHolder(inflater.inflate(R.layout.item_places_autocomplete_powered_by_google, parent, false));
            }
            default:
                throw new IllegalArgumentException("Type not known");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 3 suggestions the count is 4, so position 3 is the footer and positions 0 to 2
        // index straight into `predictions`; the casts hold only while `getItemViewType` uses the
        // same test.
        if (position == getItemCount() - 1) {
            ((FooterViewHolder)holder).bind(showFooter);
        } else {
            ((AddressViewHolder)holder).bind(predictions.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still gives one row, the footer alone.
        return predictions.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        if(position == getItemCount() - 1) {
            // Hash codes are ints widened to long, so they can never equal this footer id.
            return Long.MAX_VALUE;
        } else {
            final PlaceSuggestion prediction = predictions.get(position);
            // When `placeId` is null, `geolocation` must be set, or the next branch throws.
            if (prediction.placeId != null) {
                return prediction.placeId.hashCode();
            } else {
                return prediction.geolocation.getResourceId();
            }
        }
    }

    public static final class AddressViewHolder extends RecyclerView.ViewHolder {

        public final TextView primaryText;
        public final TextView secondaryText;
        public final ImageView icon;
        public final AppointmentAddressAutocompleteActivity activity;

        public PlaceSuggestion prediction;

        public AddressViewHolder(View itemView, AppointmentAddressAutocompleteActivity activity) {
            super(itemView);
            this.activity = activity;
            this.primaryText = (TextView) itemView.findViewById(R.id.address_prediction_primary);
            this.secondaryText = (TextView) itemView.findViewById(R.id.address_prediction_secondary);
            this.icon = (ImageView) itemView.findViewById(R.id.address_prediction_icon);
        }

        void bind(PlaceSuggestion suggestion) {
            primaryText.setText(suggestion.primaryText);

            // `secondaryText` must be non-null; an empty text uses GONE so the row collapses
            // instead of keeping a blank line.
            if (suggestion.secondaryText.length() <= 0) {
                secondaryText.setVisibility(View.GONE);
            } else {
                secondaryText.setVisibility(View.VISIBLE);
                secondaryText.setText(suggestion.secondaryText);
            }

            // Stored here because the click listener reads the suggestion from this holder, not
            // from the adapter.
            prediction = suggestion;
            icon.setImageResource(suggestion.iconResId);
            // A click returns the suggestion to the caller: its place id and texts, or else its
            // geolocation.
            itemView.setOnClickListener(new app.cards.DispatchingClickListener(24, this));
        }
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public final View progressView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressView = itemView.findViewById(R.id.places_autocomplete_progress);
        }

        void bind(boolean isInProgress) {
            // INVISIBLE rather than GONE, so the footer keeps its height whether or not loading is
            // shown.
            progressView.setVisibility(isInProgress ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
