package app.deals.data;

import org.chalup.microorm.annotations.Column;

/**
 * The deal row fields the mandatory-field check and the deal details' info tab read; each one is
 * null when the deal leaves it empty. The reason and source names come from the deal query's joins.
 */
public final class DealInfoData {

    @Column("estimated_close_date")
    private final Long estimatedCloseDate;

    @Column("unqualified_reason")
    private final String unqualifiedReason;

    @Column("loss_reason")
    private final String lossReason;

    @Column("source_name")
    private final String sourceName;

    @Column("_id")
    private Long id;

    @Column("user_id")
    private Long contactId;

    @Column("pipeline_stage_id")
    private Long stageId;

    @Column("added_at")
    private Long createdAt;

    @Column("estimated_win_likelihood")
    private Long winLikelihood;

    @Column("win_likelihood_source")
    private String winLikelihoodSource;

    @Column("last_activity_date")
    private Long lastActivityAt;

    public DealInfoData(Long estimatedCloseDate, String unqualifiedReason, String lossReason, String sourceName) {
        this.estimatedCloseDate = estimatedCloseDate;
        this.unqualifiedReason = unqualifiedReason;
        this.lossReason = lossReason;
        this.sourceName = sourceName;
    }

    public final Long getEstimatedCloseDate() {
        return this.estimatedCloseDate;
    }

    public final String getUnqualifiedReason() {
        return this.unqualifiedReason;
    }

    public final String getLossReason() {
        return this.lossReason;
    }

    public final String getSourceName() {
        return this.sourceName;
    }

    public final Long getId() {
        return this.id;
    }

    /** The user the deal belongs to, whom the info tab's owner section shows. */
    public final Long getContactId() {
        return this.contactId;
    }

    public final Long getStageId() {
        return this.stageId;
    }

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    public final Long getWinLikelihood() {
        return this.winLikelihood;
    }

    public final String getWinLikelihoodSource() {
        return this.winLikelihoodSource;
    }

    public final Long getLastActivityAt() {
        return this.lastActivityAt;
    }
}
