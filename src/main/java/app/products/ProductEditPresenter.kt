/*
 * Drives a product edit or create screen. It loads the stored product, keeps the user's working
 * copy in a behavior subject, draws both into the view, and turns view events and dialog or picker
 * results into state changes or repository writes. start builds all the streams from three shared
 * sources: the stored product data, the edited copy and the permission flags. Each subscription
 * goes into one composite, so stop can cancel them together. Edits go through updateState, which
 * emits a new copy that the render stream redraws from; saving, deleting and linking end by
 * closing the activity.
 */
package app.products

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import analytics.Analytics
import com.selratia.base.R
import com.selratia.base.api.model.Booking
import com.selratia.base.provider.ProviderContract
import com.selratia.base.ui.ConfirmationDialogFragment
import com.selratia.base.ui.bookings.list.view.BookingPickerActivity
import com.selratia.base.ui.products.Money
import com.selratia.base.ui.products.ProviderPickerActivity
import com.selratia.base.ui.products.model.EditedProduct
import com.selratia.base.ui.products.model.ProductFormState as Product
import com.selratia.base.ui.products.model.ScreenField as ProductFormField
import com.selratia.base.ui.products.model.ProductPermissionsByIdFetch
import com.selratia.base.ui.products.model.ProductPermissionsFetcher
import com.selratia.base.ui.products.model.ProductPermissionsMapper
import com.selratia.base.ui.products.model.AvailableAction as ResultValues
import com.selratia.base.ui.products.model.ProductMappingKt
import com.selratia.base.ui.products.view.ProductAction
import com.selratia.base.util.CurrencyFormats
import com.selratia.base.util.DecimalInputHelper
import com.selratia.base.util.TextFormatting
import app.contacts.dialog.SellingPriceDialogFragment
import app.contacts.dialog.SingleChoiceDialogFragment
import dialogs.VariationDialogFragment
import app.features.BooleanMetadataStorer
import app.products.edit.ProductEditSession
import app.products.edit.ProductFormView
import app.products.edit.ProductRepository
import app.products.edit.DataInfo as ProductWithData
import app.products.edit.VariationType
import app.products.edit.VariationViewData
import app.reactive.filterNonNull
import rx.lang.kotlin.plusAssign
import app.reactive.shareLatest
import app.reactive.withLatest
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription
import app.reactive.DataSourceProvider
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The mode picks the branch at each step. Edit works on an existing product id and allows delete,
 * link and open actions. Create starts from a template and a deal, allows only saving, and lets
 * the user pick a provider. navigationHelper carries the fragment, the activity and the result
 * subjects that dialogs and pickers feed back into this presenter.
 */
