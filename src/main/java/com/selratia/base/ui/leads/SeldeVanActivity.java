/*
 * Builds the Thing behind this screen from the app component and a SeldeVanParams. The params hold
 * the lead id that ProviderContract.LeadUris2 extracts from the intent's data URI, so the screen
 * depends on being launched with a lead URI as its data.
 */
package com.selratia.base.ui.leads;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.framework.ThingActivity;
import com.selratia.base.ui.things.lead.conversion.SeldeVanComponentHolder;
import com.selratia.base.ui.things.lead.conversion.SeldeVanParams;
import app.injection.AppComponent;
import id.Thing;

public final class SeldeVanActivity extends ThingActivity {
    @Override
    public final Thing createThing(AppComponent singletonEntryPoint) {
        return new SeldeVanComponentHolder(singletonEntryPoint, new SeldeVanParams(ProviderContract.LeadUris2.getLeadId(getIntent().getData())));
    }
}
