package app.products

import com.selratia.base.ui.products.model.EditedProduct
import kotlin.jvm.internal.Lambda

class ProductLongUpdater(val id: Long) : Lambda<EditedProduct>(1), (EditedProduct) -> EditedProduct {
    override operator fun invoke(product: EditedProduct): EditedProduct {
        // Only the quantity changes; every other field is carried over from the input by copy.
        return product.copy(quantity = id)
    }
}
