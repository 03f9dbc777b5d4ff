/*
 * Describes one stage of a pipeline: its pipeline, name, position, category, active state and name
 * keys, on top of BaseModel's fields.
 */
package com.selratia.base.api.model;

import com.selratia.base.provider.ProviderContract;
import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class PipelineStage extends BaseModel {

	@Column("pipeline_id")
	@SerializedName("pipeline_id")
	public long pipelineId;

	@Column("name")
	@SerializedName("name")
	public String name;

	@Column("position")
	@SerializedName("position")
	public int position;

	@Column("category")
	@SerializedName("category")
	public ProviderContract.PipelineCategory category;

	@Column("active")
	@SerializedName("active")
	public boolean active;

	@Column("legacy_stage_code")
	@SerializedName("stage_code")
	public String stageCode;

	@Column("name_resource_key")
	@SerializedName("locale_key")
	public String nameResourceKey;
}
