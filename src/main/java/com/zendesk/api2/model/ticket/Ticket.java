/*
 * Holds one ticket's data as a mutable bean whose getters and setters read and write private
 * fields. Related fields such as organization and organizationId are not linked, and neither are
 * requester and requesterId. Identity rests on id alone: equals and hashCode compare only that
 * field, and getId gives -1 for a missing id. Some list getters pass their field through
 * CollectionUtils.ensureEmpty while others return it raw, and createdAt and updatedAt are handed
 * out as copies while dueAt is not. clone gives a shallow copy.
 */
package com.zendesk.api2.model.ticket;

import com.zendesk.api2.annotation.Required;
import com.zendesk.api2.lang.NullableLong;
import com.zendesk.api2.model.ModelIdentifier;
import com.zendesk.api2.model.enums.Priority;
import com.zendesk.api2.model.enums.Status;
import com.zendesk.api2.model.enums.TicketType;
import com.zendesk.api2.model.sla.Sla;
import com.zendesk.api2.model.sla.SlaPolicyMetric;
import com.zendesk.api2.model.user.CollaboratorChange;
import com.zendesk.api2.model.user.Organization;
import com.zendesk.api2.model.user.User;
import com.zendesk.api2.model.via.Via;
import com.zendesk.util.CollectionUtils;

import java.util.Date;
import java.util.List;

public class Ticket implements ModelIdentifier, Cloneable {

    /**
     * Object.clone copies each field by reference, so the copy shares its lists, Date objects,
     * comments, users and other nested objects with the original. Adding to a list through one
     * shows in the other, while reassigning a field on one does not.
     */
    @Override
    public Ticket clone() {
        try {
            return (Ticket) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached in practice: Ticket implements Cloneable, so Object.clone does not
            // throw, and this branch only satisfies the checked exception.
            return null;
        }
    }

    /**
     * The method name differs from the field it reads, allowChannelback, a primitive that is false
     * until assigned; this class has no setter for it.
     */
    public boolean allowsChannelback() {
        return allowChannelback;
    }

    /**
     * Two tickets are equal when their id fields are equal, whatever their other fields hold, and
     * two tickets with null ids equal each other. The raw field is compared, not getId, so a
     * ticket with a null id does not equal one with id -1L even though getId returns -1 for both.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so an instance of a Ticket subclass never
        // equals a plain Ticket with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        Ticket ticket = (Ticket) o;

        return id != null ? id.equals(ticket.id) : ticket.id == null;
    }

    /**
     * Hashes only id, with 0 for null, to match equals. Calling setId while the ticket is a
     * HashSet member or HashMap key leaves it filed under its old hash, so lookups miss it.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }



    /**
     * The tag, collaborator and field list getters pass their field through
     * CollectionUtils.ensureEmpty. In contrast, getEmailCcIds, getEmailCcs, getFollowerIds and
     * getFollowers return their field as stored and can give null.
     */
    public List<String> getAdditionalTags() {
        return CollectionUtils.ensureEmpty(additionalTags);
    }

    public Long getAssigneeId() {
        return assigneeId;
    }

    public int getAuditCountSince() {
        return auditCountSince;
    }

    public Long getBrandId() {
        return brandId;
    }

    public List<Long> getCollaboratorIds() {
        return CollectionUtils.ensureEmpty(collaboratorIds);
    }

    public List getCollaborators() {
        return CollectionUtils.ensureEmpty(collaborators);
    }

    public Comment getComment() {
        return comment;
    }

    public Long getCommentCount() {
        return commentCount;
    }


    /**
     * Returns a new Date with the same millisecond value, so a caller changing the result leaves
     * this ticket unchanged; null stays null. setCreatedAt stores the caller's Date object itself.
     */
    public Date getCreatedAt() {
        return createdAt == null ? null : new Date(createdAt.getTime());
    }

    public List<Field> getCustomFields() {
        return CollectionUtils.ensureEmpty(customFields);
    }

    public String getDescription() {
        return description;
    }


    /**
     * Unlike getCreatedAt and getUpdatedAt, this returns the stored Date itself, so changing it
     * changes this ticket's due date.
     */
    public Date getDueAt() {
        return dueAt;
    }

    /**
     * emailCcIds and followerIds have getters but no setters in this class. The emailCcs and
     * followers change lists are set separately, and nothing here keeps the two kinds in step.
     */
    public List<Long> getEmailCcIds() {
        return emailCcIds;
    }

