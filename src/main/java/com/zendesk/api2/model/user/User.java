/*
 * Full user record read through Gson, carrying identity, contact, role, organization, group, tag
 * and custom field data. The public key constants name JSON fields and are reused by UserPatch, so
 * patches write the same names this class reads. The no-argument constructor starts identities,
 * organizations, roles and abilities as empty collections, while the name-and-email constructor
 * leaves them null. Equality and hashing use only id, name and email.
 */
package com.zendesk.api2.model.user;

import com.zendesk.api2.model.group.Group;
import com.zendesk.api2.model.ticket.Attachment;
import com.zendesk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class User {

	/**
	 * JSON keys shared with UserPatch; changing one changes both what User reads and what
	 * UserPatch writes.
	 */
	public static final String DETAILS = "details";
	public static final String NOTES = "notes";
	public static final String ORGANIZATION_ID = "organization_id";
	public static final String TAGS = "tags";
	public static final String USER = "user";
    public static final String USER_FIELDS = "user_fields";

	@SerializedName(DETAILS)
	private String details;

	@SerializedName(NOTES)
	private String notes;

	@SerializedName(ORGANIZATION_ID)
	private Long organizationId;

    /**
     * Custom field values returned as is by getUserFields, so callers share this same map.
     */
    @SerializedName(USER_FIELDS)
	private Map<String, Object> userFields;

    private Map<String,Object> abilities;

    private String alias;

	private Boolean active;
    private Date createdAt;
    private Long customRoleId;
	private Long defaultGroupId;
	private String email;

	private List<Group> groups;

    private Long id;
    private List<Identity> identities;
    private Date lastLoginAt;
    private Locale locale;
    private String name;

    private List<Organization> organizations;
    private String phone;
	private Attachment photo;

	private Boolean moderator;
	private Boolean onlyPrivateComments;
	private Boolean restrictedAgent;
	/**
	 * Fully qualified because this package has its own Role type, which the roles list uses.
	 */
	private com.zendesk.api2.model.enums.Role role;
	/**
	 * Boxed so that a missing value stays null; getRoleType reports it as -1.
	 */
	private Integer roleType;

    private List<Role> roles;

    @SerializedName(TAGS)
	private List<String> tags;

	private TicketRestrictionLevel ticketRestriction;
	private String timeZone;

	private Date updatedAt;

    private String url;

    /**
     * Boxed flags, so these is-getters return null when a value is missing, and unboxing them to
     * boolean then throws.
     */
    private Boolean shared;
    private Boolean sharedAgent;
    @SerializedName("shared_phone_number")
    private Boolean sharedPhoneNumber;
    private String signature;
    private Boolean suspended;
    private Boolean verified;
    /**
	 * Transient {@link UserRelatedInfo} field, not serialized.
	 */
    private transient UserRelatedInfo relatedInfo;

    /**
     * Seeds four collections as empty, so getIdentities, getOrganizations, getRoles and
     * getAbilities are non-null for objects made this way. Groups, tags and userFields stay null
     * until set or read.
     */
    public User(){
        identities = new ArrayList<>();
        organizations = new ArrayList<>();
        roles = new ArrayList<>();
        abilities =  new HashMap<>();
    }

    /**
     * Sets only name and email and leaves every collection null, unlike the no-argument
     * constructor.
     */
    public User(String name, String email) {
        this.name = name;
        this.email = email;
    }

    /**
     * Users are equal when id, name and email all match, with a null matching only a null. Other
     * fields are ignored, so two records with the same id but different emails are not equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        User user = (User) object;

        return
            ((id != null) ? id.equals(user.id) : (user.id == null)) &&
            ((name != null) ? name.equals(user.name) : (user.name == null)) &&
            ((email != null) ? email.equals(user.email) : (user.email == null));

    }

    public Map<String,Object> getAbilities() {
        return abilities;
    }

    public String getAlias() {
        return alias;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Long getCustomRoleId() {
        return customRoleId;
    }

    public Long getDefaultGroupId() {
        return defaultGroupId;
    }

    public String getDetails() {
        return details;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Passes groups through CollectionUtils.ensureEmpty, while getIdentities and getOrganizations
     * return the raw field.
     */
    public List<Group> getGroups() {
        return CollectionUtils.ensureEmpty(groups);
    }

    public Long getId() {
        return id;
    }

    public List<Identity> getIdentities() {
        return identities;
    }

    public Date getLastLoginAt() {
        return lastLoginAt;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public List<Organization> getOrganizations() {
        return organizations;
    }

    public String getPhone() {
        return phone;
    }

    public Attachment getPhoto() {
        return photo;
    }

    public UserRelatedInfo getRelatedInfo() {
        return relatedInfo;
    }

    public com.zendesk.api2.model.enums.Role getRole() {
        return role;
    }
    
    /**
     * Unboxes the stored value and returns -1 when none was set; a missing role type gives -1 and
     * a stored 2 gives 2.
     */
    public int getRoleType(){
    	if(roleType == null) return -1;
    	return roleType;
    }

    public List<Role> getRoles() {
        return roles;
    }

    public String getSignature() {
        return signature;
    }

	public List<String> getTags() {
		return CollectionUtils.ensureEmpty(tags);
	}

	public TicketRestrictionLevel getTicketRestriction() {
		return ticketRestriction;
	}

	public String getTimeZone() {
		return timeZone;
	}

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return this.url;
    }

    public Map<String, Object> getUserFields() {
        return userFields;
    }

    /**
     * Combines id, name and email with the multiplier 31, each null adding 0, so it covers the
     * same fields equals compares. With all three null the result is 0.
     */
    @Override
    public int hashCode() {
        int result = (id != null) ? id.hashCode() : 0;
        result = 31 * result + ((name != null) ? name.hashCode() : 0);
        result = 31 * result + ((email != null) ? email.hashCode() : 0);
        return result;
    }

    public Boolean isActive() {
        return active;
    }

    public Boolean isModerator() {
        return moderator;
    }

    public Boolean isOnlyPrivateComments() {
        return onlyPrivateComments;
    }

    public Boolean isRestrictedAgent() {
        return restrictedAgent;
    }

    public Boolean isShared() {
        return shared;
    }

    public Boolean isSharedAgent() {
        return sharedAgent;
    }

    public Boolean isSharedPhoneNumber() {
        return sharedPhoneNumber;
    }

    public Boolean isSuspended() {
        return suspended;
    }

    public Boolean isVerified() {
        return verified;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The setters store the given list itself, not a copy; setting null makes the raw getters
     * return null.
     */
    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public void setIdentities(List<Identity> identities) {
        this.identities = identities;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganizations(List<Organization> organizations) {
        this.organizations = organizations;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

	/**
	 * relatedInfo is transient, so Gson skips it when reading and writing, and it has to be set
	 * here in code.
	 */
	public void setRelatedInfo(UserRelatedInfo relatedInfo) {
    	this.relatedInfo = relatedInfo;
    }

	public void setRoles(List<Role> roles) {
		this.roles = roles;
	}

}
