/*
 * Rewrites a query operation tree so that each filter selecting exactly the active leads statuses
 * becomes a filter on explicit lead ids. rewrite walks the tree with one visitor: NoOp comes back
 * unchanged, And, Or and Not are rebuilt around their rewritten children, and each Filter is
 * tested with ActiveLeadsValueFilter. A matching filter reads the leads from the LeadsSource
 * during the rewrite, so the ids match the repository at that moment, not at construction.
 */
package app.garsaria;

import kotlin.collections.CollectionsKt;
import app.leads.LeadsSource;

import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.quamelix.androidcontacts.ContactComparator;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;
import com.selratia.base.telderen.values.Ids;

import filters.OperationVisitor;

import java.util.ArrayList;

public final class ActiveLeadsOperationRewriter implements OperationRewriter {

    /**
     * Queried again for every matching filter, so a tree holding two such filters reads the leads
     * twice.
     */
    public final LeadsSource leadRepository;

    public ActiveLeadsOperationRewriter(LeadsSource leadRepository) {
        this.leadRepository = leadRepository;
    }

    @Override
    public final Operation rewrite(Operation operation) {
        // The same visitor instance is passed back into each child's accept, so nested And, Or and
        // Not nodes are rewritten to any depth.
        return (Operation) operation.accept(new OperationVisitor() {
            @Override
            public final Object visitNoOp(NoOp noOp) {
                return noOp;
            }

            @Override
            public final Object visitFilter(Filter filter) {
                // A filter on the active leads statuses becomes a filter on the ids of all entries that are not unqualified
                Boolean isActiveLeadsFilter = (Boolean) filter.getParameter().accept(new ActiveLeadsValueFilter());
                if (isActiveLeadsFilter) {
                    // The replacement always filters on the lead status attribute, whatever
                    // attribute the original filter named.
                    Attribute attribute = new Attribute(LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE, null, 2, null);
                    Iterable allLeads = leadRepository.getLeads();

                    ArrayList qualified = new ArrayList<>();
                    for (Object lead : allLeads) {
                        if (!((LeadStatus) lead).isUnqualified) {
                            qualified.add(lead);
                        }
                    }
                    // Ids end up in the order ContactComparator(7) gives the kept entries, not in
                    // repository order.
                    Iterable sorted = (Iterable) CollectionsKt.sortedWith(qualified, new ContactComparator(7));
                    // Presized to the number of kept entries; with no qualified leads the result
                    // is Any over an empty id list.
                    ArrayList<Long> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                    for (LeadStatus lead : (Iterable<LeadStatus>) sorted) {
                        ids.add(lead.serverId);
                    }
                    filter = new Filter(attribute, new Any(new Ids(ids)));
                }
                return filter;
            }

            @Override
            public final Object visitOr(Or or) {
                Iterable<Operation> operations = (Iterable) or.getOperations();
                // Children keep their order; collectionSizeOrDefault only sets the starting
                // capacity.
                ArrayList rewritten = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(operations, 10));
                for (Operation item : operations) {
                    rewritten.add((Operation) item.accept(this));
                }
                return new Or(rewritten);
            }

            @Override
            public final Object visitNot(Not not) {
                // The single child is rewritten too, so a negated active-leads filter becomes a
                // negated id filter.
                return new Not((Operation) not.getOperation().accept(this));
            }

            @Override
            public final Object visitAnd(And and) {
                Iterable<Operation> operations = (Iterable) and.getOperations();
                ArrayList rewritten = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(operations, 10));
                for (Operation item : operations) {
                    rewritten.add((Operation) item.accept(this));
                }
                return new And(rewritten);
            }
        });
    }
}
