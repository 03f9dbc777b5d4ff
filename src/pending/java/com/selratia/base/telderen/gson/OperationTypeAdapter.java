package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

/**
 * Reads and writes an operation tree as nested single-key JSON objects: "and", "or", "not",
 * "filter", or an empty object for no operation.
 */
public final class OperationTypeAdapter extends TypeAdapter<Operation> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, as.a_2<T> type) {
            if (!Operation.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            TypeAdapter<Filter> delegate = gson.getDelegateAdapter(this, as.a_2.get(Filter.class));
            return (TypeAdapter<T>) new OperationTypeAdapter(delegate);
        }
    };
    public final TypeAdapter<Filter> filterAdapter;

    public OperationTypeAdapter(TypeAdapter<Filter> filterAdapter) {
        this.filterAdapter = filterAdapter;
    }

    @Override
    public Operation read(bs.a_2 input) throws IOException {
        input.b();
        Operation operation;
        if (input.S()) {
            // The single key of the object names the operation.
            String name = input.o0();
            if (name != null) {
                // The string itself is checked after each hash match, so colliding keys reach the
                // exception.
                switch (name.hashCode()) {
                    case -1274492040:
                        if (name.equals("filter")) {
                            operation = this.filterAdapter.read(input);
                            input.o();
                            return operation;
                        }
                        break;
                    case 3555:
                        if (name.equals("or")) {
                            ArrayList operations = new ArrayList();
                            input.a();
                            // Each array element is read as a nested operation, so nesting has no
                            // fixed depth; an empty array gives an empty list.
                            while (input.S()) {
                                operations.add(read(input));
                            }
                            input.m();
                            operation = new Or(operations);
                            input.o();
                            return operation;
                        }
                        break;
                    case 96727:
                        if (name.equals("and")) {
                            ArrayList operations = new ArrayList();
                            input.a();
                            while (input.S()) {
                                operations.add(read(input));
                            }
                            input.m();
                            operation = new And(operations);
                            input.o();
                            return operation;
                        }
                        break;
                    case 109267:
                        if (name.equals("not")) {
                            Operation negated = read(input);
                            operation = new Not(negated);
                            input.o();
                            return operation;
                        }
                        break;
                }
            }
            // An unknown or null key fails here and is never skipped.
            throw new UnsupportedOperationException();
        }
        // An empty object stands for no operation.
        operation = NoOp.INSTANCE;
        input.o();
        return operation;
    }

    @Override
    public void write(bs.c_2 out, Operation value) throws IOException {
        out.e();
        if (value instanceof And) {
            out.u("and");
            out.b();
            Iterator<Operation> it = ((And) value).getOperations().iterator();
            while (it.hasNext()) {
                write(out, it.next());
            }
            out.m();
        } else if (value instanceof Not) {
            out.u("not");
            write(out, ((Not) value).getOperation());
        } else if (value instanceof Or) {
            out.u("or");
            out.b();
            Iterator<Operation> it2 = ((Or) value).getOperations().iterator();
            while (it2.hasNext()) {
                write(out, it2.next());
            }
            out.m();
        } else if (!value.equals(NoOp.INSTANCE)) {
            if (!(value instanceof Filter)) {
                // Any other subtype that is not a filter is rejected.
                throw new NoWhenBranchMatchedException();
            }
            out.u("filter");
            ((TypeAdapter) this.filterAdapter).write(out, value);
        }
        out.o();
    }
}
