/*
 * Adds a writable flag, stored and sent under the same name, to the fields inherited from
 * CustomField. It also nests the sync table that binds this subclass to the deal_custom_field
 * table and the deal_custom_fields remote id column.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public class DealCustomField extends CustomField {
	@Column(value = "writable")
	@SerializedName("writable")
	public boolean writable;

	public static final class DealCustomFieldTable extends AbstractResourceSync<DealCustomField> {
		public DealCustomFieldTable(ContentProviderClient resolver) {
			super(resolver);
		}

		@Override
		public final String getTableName() {
			return "deal_custom_field";
		}

		@Override
		public final String getRemoteIdColumn() {
			return "deal_custom_fields";
		}

		@Override
		public final Class<DealCustomField> getModelClass() {
			return DealCustomField.class;
		}
	}
}
