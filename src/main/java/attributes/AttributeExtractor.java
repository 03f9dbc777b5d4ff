/*
 * Walks an operation tree with a visitor, going down through And, Or and Not, and collects the
 * attribute that each Filter leaf resolves to for the model.
 */
package attributes;

import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;
import com.selratia.base.telderen.SmartFilterAttributes;

import app.filters.FilterableModel;
import filters.OperationVisitor;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The attributes that an operation filters on: those of every filter in its tree, resolved for the
 * given model, in the order the tree lists them.
 */
public final class AttributeExtractor {

    public final Set<Attribute> attributesOf(Operation operation, FilterableModel filterableModel) {
        // Insertion order keeps the tree's order; a repeated attribute is kept once, at its first
        // position.
        Set<Attribute> attributes = new LinkedHashSet<>();
        operation.accept(new OperationVisitor<Void>() {
            @Override
            public Void visitAnd(And and) {
                for (Operation child : and.getOperations()) {
                    child.accept(this);
                }
                return null;
            }

            @Override
            public Void visitNot(Not not) {
                // Negation does not change which attribute is filtered, so the child is visited as
                // is.
                return not.getOperation().accept(this);
            }

            @Override
            public Void visitOr(Or or) {
                for (Operation child : or.getOperations()) {
                    child.accept(this);
                }
                return null;
            }

            @Override
            public Void visitFilter(Filter filter) {
                // Leaves are the only source of attributes; And and Or recurse into every child,
                // depth first.
                attributes.add(SmartFilterAttributes.toAttribute(filter.getAttributeJson(), filterableModel));
                return null;
            }

            @Override
            public Void visitNoOp(NoOp noOp) {
                // Adds nothing, so a tree made only of NoOp yields an empty set.
                return null;
            }
        });
        return attributes;
    }
}
