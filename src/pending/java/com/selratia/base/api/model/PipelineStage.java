package com.selratia.base.api.model;

import com.selratia.base.provider.ProviderContract;
import persistence.DbColumn;
import serialization.JsonName;

/**
 * The JSON and column names differ for stageCode and nameResourceKey; renaming either side changes
 * the mapping.
 */
public class PipelineStage extends BaseModel {

	@DbColumn("pipeline_id")
	@JsonName("pipeline_id")
	public long pipelineId;

	@DbColumn("name")
	@JsonName("name")
	public String name;

	@DbColumn("position")
	@JsonName("position")
	public int position;

	@DbColumn("category")
	@JsonName("category")
	public ProviderContract.PipelineCategory category;

	@DbColumn("active")
	@JsonName("active")
	public boolean active;

	/**
	 * Read from JSON "stage_code" but stored as "legacy_stage_code".
	 */
	@DbColumn("legacy_stage_code")
	@JsonName("stage_code")
	public String stageCode;

	@DbColumn("name_resource_key")
	@JsonName("locale_key")
	public String nameResourceKey;
}
