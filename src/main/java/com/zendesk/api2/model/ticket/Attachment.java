/*
 * Attachment metadata read from the API, with thumbnails modeled as nested attachments of the same
 * type. Identity rests on the id alone.
 */
package com.zendesk.api2.model.ticket;

import com.zendesk.util.CollectionUtils;

import java.util.List;

public class Attachment {
    private String contentType;
    private String contentUrl;
    private String fileName;
    private Long id;
    private Long size;
    private List<Attachment> thumbnails;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Attachment that = (Attachment) o;

        // Two attachments are equal when their ids are equal or both null; content type, name,
        // size and thumbnails are ignored, which is why hashCode also uses only the id.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public Long getId() {
        return id;
    }

    public Long getSize() {
        return size;
    }

    public List<Attachment> getThumbnails() {
        // Thumbnails go out through CollectionUtils.unmodifiableList instead of as the raw field.
        return CollectionUtils.unmodifiableList(thumbnails);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Takes a primitive long and autoboxes it, so this setter cannot set the id back to null.
     */
    public void setId(long id) {
        this.id = id;
    }
}
