/*
 * Registers the content URIs served for deals and maps each one to the handlers that answer it.
 * The constructor builds every route from a UriPath. Most routes are added inline: the path's
 * segments are joined with "/" into a UriMatcher pattern, and a BaseContentProvider.Route is
 * stored in handlers under the same integer code. The two account routes go through register()
 * with HandlerRegistrations instead. DealInsertHandler, used by both account routes, copies the
 * owning account's server id, name and root entity id into each new deals row.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.DealContact;
import com.selratia.base.api.model.Email;
import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.Conversation;
import com.selratia.base.api.model.Booking;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;

import common.EntityIds;
import com.google.common.base.Joiner;
import provider.ChangeUriResolver;
import provider.DelegatingContentUriHandler;
import contentops.ContentValuesHelper;
import mapping.CursorMapper;
import org.chalup.microorm.MicroOrm;
import app.telderen.SmartFilterQueryHandler;
import sql.SqlInsert;
import sql.SqlQuery;

public final class DealsContentHandler extends BaseTableHandler {

	public final SmartFilterQueryHandler brivaRo;

	public DealsContentHandler(ContentResolver resolver, SQLiteOpenHelper helper, SmartFilterQueryHandler brivaRo, ChangeUriResolver changeUriResolver, DelegatingContentUriHandler contentUriHandler) {
		super(helper, resolver, changeUriResolver);
		this.brivaRo = brivaRo;

		// Each route joins its path segments into a UriMatcher pattern and registers it under the next free code.
		com.selratia.base.provider.handlers.UriPath dealsPath = pathFor(Deal.class);
		Uri[] dealsUris = new Uri[0];
		// This is the plain deals collection route; its Route carries no item type, unlike the
		// by-id route below.
		DealsViewQuery dealsViewQuery = new DealsViewQuery(this, "name", "currency");
		HashMap dealsRoutes = this.handlers;
		// The code is read from handlers.size() before the put below, so addURI and the map key
		// get the same value. Moving a registration block changes the code it receives.
		int dealsCode = dealsRoutes.size();
		UriMatcher dealsMatcher = this.uriMatcher;
		String dealsPattern = Joiner.on("/").join((ArrayList) dealsPath.segments);
		dealsMatcher.addURI(authority, dealsPattern, dealsCode);
		dealsRoutes.put(dealsCode, new BaseContentProvider.Route(contentResolver, dealsViewQuery, null, null, null, null, dealsUris));

		com.selratia.base.provider.handlers.UriPath dealPath = pathFor(Deal.class);
		// appendIdSegment adds the id placeholder, which gives the single-deal pattern.
		dealPath.appendIdSegment();
		Uri[] dealUris = new Uri[0];
		DealByIdQuery dealByIdQuery = new DealByIdQuery(this);
		// This is the only inline route that carries a second handler besides its query; that
		// handler is built with contentUriHandler.
		DealAccountUpdateHandler dealAccountUpdateHandler = new DealAccountUpdateHandler(this, contentUriHandler);
		HashMap dealRoutes = this.handlers;
		int dealCode = dealRoutes.size();
		UriMatcher dealMatcher = this.uriMatcher;
		String dealPattern = Joiner.on("/").join((ArrayList) dealPath.segments);
		dealMatcher.addURI(authority, dealPattern, dealCode);
		// Its item type comes from mimeTypeBuilder for Deal rather than from a fixed string.
		dealRoutes.put(dealCode, new BaseContentProvider.Route(contentResolver, dealByIdQuery, null, dealAccountUpdateHandler, null, new BaseContentProvider.ItemType(com.selratia.base.provider.ProviderTables.mimeTypeBuilder.itemType(Deal.class)), dealUris));

		// Kept in a local variable because the active-deals route below wraps this same instance.
		ContactDealsQueryHandler contactDealsQueryHandler = new ContactDealsQueryHandler(this);
		com.selratia.base.provider.handlers.UriPath contactDealsPath = pathFor(Account2.class);
		contactDealsPath.appendIdSegment();
		contactDealsPath.appendEntity(Deal.class);
		BaseContentProvider.HandlerRegistrations contactDealsRoute = new BaseContentProvider.HandlerRegistrations();
		contactDealsRoute.queryWith(contactDealsQueryHandler);
		contactDealsRoute.insertWith(new DealInsertHandler());
		contactDealsRoute.mimeType("vnd.android.cursor.dir/vnd.pipejump.deals");
		// register() takes the path and HandlerRegistrations directly, instead of the inline
		// matcher-and-map steps used for the other routes.
		register(contactDealsPath, contactDealsRoute);

		com.selratia.base.provider.handlers.UriPath activeDealsPath = pathFor(Account2.class);
		activeDealsPath.appendIdSegment();
		activeDealsPath.appendEntity(Deal.class);
		// The literal segment after the entity makes this pattern one segment longer than the
		// account's deals pattern, so the two cannot match the same URI.
		activeDealsPath.appendSegment("active");
		BaseContentProvider.HandlerRegistrations activeDealsRoute = new BaseContentProvider.HandlerRegistrations();
		// FilteredDealsQueryHandler is handed the shared contactDealsQueryHandler, here together
		// with an empty String array.
		activeDealsRoute.queryWith(new FilteredDealsQueryHandler(this, new String[0], contactDealsQueryHandler));
		// Inserts on either account route go through a fresh DealInsertHandler, which reads the
		// account id from the URI.
		activeDealsRoute.insertWith(new DealInsertHandler());
		activeDealsRoute.mimeType("vnd.android.cursor.dir/vnd.pipejump.deals");
		register(activeDealsPath, activeDealsRoute);

		com.selratia.base.provider.handlers.UriPath callDealsPath = pathFor(PhoneCall.class);
		callDealsPath.appendIdSegment();
		callDealsPath.appendEntity(Deal.class);
		Uri[] callDealsUris = new Uri[0];
		DealCallAssociationsHandler dealCallAssociationsHandler = new DealCallAssociationsHandler(this);
		// The call, email and conversation routes declare a directory (cursor.dir) MIME type,
		// while the booking and product routes below declare an item type.
		BaseContentProvider.ItemType callDealsType = new BaseContentProvider.ItemType("vnd.android.cursor.dir/vnd.pipejump.deals");
		HashMap callDealsRoutes = this.handlers;
		int callDealsCode = callDealsRoutes.size();
		UriMatcher callDealsMatcher = this.uriMatcher;
		String callDealsPattern = Joiner.on("/").join((ArrayList) callDealsPath.segments);
		callDealsMatcher.addURI(authority, callDealsPattern, callDealsCode);
		callDealsRoutes.put(callDealsCode, new BaseContentProvider.Route(contentResolver, dealCallAssociationsHandler, null, null, null, callDealsType, callDealsUris));

		com.selratia.base.provider.handlers.UriPath emailDealContactsPath = pathFor(Email.class);
		emailDealContactsPath.appendIdSegment();
		// This path ends in the DealContact entity rather than in Deal.
		emailDealContactsPath.appendEntity(DealContact.class);
		Uri[] emailDealContactsUris = new Uri[0];
		ViewDealsQueryHandler viewDealsQueryHandler = new ViewDealsQueryHandler(this);
		BaseContentProvider.ItemType emailDealContactsType = new BaseContentProvider.ItemType("vnd.android.cursor.dir/vnd.pipejump.deals");
		HashMap emailDealContactsRoutes = this.handlers;
		int emailDealContactsCode = emailDealContactsRoutes.size();
		UriMatcher emailDealContactsMatcher = this.uriMatcher;
		String emailDealContactsPattern = Joiner.on("/").join((ArrayList) emailDealContactsPath.segments);
		emailDealContactsMatcher.addURI(authority, emailDealContactsPattern, emailDealContactsCode);
		emailDealContactsRoutes.put(emailDealContactsCode, new BaseContentProvider.Route(contentResolver, viewDealsQueryHandler, null, null, null, emailDealContactsType, emailDealContactsUris));

		com.selratia.base.provider.handlers.UriPath conversationDealsPath = pathFor(Conversation.class);
		conversationDealsPath.appendIdSegment();
		conversationDealsPath.appendEntity(Deal.class);
		Uri[] conversationDealsUris = new Uri[0];
		DealConversationsQuery dealConversationsQuery = new DealConversationsQuery(this);
		BaseContentProvider.ItemType conversationDealsType = new BaseContentProvider.ItemType("vnd.android.cursor.dir/vnd.pipejump.deals");
		HashMap conversationDealsRoutes = this.handlers;
		int conversationDealsCode = conversationDealsRoutes.size();
		UriMatcher conversationDealsMatcher = this.uriMatcher;
		String conversationDealsPattern = Joiner.on("/").join((ArrayList) conversationDealsPath.segments);
		conversationDealsMatcher.addURI(authority, conversationDealsPattern, conversationDealsCode);
		conversationDealsRoutes.put(conversationDealsCode, new BaseContentProvider.Route(contentResolver, dealConversationsQuery, null, null, null, conversationDealsType, conversationDealsUris));

		com.selratia.base.provider.handlers.UriPath bookingDealsPath = pathFor(Booking.class);
		bookingDealsPath.appendIdSegment();
		bookingDealsPath.appendEntity(Deal.class);
		Uri[] bookingDealsUris = new Uri[0];
		BookingScheduleQueryHandler bookingScheduleQueryHandler = new BookingScheduleQueryHandler(this);
		BaseContentProvider.ItemType bookingDealsType = new BaseContentProvider.ItemType("vnd.android.cursor.item/vnd.pipejump.deals");
		HashMap bookingDealsRoutes = this.handlers;
		int bookingDealsCode = bookingDealsRoutes.size();
		UriMatcher bookingDealsMatcher = this.uriMatcher;
		String bookingDealsPattern = Joiner.on("/").join((ArrayList) bookingDealsPath.segments);
		bookingDealsMatcher.addURI(authority, bookingDealsPattern, bookingDealsCode);
		bookingDealsRoutes.put(bookingDealsCode, new BaseContentProvider.Route(contentResolver, bookingScheduleQueryHandler, null, null, null, bookingDealsType, bookingDealsUris));

		com.selratia.base.provider.handlers.UriPath productDealsPath = pathFor(Product.class);
		productDealsPath.appendIdSegment();
		productDealsPath.appendEntity(Deal.class);
		Uri[] productDealsUris = new Uri[0];
		ProductDealsQueryHandler productDealsQueryHandler = new ProductDealsQueryHandler(this);
		BaseContentProvider.ItemType productDealsType = new BaseContentProvider.ItemType("vnd.android.cursor.item/vnd.pipejump.deals");
		HashMap productDealsRoutes = this.handlers;
		int productDealsCode = productDealsRoutes.size();
		UriMatcher productDealsMatcher = this.uriMatcher;
		String productDealsPattern = Joiner.on("/").join((ArrayList) productDealsPath.segments);
		productDealsMatcher.addURI(authority, productDealsPattern, productDealsCode);
		productDealsRoutes.put(productDealsCode, new BaseContentProvider.Route(contentResolver, productDealsQueryHandler, null, null, null, productDealsType, productDealsUris));

		com.selratia.base.provider.handlers.UriPath markersPath = pathFor(Deal.class);
		// UriMatcher's # wildcard matches only digits, so the literal markers and
		// within_map_bounds segments are never taken for a deal id.
		markersPath.appendSegment("markers");
		Uri[] markersUris = new Uri[0];
		MarkersQueryHandler markersQueryHandler = new MarkersQueryHandler(this);
		BaseContentProvider.ItemType markersType = new BaseContentProvider.ItemType("vnd.android.cursor.dir/vnd.pipejump.deals");
		HashMap markersRoutes = this.handlers;
		int markersCode = markersRoutes.size();
		UriMatcher markersMatcher = this.uriMatcher;
		String markersPattern = Joiner.on("/").join((ArrayList) markersPath.segments);
		markersMatcher.addURI(authority, markersPattern, markersCode);
		markersRoutes.put(markersCode, new BaseContentProvider.Route(contentResolver, markersQueryHandler, null, null, null, markersType, markersUris));

		com.selratia.base.provider.handlers.UriPath mapBoundsPath = pathFor(Deal.class);
		mapBoundsPath.appendSegment("within_map_bounds");
		Uri[] mapBoundsUris = new Uri[0];
		// The bounds route has no item type, and neither does the geo_entity_v2 route below.
		DealsQueryHandler dealsQueryHandler = new DealsQueryHandler(this);
		HashMap mapBoundsRoutes = this.handlers;
		int mapBoundsCode = mapBoundsRoutes.size();
		UriMatcher mapBoundsMatcher = this.uriMatcher;
		String mapBoundsPattern = Joiner.on("/").join((ArrayList) mapBoundsPath.segments);
		mapBoundsMatcher.addURI(authority, mapBoundsPattern, mapBoundsCode);
		mapBoundsRoutes.put(mapBoundsCode, new BaseContentProvider.Route(contentResolver, dealsQueryHandler, null, null, null, null, mapBoundsUris));

		com.selratia.base.provider.handlers.UriPath geoEntityPath = pathFor(Deal.class);
		geoEntityPath.appendIdSegment();
		geoEntityPath.appendSegment("geo_entity_v2");
		Uri[] geoEntityUris = new Uri[0];
		DealGeoEntityQueryHandler dealGeoEntityQueryHandler = new DealGeoEntityQueryHandler(this);
		HashMap geoEntityRoutes = this.handlers;
		int geoEntityCode = geoEntityRoutes.size();
		UriMatcher geoEntityMatcher = this.uriMatcher;
		String geoEntityPattern = Joiner.on("/").join((ArrayList) geoEntityPath.segments);
		geoEntityMatcher.addURI(authority, geoEntityPattern, geoEntityCode);
		geoEntityRoutes.put(geoEntityCode, new BaseContentProvider.Route(contentResolver, dealGeoEntityQueryHandler, null, null, null, null, geoEntityUris));
	}

	/**
	 * An inner class, so that insert can reach the enclosing handler's database helper.
	 */
	public final class DealInsertHandler extends BaseContentProvider.InsertHandler {

		/**
		 * The account is looked up first. When the URI's id matches no contacts row, Uri.EMPTY is
		 * returned and no deal is written.
		 */
		@Override
		public final Uri insert(Uri uri, ContentValues values) {
			SqlQuery.Builder accountSelect = SqlQuery.select();
			MicroOrm mapper = ModelRegistry.adapters;
			accountSelect.select(mapper.getProjection(Account2.class));
			SqlQuery.FromStep fromContacts = accountSelect.from("contacts");
			// The id from the URI is bound as a selection argument to _id=? rather than written
			// into the SQL.
			Long[] selectionArgs = {ProviderContract.ContactUris.parseId(uri)};
			SqlQuery.Builder accountQuery = ((SqlQuery.Step) fromContacts).builder;
			accountQuery.whereSql("_id=?", selectionArgs);
			BaseContentProvider handler = DealsContentHandler.this;
			// The row is mapped with the same Account2 projection used in the select; the null
			// check below covers the case where no row is found.
			Account2 account2 = CursorMapper.readSingle(mapper, Account2.class,
					accountQuery.query(handler.helper.getReadableDatabase()), null);
			if (account2 == null) {
				return Uri.EMPTY;
			}
			SqlInsert.Builder insertBuilder = SqlInsert.builder();
			insertBuilder.table = "deals";
			// The caller's values form the base of the insert, and the three account fields are
			// then written into the insert's values.
			SqlInsert dealInsert = insertBuilder.values(values);
			ContentValues toInsert = dealInsert.values;
			ContentValuesHelper.put(toInsert, account2.serverId, "deal_account_id");
			ContentValuesHelper.put(toInsert, account2.name, "entity_name");
			// root_entity_id is derived from the account's contactId and local id through
			// EntityIds.rootId.
			ContentValuesHelper.put(toInsert, EntityIds.rootId(account2.contactId, account2.getId()), "root_entity_id");
			// The write uses the writable database, and the value perform returns is turned into
			// the returned URI.
			return ProviderContract.BookingInsertUri.buildUri(dealInsert.perform(handler.helper.getWritableDatabase()));
		}

	}

}
