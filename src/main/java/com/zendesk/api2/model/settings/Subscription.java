/*
 * Read-only subscription record with plan and billing strings, creation and update times, numeric
 * caps, trial counts and status flags. Nothing here writes the fields, so strings, dates and
 * Integers are null and the flags false until set by reflection.
 */
package com.zendesk.api2.model.settings;

import java.util.Date;

public class Subscription {

    private String accountType;
    /**
     * Separate from BillingSettings.backend, and unlike it has no helper tests such as isInternal.
     */
    private String billingBackend;
    /**
     * java.util.Date is mutable, and the getters return the stored instance, so a caller that
     * changes it changes this record too.
     */
    private Date createdAt;
    private String dunning;
    private String helpDeskSize;
    private String planName;
    private String planType;
    private String salesModel;
    private String source;
    private Date updatedAt;
    /**
     * Boxed Integers tell unset (null) apart from 0; unboxing a null one throws
     * NullPointerException.
     */
    private Integer daysLeftInTrial;
    private Integer fileUploadCap;
    private Integer maxAgents;

    private boolean active;
    private boolean collectVat;
    private boolean inExtendedTrial;
    private boolean isElite;
    private boolean suspended;
    /**
     * trial and inExtendedTrial are independent; nothing here checks that an extended trial is
     * also marked as a trial.
     */
    private boolean trial;
    private boolean trialExtendable;
    /**
     * Independent of ActiveFeaturesSettings.voice and VoiceSettings.enabled.
     */
    private boolean voiceCustomer;

    public String getAccountType() {
        return accountType;
    }

    public String getBillingBackend() {
        return billingBackend;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Integer getDaysLeftInTrial() {
        return daysLeftInTrial;
    }

    public String getDunning() {
        return dunning;
    }

    public Integer getFileUploadCap() {
        return fileUploadCap;
    }

    public String getHelpDeskSize() {
        return helpDeskSize;
    }

    public Integer getMaxAgents() {
        return maxAgents;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanType() {
        return planType;
    }

    public String getSalesModel() {
        return salesModel;
    }

    public String getSource() {
        return source;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isCollectVat() {
        return collectVat;
    }

    public boolean isElite() {
        return isElite;
    }

    public boolean isInExtendedTrial() {
        return inExtendedTrial;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public boolean isTrial() {
        return trial;
    }

    public boolean isTrialExtendable() {
        return trialExtendable;
    }

    public boolean isVoiceCustomer() {
        return voiceCustomer;
    }
}