class ProductEditPresenter(
    private val repository: ProductRepository,
    @JvmField val view: ProductFormView,
    private val mode: ProductAction,
    preconditions: DataSourceProvider,
    private val priceFormatter: DecimalInputHelper.DecimalFormatter,
    @JvmField val navigationHelper: ProductFormViewModel,
    private val settings: ProductFormPreferences,
    private val dependencies: ProductActionMapper,
    private val initialProduct: EditedProduct?,
    private val booleanMetadataStorer: BooleanMetadataStorer,
    private val bookingFlags: ProductPermissionsFetcher,
    private val analytics: Analytics
) : ProductEditSession {
    // True while the edited product differs from the stored product data.
    var isBusy: Boolean = false
    /**
     * Holds the working copy. It outlives stop and a later start, because start only seeds it
     * while it is still empty.
     */
    private val editedProductSubject = BehaviorSubject.create<EditedProduct>()
    /**
     * Collects every subscription made by start; stop and the delete handler each clear it in one
     * call.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Reports unsaved changes using the flag kept by the difference stream at the end of start.
     * That stream compares BigDecimal fields with compareTo, so 1.5 and 1.50 count as equal.
     */
    override fun isActive(): Boolean = isBusy

    /**
     * Any error on the wrapped stream closes the activity instead of propagating further.
     */
    fun <T> subscribeWithErrors(observable: Observable<T>, onNext: (T) -> Unit): Subscription =
        observable.subscribe({ onNext(it) }, { navigationHelper.closeActivity() })

    /**
     * Precondition: the subject must already hold a value, or the !! throws. The lambda gets the
     * current copy and returns the next one, usually through copy, and that result is emitted to
     * every observer of the edited product.
     */
    fun updateState(function: EditedProduct.() -> EditedProduct) {
        editedProductSubject.onNext(editedProductSubject.value!!.function())
    }

    /**
     * Returns the latest working copy held by the subject, the same value that updateState builds
     * on.
     */
    override fun getState(): EditedProduct = editedProductSubject.value

    /**
     * Every handler is attached here, so no view event changes state before this runs. Calling it
     * again after stop rebuilds all the streams while keeping the edited copy.
     */
    override fun start() {
        val action = mode
        // Stored product source: an Empty result closes the screen and is then filtered out, so
        // downstream only sees ProductData. It is passed through shareLatest so the many consumers
        // below reuse it.
        val data = when (action) {
            is ProductAction.Edit -> repository.observeProductById(action.productLocalId)
            is ProductAction.Create -> repository.observeProduct(action.productTemplateLocalId, action.dealLocalId)
            else -> throw NoWhenBranchMatchedException()
        }.doOnNext { if (it is Product.Empty) navigationHelper.closeActivity() }
            .filter { it is Product.ProductData }
            .map { it as Product.ProductData }
            .shareLatest()

        // Shared view of the working copy; renders and handlers read user edits from here, not
        // from the stored data.
        val editedProduct = editedProductSubject.shareLatest()

        // Deal id used when saving and when picking a booking. Edit reads it from
        // repository.getProductCount for the product id, and Create takes it from the action. It
        // may be null, and the save and booking handlers assert that it is not.
        val dealId: Observable<Long?> = when (action) {
            is ProductAction.Edit -> repository.getProductCount(action.productLocalId)
            is ProductAction.Create -> Observable.just(action.dealLocalId)
            else -> throw NoWhenBranchMatchedException()
        }.shareLatest()

        // Permission flags. Edit loads them for the product through a loader, maps the result,
        // drops repeated values and keeps only the latest under backpressure. Create grants both
        // edit and delete up front.
        val permissions = when (action) {
            is ProductAction.Edit -> {
                val fetcher = bookingFlags
                fetcher.loaderObservables.observeLoader(9, true, ProductPermissionsByIdFetch(action.productLocalId, fetcher) as (android.content.Context) -> androidx.loader.content.Loader<Any?>)
                    .map { ProductPermissionsMapper.INSTANCE.invoke(it) as ProductPermissionsFetcher.ProductPermissions }
                    .distinctUntilChanged()
                    .onBackpressureLatest()
            }
            is ProductAction.Create -> Observable.just(ProductPermissionsFetcher.ProductPermissions(true, true))
            else -> throw NoWhenBranchMatchedException()
        }.shareLatest()

        // Seeds the working copy only once. On a restart after stop, the existing copy is kept, so
        // user edits are not overwritten by stored data.
        if (!editedProductSubject.hasValue()) {
            if (initialProduct != null) {
                editedProductSubject.onNext(initialProduct)
            } else {
                // Without an initial product, the first stored value is mapped into an edited
                // product; take(1) stops later stored updates from resetting the copy here.
                subscriptions += data.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    editedProductSubject.onNext(EditedProductMapper.toEditedProduct(it))
                }
            }
        }

        // One-time setup: it waits until stored data, working copy and permissions have all
        // emitted, then take(1) applies these view settings once.
        val dataInfo = Observable.combineLatest(data, editedProduct, permissions) { product, edited, flags ->
            ProductWithData(edited, product) to flags
        }.take(1)

        // The provider is editable only when creating with edit rights; an Edit session keeps its
        // provider fixed.
        subscriptions += subscribeWithErrors(dataInfo.observeOn(AndroidSchedulers.mainThread())) { (product, permissions) ->
            view.setProviderEditable(permissions.canEdit && mode is ProductAction.Create)

            val isEditableSession = permissions.canEdit
            // setLoading gets true only with edit rights and more than one stored unit price. For
            // example, two prices give true and a single price gives false.
            view.setLoading(isEditableSession && product.data.prices.size > 1)

            view.setQuantityFocusable(isEditableSession)

            // setActive requires edit rights and a stored product for which
            // EditedProductMapper.hasAnyValue holds.
            view.setActive(isEditableSession && EditedProductMapper.hasAnyValue(product.data))
            view.setPrice(product.data.name)
            view.setSku(product.product.quantity.toString())
        }

        // Redraw stream: it re-renders on every change of the working copy or the permissions, and
        // distinctUntilChanged skips a pair equal to the previous one.
        val editedInfo = Observable.combineLatest(editedProduct, permissions) { edited, flags -> edited to flags }
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()

        subscriptions += editedInfo.subscribe { (product, permissions) ->
            val currency = CurrencyFormats.currencyFormat(product.currency)
            val storer = dependencies.metadataStorer
            // In Edit mode, only actions whose ordinal passes its rule below are offered, so
            // without edit or delete rights the set can be empty. Create always offers only SAVE.
            view.setSelectedItems(
                when (dependencies.actionView) {
                    // Ordinals of ResultValues: 0 and 3 need edit rights, 2 needs booking rights,
                    // 1 is only offered for SBG accounts on products without a booking.
                    is ProductAction.Edit -> ResultValues.values().filter { value ->
                        when (value.ordinal) {
                            0 -> permissions.canEdit
                            2 -> permissions.canDelete
                            3 -> permissions.canEdit && !storer.isEnabled2(BooleanMetadataStorer.Feature2.SBG_ACCOUNT)
                            1 -> permissions.canEdit &&
                                storer.isEnabled2(BooleanMetadataStorer.Feature2.SBG_ACCOUNT) &&
                                product.bookingId == null
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }.toSet()
                    is ProductAction.Create -> setOf(ResultValues.SAVE)
                    else -> throw NoWhenBranchMatchedException()
                }
            )

            val zero = BigDecimal.ZERO
            // The sign picks the type and the magnitude is shown on its own. Variation 15 gives
            // MARKUP with 15, -10 gives DISCOUNT with 10, and zero or null gives NO_VALUE with 0.
            val variationType = product.variation?.let { variation ->
                when {
                    variation > zero -> VariationType.MARKUP
                    variation < zero -> VariationType.DISCOUNT
                    else -> VariationType.NO_VALUE
                }
            } ?: run { VariationType.NO_VALUE }
            val variation: BigDecimal = product.variation?.abs() ?: BigDecimal.ZERO
            val variationString: String =
                TextFormatting.PERCENT_FORMAT.format(variation)
            val variationViewData: VariationViewData =
                VariationViewData(variationType, variationString)
            view.setVariationType(variationViewData)

            view.setCurrency(currency.formatDecimal(product.unitPrice))

            // The selling price is shown through the injected decimal formatter and passed along
            // with the currency code.
            val sellingPrice = priceFormatter.format(product.sellingPrice)
            view.setRange(sellingPrice, product.currency)

            view.setDescription(product.providerName)
            // The total is selling price times quantity, rounded half up to cents: 11.50 with
            // quantity 3 gives 34.50, and quantity 0 gives 0.00.
            val totalPrice = product.sellingPrice
                .multiply(BigDecimal.valueOf(product.quantity))
                .setScale(2, RoundingMode.HALF_UP)
            view.setName(currency.formatDecimal(totalPrice))

            if (product.quantity > 0) {
                view.showProgress()
            }

            val providerId = product.providerId
            // hideKeyboard is skipped only in an SBG_ACCOUNT session with no provider chosen yet;
            // in every other case it runs.
            if (!(booleanMetadataStorer.isEnabled2(BooleanMetadataStorer.Feature2.SBG_ACCOUNT) && providerId == null)) {
                view.hideKeyboard()
            }
        }

        val variationAllowed = data.map { EditedProductMapper.hasAnyValue(it) }
        // SBG_ACCOUNT sessions show only provider and selling price. Other sessions show selling
        // price, unit price, quantity and total, plus the variation field when the copy has a
        // variation and the stored data allows it. This check reads settings.metadataStorer, not
        // the constructor's booleanMetadataStorer.
        val visibleFields = Observable.combineLatest(editedProduct, variationAllowed) { product, allowed ->
            if (settings.metadataStorer.isEnabled2(BooleanMetadataStorer.Feature2.SBG_ACCOUNT)) {
                setOf(ProductFormField.PROVIDER, ProductFormField.SELLING_PRICE)
            } else {
                val fields = setOf(
                    ProductFormField.SELLING_PRICE,
                    ProductFormField.UNIT_PRICE,
                    ProductFormField.QUANTITY,
                    ProductFormField.TOTAL_VALUE
                )
                if (product.variation != null && allowed) fields + ProductFormField.PRICE_VARIATION else fields
            }
        }
        subscriptions += subscribeWithErrors(
            visibleFields.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
        ) { view.setTags(it) }

        if (action is ProductAction.Edit) {
            // Reacts to changes of the stored product after the first emission.
            subscriptions += subscribeWithErrors(
                data.map { EditedProductMapper.toEditedProduct(it) }.distinctUntilChanged().skip(1)
                    .observeOn(AndroidSchedulers.mainThread())
            ) { product ->
                if (isBusy) {
                    // While local edits are unsaved, the stored update is not applied yet. It is
                    // held in the save listener so the user's edits are not replaced mid-edit, and
                    // is applied when that listener runs.
                    view.setOnSaveListener {
                        view.setSku(product.quantity.toString())
                        updateState { product }
                    }
                } else {
                    // No local edits are pending, so the stored change replaces the working copy
                    // and the quantity field at once.
                    view.setSku(product.quantity.toString())
                    updateState { product }
                }
            }
        }

        // Selling price dialog: each tap takes the latest stored data and copy. skipUntil drops
        // taps until a permission value with canEdit arrives; after that, taps pass even if
        // permissions change later.
        subscriptions += subscribeWithErrors(
            view.observeTags()
                .withLatestFrom(data, editedProduct) { _, product, edited -> ProductWithData(edited, product) }
                .skipUntil(permissions.filter { it?.canEdit })
                .observeOn(AndroidSchedulers.mainThread())
        ) { info ->
            val product = info.product
            val maxMarkup = info.data.maxMarkup
            val maxDiscount = info.data.maxDiscount
            // Bounds are computed from the unit price in cents. A bound is null when its limit is
            // missing or the unit price is zero, which leaves that side open.
            val unitPrice = product.unitPrice.setScale(2, BigDecimal.ROUND_HALF_UP)
            // maxMarkup is read as hundredths: 20 becomes 0.20, so a 10.00 unit price gives a
            // maximum of 1.20 × 10.00 = 12.00.
            val maxPrice = if (maxMarkup != null && unitPrice.compareTo(BigDecimal.ZERO) != 0) {
                BigDecimal.ONE.add(BigDecimal.valueOf(maxMarkup, 2))
                    .multiply(unitPrice.setScale(2, BigDecimal.ROUND_FLOOR))
            } else {
                null
            }
            // A discount of 30 gives 0.70 × 10.00 = 7.00. A discount of 150 would give a factor of
            // -0.50, so max clamps it to zero and the minimum becomes 0.
            val minPrice = if (maxDiscount != null && unitPrice.compareTo(BigDecimal.ZERO) != 0) {
                BigDecimal.ONE.subtract(BigDecimal.valueOf(maxDiscount, 2)).max(BigDecimal.ZERO)
                    .multiply(unitPrice.setScale(2, BigDecimal.ROUND_CEILING))
            } else {
                null
            }
            val currency = product.currency
            val sellingPrice = product.sellingPrice.setScale(2, BigDecimal.ROUND_HALF_UP)
            val dialog = SellingPriceDialogFragment()
            val bundle = Bundle()
            bundle.putString("currency", currency)
            bundle.putSerializable("selling_price", sellingPrice)
            bundle.putSerializable("max_price", maxPrice)
            bundle.putSerializable("min_price", minPrice)
            dialog.arguments = bundle
            val fragment = navigationHelper.fragment
            // The dialog sends its choice back to the hosting fragment under this target request
            // code.
            dialog.setTargetFragment(fragment, 4)
            dialog.show(fragment.requireFragmentManager(), "SET_SELLING_PRICE_REQUEST")
        }

        // Quantity field: null or empty text becomes 0, and any other text is parsed as a long.
        // Input is ignored until a working copy exists and edit rights have arrived.
        subscriptions += view.observeTitle()
            .skipUntil(editedProduct)
            .skipUntil(permissions.filter { it?.canEdit })
            .map { if (it != null && it.length != 0) it.toLong() else 0L }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { quantity -> updateState { copy(quantity = quantity) } }

        // The unit price chooser opens only when the stored data has more than one price; with a
        // single price, the filter drops the tap.
        subscriptions += subscribeWithErrors(
            view.observeVariations()
                .withLatestFrom(data, editedProduct) { _, product, edited -> ProductWithData(edited, product) }
                .skipUntil(permissions.filter { it?.canEdit })
                .filter { it.data.prices.size > 1 }
                .observeOn(AndroidSchedulers.mainThread())
        ) { info ->
            val unitPrices = info.data.prices
            val productCurrency = info.product.currency
            // The bundle and the labels are built from the same list, so each label's index
            // matches its Money entry in the bundle.
            val prices = ArrayList(unitPrices.map { Money(it.key, it.value) })
            val bundle = Bundle()
            bundle.putParcelableArrayList("extra_unit_price", prices)
            val fragment = navigationHelper.fragment
            val title = fragment.getString(R.string.product_unit_price_dialog_title)
            val labels = prices.map { money ->
                CurrencyFormats.currencyFormat(money.currency).formatDecimal(money.value)
            }
            // Preselects the price in the copy's currency; with no match, indexOfFirst gives -1.
            val selected = prices.indexOfFirst { it.currency == productCurrency }
            val dialog = SingleChoiceDialogFragment.newInstanceWithSelection(title, labels.toTypedArray(), selected, bundle)
            dialog.setTargetFragment(fragment, 0)
            dialog.show(fragment.requireFragmentManager(), "SET_UNIT_PRICE_REQUEST")
        }

        // Variation dialog: it gets the current variation and both limits as serializable extras,
        // behind the same edit-rights gate as the other dialogs.
        subscriptions += subscribeWithErrors(
            view.observeSkus()
                .withLatestFrom(data, editedProduct) { _, product, edited -> ProductWithData(edited, product) }
                .skipUntil(permissions.filter { it?.canEdit })
                .observeOn(AndroidSchedulers.mainThread())
        ) { info ->
            val variation = info.product.variation
            val maxMarkup = info.data.maxMarkup
            val maxDiscount = info.data.maxDiscount
            val dialog = VariationDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("variation", variation)
            bundle.putSerializable("max_discount", maxDiscount)
            bundle.putSerializable("max_markup", maxMarkup)
            dialog.arguments = bundle
            val fragment = navigationHelper.fragment
            dialog.setTargetFragment(fragment, 5)
            dialog.show(fragment.requireFragmentManager(), "SET_VARIATION_REQUEST")
        }

        // Save handler: at each tap it reads the latest stored data, working copy and deal id.
        subscriptions += view.priceChanges()
            .withLatestFrom(data, editedProduct, dealId) { _, product, edited, deal ->
                ProductWithData(edited, product) to deal
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (info, deal) ->
                val product = info.product
                // Saving needs a positive quantity and, in SBG_ACCOUNT sessions, a chosen
                // provider; otherwise the code below shows why the save was refused.
                if (product.quantity > 0L) {
                    val providerId = product.providerId
                    if (!booleanMetadataStorer.isEnabled2(BooleanMetadataStorer.Feature2.SBG_ACCOUNT) || providerId != null) {
                        // Both modes assert a deal id here, so a null deal id throws before any
                        // write.
                        val dealLocalId: Long = deal!!
                        when (val current = mode) {
                            is ProductAction.Edit -> {
                                repository.updateProduct(current.productLocalId, product)
                                analytics.dispatch(ProductEditedEvent.PRODUCT_EDITED, null)
                                navigationHelper.closeActivity()
                            }
                            is ProductAction.Create -> {
                                // returnAsResult hands the created product back to the caller as
                                // an activity result instead of writing it through the repository
                                // with the deal id.
                                if (current.returnAsResult) {
                                    val createdInfo = ProductMappingKt.toCreatedProductInfo(product, info.data)
                                    val intent = Intent().putExtra("created_product_info", createdInfo)
                                    navigationHelper.activity.setResult(Activity.RESULT_OK, intent)
                                } else {
                                    repository.onProductCreated(ProductMappingKt.toCreatedProductInfo(product, info.data), dealLocalId)
                                }
                                analytics.dispatch(ProductAddedEvent.PRODUCT_ADDED, null)
                                navigationHelper.closeActivity()
                            }
                        }
                        // Skips the refusal feedback below once the save path has run.
                        return@subscribe
                    }
                }
                // Quantity 0 leads to clearErrors, and an SBG_ACCOUNT session without a provider
                // leads to showSaving; both can run for the same tap.
                if (product.quantity <= 0L) {
                    view.clearErrors()
                }
                if (booleanMetadataStorer.isEnabled2(BooleanMetadataStorer.Feature2.SBG_ACCOUNT) && product.providerId == null) {
                    view.showSaving()
                }
            }

        // A delete tap opens a confirmation dialog that replies to the fragment under its target
        // request code.
        subscriptions += view.skuChanges().observeOn(AndroidSchedulers.mainThread()).subscribe {
            val spec = ConfirmationDialogFragment.DialogSpec(
                null, null,
                R.string.delete_product_dialog_message, null, R.string.delete, android.R.string.cancel
            )
            val fragment = navigationHelper.fragment
            ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForTargetFragment(spec, fragment, 1, null)
                .show(fragment.requireFragmentManager(), "DELETE_REQUEST")
        }

        subscriptions += view.variationsChanges().observeOn(AndroidSchedulers.mainThread()).subscribe {
            val current = mode
            // Only an Edit session has a stored product to open; a Create session throws here.
            if (current !is ProductAction.Edit) {
                throw UnsupportedOperationException()
            }
            val intent = Intent(Intent.ACTION_VIEW, ProviderContract.Products.buildItemUri(current.productLocalId))
            navigationHelper.fragment.startActivity(intent)
        }

        subscriptions += subscribeWithErrors(
            view.bookingChanges().withLatestFrom(dealId) { _, deal -> deal }
                .observeOn(AndroidSchedulers.mainThread())
        ) { deal ->
            val uri = ProviderContract.buildRelatedUri(ProviderContract.Deals.uriForId(deal!!), Booking::class.java)
            val intent = Intent(Intent.ACTION_PICK, uri, navigationHelper.activity, BookingPickerActivity::class.java)
            navigationHelper.fragment.startActivityForResult(intent, 2)
        }

        // Provider picking is offered only while creating, which matches the provider field being
        // editable only in Create.
        if (action is ProductAction.Create) {
            subscriptions += subscribeWithErrors(view.observeCategories().observeOn(AndroidSchedulers.mainThread())) {
                val intent = Intent(
                    Intent.ACTION_PICK, ProviderContract.Providers.CONTENT_URI,
                    navigationHelper.activity, ProviderPickerActivity::class.java
                )
                navigationHelper.fragment.startActivityForResult(intent, 6)
            }
        }

        // Unit price result: nulls are filtered out, and each value is replaced with null as soon
        // as it is read. So a result is handled once even if the subject replays its latest value
        // to a new subscriber.
        subscriptions += navigationHelper.moneySubject.filterNonNull()
            .doOnNext { navigationHelper.moneySubject.onNext(null) }
            .withLatest(editedProduct) { money, product -> money to product }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (money, product) ->
                val variation = product.variation
                // A zero unit price stores only currency and price, leaving variation and selling
                // price unchanged.
                if (money.value.compareTo(BigDecimal.ZERO) == 0) {
                    updateState { copy(currency = money.currency, unitPrice = money.value) }
                } else {
                    // Otherwise the selling price is unit price × (1 + variation/100), rounded up
                    // to cents. 10.00 with variation 15 gives 11.50; a missing variation is stored
                    // as 0 and gives 10.00.
                    val appliedVariation = variation ?: BigDecimal.ZERO
                    val sellingPrice = money.value.multiply(appliedVariation.movePointLeft(2).add(BigDecimal.ONE))
                        .setScale(2, BigDecimal.ROUND_UP)
                    updateState {
                        copy(
                            currency = money.currency,
                            unitPrice = money.value,
                            variation = appliedVariation,
                            sellingPrice = sellingPrice
                        )
                    }
                }
            }

        // Selling price result, consumed once in the same way; the variation is derived from the
        // new price.
        subscriptions += navigationHelper.decimalSubject.filterNonNull()
            .doOnNext { navigationHelper.decimalSubject.onNext(null) }
            .withLatest(editedProduct) { sellingPrice, product -> sellingPrice to product }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (sellingPrice, product) ->
                var variation = product.variation
                val unitPrice = product.unitPrice
                // With a nonzero unit price, variation is (selling / unit − 1) × 100 at two
                // decimals: 11.50 over 10.00 gives 1.150000, then 0.150000, then 15.00. A zero
                // unit price keeps the previous variation.
                if (unitPrice.compareTo(BigDecimal.ZERO) != 0) {
                    variation = sellingPrice.divide(unitPrice, 6, RoundingMode.HALF_UP).subtract(BigDecimal.ONE)
                        .movePointRight(2).setScale(2, BigDecimal.ROUND_HALF_UP)
                }
                updateState { copy(variation = variation, sellingPrice = sellingPrice) }
            }

        // Variation result: the selling price follows with upward rounding. For example, 9.99 with
        // -10 gives 8.991, stored as 9.00.
        subscriptions += navigationHelper.discountSubject.filterNonNull()
            .doOnNext { navigationHelper.discountSubject.onNext(null) }
            .withLatest(editedProduct) { variation, product -> variation to product }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (variation, product) ->
                val sellingPrice = product.unitPrice.multiply(variation.movePointLeft(2).add(BigDecimal.ONE))
                    .setScale(2, BigDecimal.ROUND_UP)
                updateState { copy(variation = variation, sellingPrice = sellingPrice) }
            }

        // Delete confirmation result; only true goes on, so a cancel does nothing.
        subscriptions += navigationHelper.booleanSubject.filterNonNull()
            .doOnNext { navigationHelper.booleanSubject.onNext(null) }
            .filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val current = mode
                if (current !is ProductAction.Edit) {
                    throw UnsupportedOperationException()
                }
                // Subscriptions are cleared before the delete, so no stream, such as the stored
                // product source, reacts to the removed product before the activity closes.
                subscriptions.clear()
                repository.deleteProduct(current.productLocalId)
                analytics.dispatch(ProductDeletedEvent.PRODUCT_DELETED, null)
                navigationHelper.closeActivity()
            }

        // Booking picked: asks for confirmation, naming the stored product and the booking. The
        // booking id travels in the dialog's intent for the confirmed reply.
        subscriptions += subscribeWithErrors(
            navigationHelper.productSubject.filterNonNull()
                .doOnNext { navigationHelper.productSubject.onNext(null) }
                .withLatest(data) { booking, product -> booking to product }
                .observeOn(AndroidSchedulers.mainThread())
        ) { (booking, product) ->
            val productName = product.name
            val title = R.string.assign_product_dialog_title
            val message = navigationHelper.activity.getString(
                R.string.assign_product_dialog_message, productName, booking.bookingTitle
            )
            val spec = ConfirmationDialogFragment.DialogSpec(
                title, null,
                null, message, android.R.string.ok, android.R.string.cancel
            )
            val intent = Intent().putExtra("booking_local_id_extra", booking.bookingId)
            val fragment = navigationHelper.fragment
            ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForTargetFragment(spec, fragment, 3, intent)
                .show(fragment.requireFragmentManager(), "REQUEST_CONFIRM_PRODUCT_ASSIGN")
        }

        // Confirmed booking id: links the product to that booking and closes; only Edit sessions
        // can link.
        subscriptions += navigationHelper.longSubject.filterNonNull()
            .doOnNext { navigationHelper.longSubject.onNext(null) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bookingLocalId ->
                val current = mode
                if (current !is ProductAction.Edit) {
                    throw UnsupportedOperationException()
                }
                repository.linkProduct(current.productLocalId, bookingLocalId)
                navigationHelper.closeActivity()
            }

        // Provider picked: stores id and name in the working copy. The paired edited product is
        // not used, since updateState reads the current copy itself.
        subscriptions += navigationHelper.providerSubject.filterNonNull()
            .doOnNext { navigationHelper.providerSubject.onNext(null) }
            .withLatest(editedProduct) { providerInfo, _ -> providerInfo }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { info -> updateState { copy(providerId = info.id, providerName = info.name) } }

        // Tracks whether the edited product differs from the stored product.
        subscriptions += subscribeWithErrors(
            Observable.combineLatest(editedProduct, data) { product, stored ->
                compareValuesBy(
                    product, EditedProductMapper.toEditedProduct(stored),
                    { it.quantity },
                    { it.unitPrice },
                    { it.sellingPrice },
                    { it.variation },
                    { it.currency },
                    { it.providerId },
                    { it.providerName },
                    { it.bookingId }
                ) != 0
            }.observeOn(AndroidSchedulers.mainThread())
        ) { isBusy = it }
    }

    /**
     * Cancels every stream started by start. CompositeSubscription.clear leaves the composite
     * usable, so a later start can register new subscriptions, and the working copy stays in its
     * subject.
     */
    override fun stop() {
        subscriptions.clear()
    }
}
