/*
 * Function that clears one ProductFormViewModel subject by pushing null into it, ignoring its
 * argument; the $arity value fixed at construction picks the subject.
 */
package app.products;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubjectForwarder extends Lambda implements Function1 {
    /**
     * Selects the target subject each time invoke runs.
     */
    public final int $arity;
    public final ProductFormViewModel this$0;

    public SubjectForwarder(ProductFormViewModel productFormViewModel, int i10) {
        super(1);
        this.$arity = i10;
        this.this$0 = productFormViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 clears longSubject, 1 booleanSubject, 2 discountSubject, 3 productSubject, 4
        // moneySubject, and 5 or any other value decimalSubject; providerSubject is never touched
        // here.
        switch (this.$arity) {
            case 0:
                this.this$0.longSubject.onNext(null);
                return Unit.INSTANCE;
            case 1:
                this.this$0.booleanSubject.onNext(null);
                return Unit.INSTANCE;
            case 2:
                this.this$0.discountSubject.onNext(null);
                return Unit.INSTANCE;
            case 3:
                this.this$0.productSubject.onNext(null);
                return Unit.INSTANCE;
            case 4:
                this.this$0.moneySubject.onNext(null);
                return Unit.INSTANCE;
            default:
                this.this$0.decimalSubject.onNext(null);
                return Unit.INSTANCE;
        }
    }
}
