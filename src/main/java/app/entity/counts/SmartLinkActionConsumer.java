/*
 * One RxJava consumer whose behaviour is chosen by kind, routing values from the smart-links flow
 * to the presenter's view, analytics, navigator and clipboard helper. Kind 0 passes a list of
 * links to the view. Kind 1 tracks a smart_link_opened event and then opens the clicked URL either
 * in an external app or in a Custom Tab. Other kinds copy a long-clicked URL to the clipboard and
 * tell the view. The value given to accept must match the kind, or its cast throws
 * ClassCastException.
 */
package app.entity.counts;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.smartlinks.ui.SmartLink;
import com.selratia.base.smartlinks.ui.SmartLinkOpenMethod;
import com.selratia.base.smartlinks.ui.SmartLinkViewAction;
import com.selratia.base.smartlinks.ui.SmartLinksPresenter;

import java.util.List;

import app.error.AppUtils;
import analytics.Analytics;
import analytics.AnalyticsParams;
import analytics.AnalyticsEvent.EventName;
import analytics.AnalyticsEvent.EventPayload;
import io.reactivex.functions.Consumer;

public final class SmartLinkActionConsumer implements Consumer {
	// 0 shows the links, 1 opens a clicked link, anything else copies a long-clicked link
	public final int kind;
	public final SmartLinksPresenter presenter;

	public SmartLinkActionConsumer(SmartLinksPresenter smartLinksPresenter, int kind) {
		this.kind = kind;
		this.presenter = smartLinksPresenter;
	}

	@Override
	public final void accept(Object obj) {

		switch (this.kind) {
			case 0:
				List<? extends SmartLink> list = (List) obj;
				SmartLinksPresenter presenter = this.presenter;
				presenter.view.showSmartLinks(list);
				return;
			case 1:
				SmartLinkViewAction.ClickAction clickAction = (SmartLinkViewAction.ClickAction) obj;
				SmartLinksPresenter presenter2 = this.presenter;
				long smartLinkRemoteId = clickAction.smartLinkRemoteId;
				// The presenter's entity reference supplies the entity type for both the analytics
				// params and the event payload.
				EntityReference settings = presenter2.settings;
				SmartLinkAnalytics analyticsHelper = presenter2.toolbarHelper;

				EntityType entityType = settings.entityType;

				// Params carry the link's remote id as text and the entity type's polymorphic
				// name; an id of 42 is stored under value as "42".
				AnalyticsParams params = AppUtils.createMapHolder();
				String value = String.valueOf(smartLinkRemoteId);
				AppUtils.putValue(params, "value", value);
				AppUtils.putValue(params,"resource_type", EntityTypeKt.toPolymorphicName(entityType));

				EventName eventName = new EventName("smart_link_opened", params);

				// Built with the smart-link constructor, so its variant is 0 and its metadata
				// carries resource_type and smart_link_id.
				SmartLinkOpenedEvent smartLinkOpenedEvent = new SmartLinkOpenedEvent(smartLinkRemoteId, entityType);

				EventPayload eventPayload = new EventPayload(smartLinkOpenedEvent, GatheringContext.InteractionType.UI);

				SmartLinkOpenedLogEvent smartLinkOpenedLogEvent = new SmartLinkOpenedLogEvent(eventName, eventPayload);

				Activity currentActivity = (Activity) analyticsHelper.activity;
				Analytics analytics = (Analytics) analyticsHelper.analytics;
				// Tracking runs before navigation, so the event is recorded even if opening the
				// URL then fails.
				analytics.track(smartLinkOpenedLogEvent, currentActivity);

				String url = clickAction.url;
				Uri uri = Uri.parse(url);
				SmartLinkNavigator navigator = presenter2.navigator;
				SmartLinkOpenMethod openMethod = clickAction.openMethod;
				// EXTERNAL hands the Uri to whichever app handles ACTION_VIEW, INTERNAL uses the
				// Custom Tabs launcher, and any other open method opens nothing.
				switch (openMethod) {
					case EXTERNAL:
						navigator.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
						return;
					case INTERNAL:
						navigator.launcher.launch(uri);
						return;
					default:
				}
						return;
			default:
				SmartLinkViewAction.LongClickAction longClickAction = (SmartLinkViewAction.LongClickAction) obj;
				SmartLinksPresenter presenter3 = this.presenter;
				String linkUrl = longClickAction.url;
				// A null URL throws IllegalArgumentException instead of copying; the view is told
				// only after the clip has been set.
				if (linkUrl != null) {
					SmartLinkClipboard copyHelper = presenter3.copyHelper;
					Object resources = copyHelper.resources;
					// The clip's label comes from a string resource and its text is the raw URL.
					ClipData newPlainText = ClipData.newPlainText(((Resources) resources).getString(R.string.smart_links_clipboard_label), linkUrl);
					Object clipboardManager = copyHelper.clipboardManager;
					((ClipboardManager) clipboardManager).setPrimaryClip(newPlainText);
					presenter3.view.onLinkCopied();
					return;
				}
				throw new IllegalArgumentException("Required value was null.");
		}
	}
}
