/*
 * Keeps a ConflictCard's chosen recipient in sync with its spinner and shows the save button only
 * while a recipient is chosen.
 */
package app.cards;

import android.view.View;
import android.widget.AdapterView;

import com.selratia.base.telephony.CallableInfo;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

            public final ConflictCard card;

            public SpinnerSelectionListener(ConflictCard card) {
                this.card = card;
            }

            @Override
            public final void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // A null item at the chosen position counts as no choice: it clears
                // selectedRecipient and hides the save button.
                CallableInfo item = (CallableInfo) parent.getItemAtPosition(position);
                card.selectedRecipient = item;
                // Relies on bindView having assigned saveButton before it attached this listener.
                card.saveButton.setVisibility(item == null ? View.GONE : View.VISIBLE);
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
                card.selectedRecipient = null;
                card.saveButton.setVisibility(View.GONE);
            }
        }
