/*
 * Click handler keyed by an int: type 0 starts EmailIntegrationDiscoveryActivity from the clicked
 * view's context, and any other type ignores the click.
 */
package app.communication;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selratia.base.ui.communication.activity.EmailIntegrationDiscoveryActivity;

public final class IntegrationClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 has an action.
     */
    public final int type;

    public IntegrationClickListener(int i) {
        this.type = i;
    }

    private void ignoreClick(View view) {}

    @Override
    public final void onClick(View view) {
        int i = type;
        if (i == 0) {
            Context context = view.getContext();
            context.startActivity(new Intent(context, EmailIntegrationDiscoveryActivity.class));
            return;
        }
    }
}
