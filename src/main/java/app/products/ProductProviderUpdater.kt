/*
 * Returns a copy of the edited product with the provider id and name taken from the picked
 * provider info, leaving every other field as it was.
 */
package app.products

import com.selratia.base.ui.products.ProviderPickerActivityResultHelper
import com.selratia.base.ui.products.model.EditedProduct
import kotlin.jvm.internal.Lambda

class ProductProviderUpdater(val info: ProviderPickerActivityResultHelper.ProviderInfo) : Lambda<EditedProduct>(1), (EditedProduct) -> EditedProduct {
    override operator fun invoke(product: EditedProduct): EditedProduct {
        return product.copy(
                providerId = info.id,
                providerName = info.name)
    }
}