    public List<CollaboratorChange> getEmailCcs() {
        return emailCcs;
    }

    public List<Field> getFields() {
        return CollectionUtils.ensureEmpty(fields);
    }

    public Comment getFirstComment() {
        return firstComment;
    }


    public List<Long> getFollowerIds() {
        return followerIds;
    }

    public List<CollaboratorChange> getFollowers() {
        return followers;
    }

    public Long getForumTopicId() {
        return forumTopicId;
    }

    public Long getGroupId() {
        return groupId;
    }

    /**
     * ID of this ticket
     *
     * @return The ID, or -1 when it is not set
     */
    @Override
    public Long getId() {
        // Example: after setId(null) this returns -1L, yet equals and hashCode still treat the id
        // as null.
        return id != null ? id : -1L;
    }

    /**
     * Primitive int, 0 when never set. hasIncidents is a separate Boolean and is not derived from
     * this count.
     */
    public int getIncidentCount() {
        return incidentCount;
    }

    public Comment getLastComment() {
        return lastComment;
    }

    /**
     * Return the organization associated with this ticket
     *
     * @return Null if no associated organization, organization otherwise
     * @see Ticket#getOrganizationId()
     * @see Ticket#setOrganizationId(Long)
     */
    public Organization getOrganization() {
        // The organization object and organizationId are separate fields. Setting either leaves
        // the other as it was, so a caller changing one must keep the other in step.
        return organization;
    }

    /**
     * Get the organization ID of this ticket
     *
     * @return Number
     */
    public Long getOrganizationId() {
        return organizationId;
    }

    public Permission getPermissions() {
        return permissions;
    }

    public Priority getPriority() {
        return priority;
    }

    public NullableLong getProblemId() {
        return problemId;
    }

    public String getRemoveTags() {
        return removeTags;
    }

    /**
     * As with organization, requester and requesterId are stored independently and can disagree.
     */
    public User getRequester() {
        return requester;
    }

    /**
     * Get the requester ID of this ticket
     *
     * @return Number
     */
    public Long getRequesterId() {
        return requesterId;
    }

    public SatisfactionRating getSatisfactionRating() {
        return satisfactionRating;
    }

    public SlaPolicyMetric getSlaPolicyMetric() {
        return slaPolicyMetric;
    }

