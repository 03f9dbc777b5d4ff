/*
 * Logo attachment metadata: content type, URLs, file name, size and thumbnails. Each thumbnail is
 * itself a Logo, so the structure can nest. Unlike Brand's form ids, getThumbnails returns the
 * stored list reference directly.
 */
package com.zendesk.api2.model.brand;

import java.util.List;

public class Logo {

    private String contentType;
    private String contentUrl;
    private String fileName;
    private Long id;
    private String mappedContentUrl;
    private Long size;
    private List<Logo> thumbnails;
    private String url;

    public String getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMappedContentUrl() {
        return mappedContentUrl;
    }

    public Long getSize() {
        return size;
    }

    public List<Logo> getThumbnails() {
        return thumbnails;
    }

    public String getUrl() {
        return url;
    }
}
