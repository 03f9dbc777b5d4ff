package app.deals.data;

import org.chalup.microorm.annotations.Column;

/**
 * The deal row fields the mandatory-field check reads; each one is null when the deal leaves it
 * empty.
 */
public final class DealData2 {

    @Column("estimated_close_date")
    private final Long estimatedCloseDate;

    @Column("unqualified_reason")
    private final String unqualifiedReason;

    @Column("loss_reason")
    private final String lossReason;

    @Column("source_name")
    private final String sourceName;

    public DealData2(Long estimatedCloseDate, String unqualifiedReason, String lossReason, String sourceName) {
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
}
