/*
 * Handles a tap on a list row whose item is a map entry from an attribute to its visitable value.
 * It first asks the attribute's configuration which permission a click needs. If the permission
 * check passes and the attribute has a result callback that reports it handled the click, nothing
 * else runs. Otherwise the click falls through to one of two shared default actions, chosen by
 * whether the hybrid URI is local.
 */
package smartlist.leads;

import android.view.View;
import android.widget.AdapterView;

import app.renlalor.AttributeAction;
import app.renlalor.OnlineSearchAction;
import app.renlalor.ViewUriAction;
import app.attributes3.ActionFragment;
import app.attributes3.SmartFilterConfigHolder;
import app.filters.AttributeConfigurationResolver;
import app.filters.FilterAttribute;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.smartlists.HybridUri;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class LeadItemClickListener implements AdapterView.OnItemClickListener {
    public final ActionFragment attributeFilter;
    public final SmartFilterConfigHolder renlaLor;
    public final AttributeConfigurationResolver actionEnabler;
    public final HybridUri hybridUri;
    public final PermissionCheck permissionChecker;

    /**
     * Static default actions shared across all listener instances; they run whenever the
     * attribute-specific callback does not handle the click.
     */
    public static final ViewUriAction localClickHandler = new ViewUriAction();

    public static final OnlineSearchAction remoteClickHandler = new OnlineSearchAction();

    public LeadItemClickListener(ActionFragment actionFragment, HybridUri hybridUri2, PermissionCheck permissionCheck, AttributeConfigurationResolver attributeConfigurationResolver, SmartFilterConfigHolder smartFilterConfigHolder) {
        this.attributeFilter = actionFragment;
        this.hybridUri = hybridUri2;
        this.permissionChecker = permissionCheck;
        this.actionEnabler = attributeConfigurationResolver;
        this.renlaLor = smartFilterConfigHolder;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Items must be Map.Entry objects with an Attribute key and a FilterAttribute.Visitable
        // value, or the casts below throw ClassCastException.
        Map.Entry entry = (Map.Entry) adapterView.getItemAtPosition(i);
        Attribute attribute = (Attribute) entry.getKey();
        SmartFilterConfigHolder smartFilterConfigHolder = this.renlaLor;
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        // The permission lookup goes through the config holder's provider, while the callback
        // lookup below goes through the resolver's provider, so both must know the attribute.
        PermissionAction permissionAction = smartFilterConfigHolder.attributeConfigurationProvider.configurationFor(attribute).permissionsRequiredToClick.invoke((FilterAttribute.Visitable) entry.getValue());
        PermissionCheck permissionCheck = this.permissionChecker;
        boolean hasAction = permissionCheck.hasAction(permissionAction);
        ActionFragment actionFragment = this.attributeFilter;
        HybridUri hybridUri2 = this.hybridUri;
        if (hasAction) {
            Attribute attribute2 = (Attribute) entry.getKey();
            AttributeConfigurationResolver attributeConfigurationResolver = this.actionEnabler;
            Intrinsics.checkNotNullParameter(attribute2, "attribute");
            AttributeAction attributeAction = attributeConfigurationResolver.attributeConfigurationProvider.configurationFor(attribute2).resultCallback;
            // A false return from perform is treated like having no callback, so the default
            // action still runs.
            if (attributeAction != null && attributeAction.perform(actionFragment, (FilterAttribute.Visitable) entry.getValue(), hybridUri2, permissionCheck)) {
                return;
            }
        }
        // Reached when permission is denied, no callback exists or the callback declined.
        if (hybridUri2.isLocal()) {
            localClickHandler.perform(actionFragment, (FilterAttribute.Visitable) entry.getValue(), hybridUri2, permissionCheck);
        } else {
            remoteClickHandler.perform(actionFragment, (FilterAttribute.Visitable) entry.getValue(), hybridUri2, permissionCheck);
        }
    }
}
