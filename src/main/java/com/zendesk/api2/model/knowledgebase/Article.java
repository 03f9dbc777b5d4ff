/*
 * Read-only record of an article's body, title, name, brand, link and timestamps; each getter
 * returns its field as stored, so callers share the Date values rather than getting copies.
 */
package com.zendesk.api2.model.knowledgebase;

import java.util.Date;

public class Article {
	private String body;
	private Long brandId;
	private String brandName;
	private Date createdAt;
	private String htmlUrl;
	private Long id;
	private String name;
	private String title;
	private Date updatedAt;
	
	public String getBody() {
		return body;
	}
	public Long getBrandId() {
		return brandId;
	}
	public String getBrandName() {
		return brandName;
	}
	public Date getCreatedAt() {
		return createdAt;
	}
	public String getHtmlUrl() {
		return htmlUrl;
	}
	public Long getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getTitle() {
		return title;
	}
	public Date getUpdatedAt() {
		return updatedAt;
	}
}
