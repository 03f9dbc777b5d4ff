package app.hybrid2;

import app.almetec.QuadeNex;

/** @noinspection unused*/
public final class OperationDataAccessor extends fv.l_2 implements ev.l_2 {
    public static final OperationDataAccessor INSTANCE = new OperationDataAccessor(1);

    @Override
    public final Object invoke(Object quadeNex) {
        return ((QuadeNex) quadeNex).filter;
    }

    public OperationDataAccessor(int arity) {
        super(arity);
    }
}
