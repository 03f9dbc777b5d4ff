/*
 * Shows a booking's products in a RecyclerView and exposes clicks on them as an Observable of ids.
 * onCreate assembles the presenter by hand from BookingProductsModule and the activity component,
 * passing the fragment itself as the view. onCreateView creates the adapter that showProducts and
 * observeSelection depend on, so those calls need the view to exist first. The presenter runs only
 * between onResume and onPause, and BookingProductsInfo carries the booking id, template id and
 * optional provider id through a Parcel.
 */
package com.selratia.base.ui.bookings.products

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import rx.Observable
import com.selratia.base.ActivityComponentImpl
import com.selratia.base.BaseApplication
import com.selratia.base.R
import com.selratia.base.util.IntentFragment
import com.selratia.base.util.kotlin.BaseParcelable
import app.shared.ResourcesMoneyFormatter
import ui.navigation.ActivityEditNavigator
import ui.navigation.Startable
import rx.internal.operators.OperatorAsObservable

class BookingProductsListFragment : IntentFragment(), BookingProductsView {

    lateinit var presenter: Startable
    lateinit var productsAdapter: BookingProductsAdapter

    /**
     * Replaces the whole list and redraws every row, since no per-item change is computed.
     */
    override fun showProducts(products: List<BookingProductsPresenter.ProductInfo>) {
        productsAdapter.products = products
        productsAdapter.notifyDataSetChanged()
    }

    /**
     * asObservable hides the adapter's listener behind a plain Observable; the cast is unchecked,
     * so the listener must emit Long values or subscribers fail at use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeSelection(): Observable<Long> = productsAdapter.onProductClickListener.lift(OperatorAsObservable.instance<Any>() as OperatorAsObservable<Long>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Builds the presenter from the module's providers and the activity component's dependencies
        val component = BaseApplication.activityComponent(requireActivity())
        val module = BookingProductsModule(this)
        // The cast assumes the activity component is an ActivityComponentImpl; any other type
        // throws ClassCastException here.
        val activityComponent = component as ActivityComponentImpl
        val applicationComponent = activityComponent.appComponent
        val context = applicationComponent.getContext()
        val loaderObservables = module.provideLoaderObservables(applicationComponent.getContext())
        val info = module.provideBookingProductsInfo()
        val model = module.provideModel(BookingProductsModel(context, loaderObservables, info))
        val productsView = module.provideView()
        val activityModule = activityComponent.self.activityModule
        val controller = module.provideActivityController(ActivityEditNavigator(activityModule.provideActivity()))
        // Two formatters reach the presenter: one built directly with false as its second argument
        // and one supplied by the module.
        val resourcesMoneyFormatter = ResourcesMoneyFormatter(activityModule.provideResources(), false)
        val moneyFormatter = module.providesMoneyFormatter(activityModule.provideResources())
        presenter = module.providePresenter(
                BookingProductsPresenter(model, productsView, controller, resourcesMoneyFormatter, moneyFormatter))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.recycler_view_layout, container, false).also {
            (it as RecyclerView).apply {
                activity!!.let {
                    // Stable ids let the RecyclerView keep row identity across the
                    // notifyDataSetChanged calls made by showProducts.
                    productsAdapter = BookingProductsAdapter(it).apply { setHasStableIds(true) }

                    layoutManager = LinearLayoutManager(it)
                    // Declares that the RecyclerView's own size does not depend on its contents,
                    // so list updates avoid a full relayout.
                    setHasFixedSize(true)

                    adapter = productsAdapter
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Stopping here pairs with start in onResume, so the presenter works only while the
        // fragment is in the foreground.
        presenter.stop()
    }

    override fun onResume() {
        super.onResume()

        presenter.start()
    }

    data class BookingProductsInfo(val bookingId: Long,
                                   val productTemplateId: String,
                                   val providerId: Long?) : BaseParcelable {

        /**
         * Reads in the write order: the id, the template id asserted non-null, then the provider
         * string, where null maps to a null provider id and "42" to 42L.
         */
        private constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()?.toLong())

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(bookingId)
            dest.writeString(productTemplateId)
            // The optional provider id is stored as a nullable string
            dest.writeString(providerId?.toString())
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BookingProductsInfo> {
                override fun createFromParcel(source: Parcel) = BookingProductsInfo(source)

                override fun newArray(size: Int): Array<BookingProductsInfo?> = arrayOfNulls(size)
            }
        }
    }
}