    public Sla getSlas() {
        return slas;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Get the subject of this ticket
     *
     * @return String
     */
    public String getSubject() {
        return subject;
    }

    public Long getSubmitterId() {
        return submitterId;
    }

    public List<String> getTags() {
        return CollectionUtils.ensureEmpty(tags);
    }

    public Long getTicketFormId() {
        return ticketFormId;
    }


    public TicketType getType() {
        return type;
    }

    /**
     * Copied on the way out like getCreatedAt; setUpdatedAt keeps the caller's Date as is.
     */
    public Date getUpdatedAt() {
        return updatedAt == null ? null : new Date(updatedAt.getTime());
    }

    public String getUrl() {
        return url;
    }

    public Via getVia() {
        return via;
    }

    /**
     * Returns the Boolean field unchanged, so the result is null until a value is assigned.
     */
    public Boolean hasIncidents() {
        return hasIncidents;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /*
     * SETTERS
     */

    public void setAdditionalTags(List<String> additionalTags) {
        // Each list setter stores the caller's list reference without copying, so later changes to
        // that list show through this ticket and its getters.
        this.additionalTags = additionalTags;
    }


    /**
     * Set the ID of the assigned user
     *
     * @param assigneeId ID of the assignee
     */
    public void setAssigneeId(Long assigneeId) {
        this.assigneeId = assigneeId;
    }


    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public void setCollaboratorIds(List<Long> collaboratorIds) {
        this.collaboratorIds = collaboratorIds;
    }

    public void setCollaborators(List collaborators) {
        this.collaborators = collaborators;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Set the created date
     *
     * @param createdAt java.util.Date
     */
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomFields(List<Field> customFields) {
        this.customFields = customFields;
    }

    /**
     * Set the ticket description
     *
     * @param description ticket description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Set the due date.
     *
     * @param dueAt The due date for the ticket as a java.util.Date object
     */
    public void setDueAt(Date dueAt) {
        this.dueAt = dueAt;
    }

    public void setEmailCcs(List<CollaboratorChange> emailCcs) {
        this.emailCcs = emailCcs;
    }

    public void setFields(List<Field> fields) {
        this.fields = fields;
    }

    public void setFirstComment(Comment firstComment) {
        this.firstComment = firstComment;
    }

    public void setFollowers(List<CollaboratorChange> followers) {
        this.followers = followers;
    }

    public void setForumTopicId(Long forumTopicId) {
        this.forumTopicId = forumTopicId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    /**
     * The primitive argument is boxed, so after this call hasIncidents() no longer returns null.
     */
    public void setHasIncidents(boolean hasIncidents) {
        this.hasIncidents = hasIncidents;
    }

    /**
     * Changes equality and hash code, so set the id before the ticket goes into any hash-based
     * collection.
     */
    public void setId(Long id) {
        this.id = id;
    }


    public void setMacroIds(List<Long> macroIds) {
        this.macroIds = macroIds;
    }

    /**
     * Set the organization object
     *
     * @param organization Organization object
     */
    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    /**
     * Set the organization ID directly
     *
     * @param organizationId organization ID
     * @see Ticket#setOrganization(Organization)
     */
    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setPermissions(Permission permissions) {
        this.permissions = permissions;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    /**
     * Problem ID of the ticket
     *
     * @param problemId ID of a problem ticket
     */
    public void setProblemId(NullableLong problemId) {
        this.problemId = problemId;
    }

    /**
     * @param removeTags Tags to be removed from the ticket
     */
    public void setRemoveTags(String removeTags) {
        this.removeTags = removeTags;
    }


    /**
     * Set the requester using a user object
     *
     * @param requester A user object
     */
    public void setRequester(User requester) {
        this.requester = requester;
    }

    /**
     * Set the requester ID
     *
     * @param requesterId requester ID
     */
    public void setRequesterId(Long requesterId) {
        this.requesterId = requesterId;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Set the subject for this ticket
     *
     * @param subject Ticket subject
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubmitterId(Long submitterId) {
        this.submitterId = submitterId;
    }

    /**
     * @param tags Tags on the ticket
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTicketFormId(Long ticketFormId) {
        this.ticketFormId = ticketFormId;
    }

    /**
     * Set the type of the ticket
     *
     * @param type TicketType
     */
    public void setType(TicketType type) {
        this.type = type;
    }

    /**
     * Set the updated date for the ticket
     *
     * @param updatedAt java.util.Date
     * @see Ticket#setCreatedAt(Date)
     */
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // Properties
    private List<String> additionalTags;

    /**
     * The only field that equals, hashCode and getId read.
     */
    @Required
    private Long id;
    private Long assigneeId;
    private Date createdAt;
    private Date dueAt;
    private Boolean isPublic;
    private Long requesterId;
    private Long organizationId;
    private String subject;
    private String description;
    private Comment comment;
    private NullableLong problemId;
    private Priority priority;
    private Long brandId;
    private Status status;
    private TicketType type;
    private Permission permissions;
    private String removeTags;
    private Via via;
    private String url;
    private Date updatedAt;
    private List<Long> collaboratorIds;
    private List<Long> emailCcIds;
    private List<Long> followerIds;
    private Long groupId;
    private Long forumTopicId;
    private Long ticketFormId;
    /**
     * Primitive ints read 0 when unset, unlike boxed counters such as commentCount, which read
     * null.
     */
    private int auditCountSince;
    private Boolean hasIncidents;
    private int incidentCount;
    private SatisfactionRating satisfactionRating;
    private Sla slas;
    private SlaPolicyMetric slaPolicyMetric;
    private User requester;
    private Long submitterId;
    /**
     * Marked transient, so Java serialization skips it, and so does Gson under its default
     * settings. Only organizationId carries the organization across serialization.
     */
    private transient Organization organization;
    private Comment lastComment;
    private Comment firstComment;
    private Long commentCount;
    private List<String> tags;
    private List<Field> fields;
    private List<Field> customFields;
    private List<Long> macroIds;
    private List<CollaboratorChange> emailCcs;
    private List<CollaboratorChange> followers;
    /**
     * Raw List with no element type, so callers of getCollaborators must cast elements themselves.
     */
    private List collaborators;
    private boolean allowChannelback;

}
