/*
 * Builds the body for a ticket view preview. A Builder collects filters and display settings,
 * build() packs them into a ViewConfig, and PreviewTicketConfig only holds that ViewConfig.
 * ViewConfig keeps the filters under the "all" key and puts columns, grouping and sorting into an
 * output map. The builder requires at least one filter, and every other setting has a default.
 */
package com.zendesk.api2.model.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class PreviewTicketConfig {
	
    private ViewConfig view;
    
    public PreviewTicketConfig(ViewConfig view) {
    	this.view = view;
    }
    
    public ViewConfig getViewConfig() {
    	return view;
    }
	
	/**
	 * Filters build up across calls, and each config produced by build() shares this builder's
	 * filter list. A filter added after build() therefore also appears in configs already built.
	 */
	public static class Builder {
		
		public static final String ORDER_ASCENDING = "asc";
		public static final String ORDER_DESCENDING = "desc";
		
		/**
		 * Columns used when withColumns is never called.
		 */
		private static final String[] DEFAULT_PREVIEW_COLUMNS = { "requester", "assignee", "group", "subject", "priority", "created", "updated", "sla_next_breach_at" };

		/**
		 * Default field for both grouping and sorting. With no withGrouping or withSorting calls,
		 * the view groups and sorts by "updated", in descending order.
		 */
		private static final String DEFAULT_FIELD = "updated";
		
		private List<Filter> filters = new ArrayList<Filter>();
		
		private String[] columns = DEFAULT_PREVIEW_COLUMNS;
		private String groupBy = DEFAULT_FIELD;
		private String groupOrder = ORDER_DESCENDING;
		private String sortBy = DEFAULT_FIELD;
		private String sortOrder = ORDER_DESCENDING;
		
		public PreviewTicketConfig build() {
			
			// Throws IllegalArgumentException when withFilter was never called, before any
			// ViewConfig is created.
			if (filters.isEmpty()) {
				throw new IllegalArgumentException("Need to specify as least one filter inside the body.");
			}
			ViewConfig viewConfig = new ViewConfig(filters, columns, groupBy, groupOrder, sortBy, sortOrder);
			return new PreviewTicketConfig(viewConfig);
		}
		
		/**
		 * Stores the caller's array as is. A null passed here reaches the output map unchanged.
		 */
		public Builder withColumns(String[] columns) {
			this.columns = columns;
			return this;
		}
		
		/**
		 * Each call appends one filter. For example, two calls yield two filters, serialized
		 * together under "all".
		 */
		public Builder withFilter(String field, String operator, Object value) {
			filters.add(new Filter(field, operator, value));
			return this;
		}
		
		/**
		 * The order value is not checked; ORDER_ASCENDING and ORDER_DESCENDING are the values this
		 * builder provides.
		 */
		public Builder withGrouping(String field, String order) {
			this.groupBy = field;
			this.groupOrder = order;
			return this;
		}
		
		public Builder withSorting(String field, String order) {
			this.sortBy = field;
			this.sortOrder = order;
			return this;
		}	
		
	}
    
    public static class Filter {
    	private String field;
    	private String operator;
    	private Object value;
    	
    	/**
    	 * The constructor is private, so outside code can create filters only through
    	 * Builder.withFilter.
    	 */
    	private Filter(String field, String operator, Object value) {
    		this.field = field;
    		this.operator = operator;
    		this.value = value;
    	}
    	
		public String getField() {
			return field;
		}
		
		/**
		 * Returns this same filter, not a collection.
		 */
		public Filter getFilters() {
			return this;
		}
		
		public String getOperator() {
			return operator;
		}
		
		public Object getValue() {
			return value;
		}
    }

    public static class ViewConfig {
    	
		@SerializedName("all")
    	private List<Filter> filters;
    	
    	/**
    	 * Holds the display settings under snake_case keys such as "group_by" and "sort_order".
    	 * The constructor fills these keys once.
    	 */
    	private Map<String, Object> output = new HashMap<String, Object>();
    	
    	public ViewConfig(List<Filter> filters, String[] columns, String groupBy, String groupOrder, String sortBy, String sortOrder) {
    		this.filters = filters;
    		output.put("columns", columns);
    		output.put("group_by", groupBy);
    		output.put("group_order", groupOrder);
    		output.put("sort_by", sortBy);
    		output.put("sort_order", sortOrder);
    	}
    }
}
