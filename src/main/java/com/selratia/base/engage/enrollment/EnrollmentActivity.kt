/*
 * Shows one enrollment in a list and drives it through a view model. onCreate reads ids, mode and
 * entity Uri from the launching intent, builds a component from them and injects the factories,
 * then inflates the layout and wires the adapter's callbacks and the action button to view-model
 * actions. onStart subscribes to the view model's state and event streams, and onStop drops those
 * subscriptions. A result for REQUEST_CODE with RESULT_OK dispatches a dismiss action.
 */
package com.selratia.base.engage.enrollment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.selratia.base.ActivityComponentImpl as ActivityComponent
import com.selratia.base.BaseApplication
import com.selratia.base.EngageEnrollmentFactory
import com.selratia.base.provider.ProviderTables
import com.selratia.base.ui.BaseActivity
import com.selratia.base.ui.EmptyViewController
import app.engage.ui.EnrollmentBinding
import app.enrollment.EnrollmentHolder
import app.contacts.dialog.ActivityResultHandler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import io.reactivex.rxkotlin.plusAssign
import reactive.subscribeTo

class EnrollmentActivity : BaseActivity(), ActivityResultHandler {
    companion object IntentFactory {
        /** The code onActivityResult answers to (0). */
        const val REQUEST_CODE = 0

        /**
         * Always sets mode to EDIT and sets no sequence_id, so onCreate reads 0 for the sequence
         * when launched from here.
         */
        fun createIntent(context: Context,
               enrollmentId: Long,
               entityUri: Uri): Intent {
            return Intent(context, EnrollmentActivity::class.java)
                .putExtra("enrollment_id", enrollmentId)
                .putExtra("mode", EnrollmentMode.EDIT)
                .putExtra("entity_uri", entityUri)
        }
    }

    @Inject
    lateinit var viewModelFactory: EnrollmentViewModelFactory
    @Inject
    lateinit var formatterFactory: EnrollmentHolder

    lateinit var binding: EnrollmentBinding

    lateinit var emptyViewController: EmptyViewController
    lateinit var adapter: EnrollmentAdapter

    /**
     * Created lazily on first access through the injected factory, so nothing may touch it before
     * inject runs in onCreate.
     */
    val viewModel: EnrollmentViewModel by viewModels { viewModelFactory }
    private val compositeDisposable = CompositeDisposable()

    override fun getRootView(): View = binding.root

    /**
     * Only an OK result for request 0 dismisses; cancelled or other requests fall through to super
     * alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE
            && resultCode == Activity.RESULT_OK) {
            viewModel.dispatch(ViewAction.Dismiss.instance)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val mActivityComponent = BaseApplication.activityComponent(this) as ActivityComponent
        val intent = intent
        val sequenceId = intent.getLongExtra("sequence_id", 0L)
        val enrollmentId = intent.getLongExtra("enrollment_id", 0L)
        // The cast has no null check, so any launching intent must carry a mode extra or this
        // throws.
        val actionType = intent.getSerializableExtra("mode") as EnrollmentMode
        val entityUri = ProviderTables.indexLookup
            .parse(intent.getParcelableExtra<Uri>("entity_uri"))
        val enrollmentModule = EnrollmentModule()
        val engageEnrollmentComponent = EngageEnrollmentFactory(
            mActivityComponent.appComponent,
            mActivityComponent.self,
            enrollmentModule,
            sequenceId,
            enrollmentId,
            actionType,
            entityUri
        )

        // Must run first, since the view model's factory and the formatter passed to the adapter
        // are injected here.
        engageEnrollmentComponent.inject(this)

        // getRootView returns binding.root from a lateinit, so binding is set before
        // super.onCreate in case that call needs the root view.
        binding = EnrollmentBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        emptyViewController = EmptyViewController(this, binding.root, null, 0, 0)

        // Each lambda maps one adapter callback to a view-model action, so the list never changes
        // state directly.
        adapter = EnrollmentAdapter(this,
            { mergeTags -> viewModel.dispatch(ViewAction.EditLead(mergeTags)) },
            { viewModel.dispatch(ViewAction.Load.instance) },
            { viewModel.dispatch(ViewAction.Refresh.instance) },
            formatterFactory)

        with(binding) {
            toolbarLayout.isTitleEnabled = false
            setTitle("")
            sequenceDetails.layoutManager = LinearLayoutManager(this@EnrollmentActivity)
            sequenceDetails.setHasFixedSize(false)
            sequenceDetails.adapter = adapter

            sequenceActionButton.setOnClickListener { viewModel.dispatch(ViewAction.Cancel.instance) }
        }
    }

    override fun onStart() {
        super.onStart()
        // distinctUntilChanged skips a state equal to the previous one, so the consumer does not
        // re-render unchanged state.
        compositeDisposable += viewModel.stateObservable
            .distinctUntilChanged()
            .subscribeTo(EnrollmentEventConsumer(this, 0))

        compositeDisposable += viewModel.eventsObservable
            .subscribeTo(EnrollmentEventConsumer(this, 1))
    }

    override fun onStop() {
        // clear disposes the subscriptions but keeps the container usable, so the next onStart can
        // add new ones.
        compositeDisposable.clear()
        super.onStop()
    }
}
