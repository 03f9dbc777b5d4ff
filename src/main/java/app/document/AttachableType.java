/*
 * Each attachable kind has a type name, the content URI of its table and a string resource for its
 * title. fromTypeName turns a type name back into its constant. The other accessors return one of
 * these three fields, and the ones that take an id append a local row id to the base URI.
 */
package app.document;

import android.content.ContentUris;
import android.net.Uri;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;

public enum AttachableType {
	LEAD("Lead", ProviderContract.Leads.CONTENT_URI, R.string.attachable_type_lead),
	CONTACT("Contact", ProviderContract.Contacts.CONTENT_URI, R.string.attachable_type_contact),
	DEAL("Deal", ProviderContract.Deals.CONTENT_URI, R.string.attachable_type_deal),
	DOCUMENT_REPOSITORY("DocumentRepository", ProviderContract.FileTable.CONTENT_URI, R.string.title_document_repository);

	private final String typeName;
	private final Uri contentUri;
	private final int titleResId;

	AttachableType(String typeName, Uri contentUri, int titleResId) {
		this.typeName = typeName;
		this.contentUri = contentUri;
		this.titleResId = titleResId;
	}

	/**
	 * Scans the constants in order and needs an exact, case-sensitive match. For example, "Deal"
	 * gives DEAL, while "deal" or null matches nothing and throws.
	 */
	public static AttachableType fromTypeName(String typeName) {
		for (final AttachableType type : values()) {
			if (type.typeName.equals(typeName)) {
				return type;
			}
		}
		throw new IllegalArgumentException("Unknown attachable type: " + typeName);
	}

	public static AttachableType fromString(String typeName) {
		return fromTypeName(typeName);
	}

	public static AttachableType fromName(String typeName) {
		return fromTypeName(typeName);
	}

	public String getTypeName() {
		return typeName;
	}

	public String toName() {
		return typeName;
	}

	public String apiName() {
		return typeName;
	}

	public String getValue() {
		return typeName;
	}

	public String getCode() {
		return typeName;
	}

	public String getDbValue() {
		return typeName;
	}

	public int getTitleResId() {
		return titleResId;
	}

	public int getNameResId() {
		return titleResId;
	}

	public Uri getContentUri() {
		return contentUri;
	}

	public Uri buildUri() {
		return contentUri;
	}

	/**
	 * Appends the id as the last path segment. For example, DEAL with id 5 gives the deals content
	 * URI followed by "/5".
	 */
	public Uri buildUri(long localId) {
		return ContentUris.withAppendedId(contentUri, localId);
	}

	public Uri contentUri(long localId) {
		return buildUri(localId);
	}

	public Uri uriFor(long localId) {
		return buildUri(localId);
	}

	public Uri buildContentUri(long localId) {
		return buildUri(localId);
	}

	public Uri toUri(long localId) {
		return buildUri(localId);
	}

	public Uri dataFor(long localId) {
		return buildUri(localId);
	}
}
