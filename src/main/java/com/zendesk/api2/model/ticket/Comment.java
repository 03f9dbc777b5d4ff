/*
 * Ticket comment model used both for comments read from the API and for new comments built from a
 * body, a channel-back value, an upload list and a visibility flag. Visibility is kept as the
 * string "true" or "false" in a public field serialized under the JSON key public, and isPublic
 * parses it back to a boolean. The constructors chain, and the no-argument form supplies an empty
 * body and channel-back, an empty upload list and public true. equals and hashCode cover the same
 * five fields, and clone makes a shallow copy.
 */
package com.zendesk.api2.model.ticket;

import com.google.gson.annotations.SerializedName;
import com.zendesk.api2.model.enums.CommentType;
import com.zendesk.api2.model.via.Via;
import com.zendesk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Comment implements Cloneable {

    private Long authorId;
    private String body;
    private String channelBack;
    private String channelSourceId;
    private Date createdAt;
    @SerializedName("public")
    public String isPublic;

    private Long id;
    private String htmlBody;
    private String plainBody;
    private List<Attachment> attachments;
    private List<String> uploads;
    private Via via;
    private CommentType type;

    /**
     * Runs the no-argument constructor first, so a comment built from an id also starts public
     * with an empty body, channelBack and upload list; only then does it set the id.
     */
    public Comment(Long commentId) {
        this();
        this.id = commentId;
    }

    @Override
    public Comment clone() {
        try {
            // Object.clone copies fields one by one, so the clone shares the attachments and
            // uploads lists, the Via and the Date with this comment.
            return (Comment) super.clone();
        } catch (CloneNotSupportedException e) {
            // This should never happen since Comment implements Cloneable, but the compiler requires
            //  that we catch it.
            return null;
        }
    }

    public Comment() {
        this("", "", new ArrayList<String>(0), true);
    }

    public Comment(String body, String channelBack, boolean isPublic) {
        this(body, channelBack, new ArrayList<String>(0), isPublic);
    }

    public Comment(String body, String channelBack, List<String> uploads, boolean isPublic) {
        this.body = body;
        this.channelBack = channelBack;
        this.uploads = uploads;
        // The boolean is stored as its string form, so false becomes "false", which Gson then
        // writes as a string under the public key.
        this.isPublic = Boolean.toString(isPublic);
    }

    /**
     * Unlike the other constructors, this one takes visibility as a string and stores it
     * unchanged, leaves uploads null and sets attachments instead.
     */
    public Comment(String isPublic, String body, List<Attachment> attachments) {
        this.isPublic = isPublic;
        this.body = body;
        this.attachments = attachments;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Comment comment = (Comment) o;

        // Compares id, body, uploads, isPublic and attachments, the same fields hashCode mixes.
        // Author, timestamps, the channel fields, the html and plain bodies, via and type do not
        // affect equality.
        return Objects.equals(id, comment.id) &&
                Objects.equals(body, comment.body) &&
                Objects.equals(uploads, comment.uploads) &&
                Objects.equals(isPublic, comment.isPublic) &&
                Objects.equals(attachments, comment.attachments);
    }

    public List<Attachment> getAttachments() {
        // Passes attachments through CollectionUtils.ensureEmpty, whereas getUploads returns its
        // list field directly.
        return CollectionUtils.ensureEmpty(attachments);
    }

    public Long getAuthorId() {
        return authorId;
    }

    public String getBody() {
        return body;
    }

    public String getChannelBack() {
        return channelBack;
    }

    public String getChannelSourceId() {
        return channelSourceId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getHtmlBody() {
        return htmlBody;
    }

    public Long getId() {
        return id;
    }

    public String getPlainBody() {
        return plainBody;
    }

    public CommentType getType() {
        return type;
    }

    public List<String> getUploads() {
        return uploads;
    }

    public Via getVia() {
        return via;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals using the multiply-by-31 scheme, treating null
        // as 0 so that null fields do not throw.
        int result = body != null ? body.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (uploads != null ? uploads.hashCode() : 0);
        result = 31 * result + (attachments != null ? attachments.hashCode() : 0);
        result = 31 * result + (isPublic != null ? isPublic.hashCode() : 0);
        return result;
    }

    public boolean isPublic() {
        // Boolean.valueOf(String) yields true only for "true", ignoring case; null or any other
        // text, including "1", reads as false.
        return Boolean.valueOf(isPublic);
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setChannelBack(String channelBack) {
        this.channelBack = channelBack;
    }

    public void setChannelSourceId(String channelSourceId) {
        this.channelSourceId = channelSourceId;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setHtmlBody(String htmlBody) {
        this.htmlBody = htmlBody;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Like setPublic, this stores the flag as "true" or "false"; String.valueOf and
     * Boolean.toString give the same text.
     */
    public void setIsPublic(boolean isPublic) {
        this.isPublic = String.valueOf(isPublic);
    }

    public void setPlainBody(String plainBody) {
        this.plainBody = plainBody;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = Boolean.toString(isPublic);
    }

    public void setUploads(List<String> uploads) {
        this.uploads = uploads;
    }
}
