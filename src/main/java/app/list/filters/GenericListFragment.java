/*
 * Fragment that hosts one list screen. In onCreate it builds a ListFragmentComponent from the
 * activity component, from the parent's SmartListComponent when the parent supplies one, and from
 * the SPEC_BLUEPRINT argument, then injects itself. Lifecycle callbacks forward start, resume,
 * pause and stop to the presenter. The ListView creates the Android view and attaches the header.
 * Activity results go through the parser to the listener taken from listSpec. The presenter,
 * parser, listSpec and view fields are read after injection; any that is still null throws an
 * uninitialized-property exception.
 */
package app.list.filters;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import injection.ActivityComponent;
import app.injection.ComponentSupplier;
import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.ListFragmentComponent;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.ui.list.ActivityResult;
import com.selratia.base.ui.list.GenericListModule;
import com.selratia.base.ui.list.ListSpec;
import com.selratia.base.ui.list.ListSpecBlueprint;
import com.selratia.base.ui.list.ListView;
import com.selratia.base.ui.smartlist.dagger.CommonCardsModule;
import com.selratia.base.util.IntentFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GenericListFragment extends IntentFragment {

	/**
	 * Resolved only on the first handled activity result, so listSpec must be set by then; the
	 * stored handler is cast to ActivityResultListener where it is used.
	 */
	public final Lazy activityResultListener = LazyKt.lazy(new Function0<Object>() {
		@Override
		public final Object invoke() {
			ListSpec listSpec = GenericListFragment.this.listSpec;
            if (listSpec == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listSpec");
                throw null;
            }
			return listSpec.activityResultHandler;
		}
	});

	/**
	 * Built once, on its first access in onCreate. The parent counts only if it implements
	 * ComponentSupplier, and the object it supplies is cast to SmartListComponent.
	 */
	public final Lazy injector = LazyKt.lazy(new Function0<ListFragmentComponent>() {
		@Override
		public final ListFragmentComponent invoke() {
			final Fragment fragment = GenericListFragment.this;
			final Fragment parentFragment = fragment.getParentFragment();
			final ComponentSupplier smartListComponentSupplier = parentFragment instanceof ComponentSupplier ? (ComponentSupplier) parentFragment : null;
			final SmartListComponent smartListComponent = smartListComponentSupplier != null ? (SmartListComponent) smartListComponentSupplier.get() : null;

			final ActivityComponent appComponentProvider = BaseApplication.activityComponent(fragment.getActivity());
			final CommonCardsModule commonCardsModule = new CommonCardsModule(fragment);
			final Bundle arguments = fragment.getArguments();
			ListSpecBlueprint spec = null;
			// Without arguments, spec stays null and the check below throws; with arguments but no
			// SPEC_BLUEPRINT entry, the inner check throws. Either way the fragment cannot be
			// created without a blueprint.
			if (arguments != null) {
				final Parcelable parcelable = arguments.getParcelable("SPEC_BLUEPRINT");
				Intrinsics.checkNotNull(parcelable);
				spec = (ListSpecBlueprint) parcelable;
			}
            Intrinsics.checkNotNull(spec);

			NameFilterController listSelection;
			// Falls back to the do-nothing EmptyListSelection when there is no parent component or
			// it returns no controller.
			if (smartListComponent == null || (listSelection = smartListComponent.getListSelection()) == null) {
                listSelection = EmptyListSelection.instance;
			}

			AdHocFiltersRegistry adHocFiltersRegistry;
			// Without a parent registry, a fresh AdHocFiltersRegistry is created, so the ad-hoc
			// filters belong to this fragment's component alone.
			if (smartListComponent == null || (adHocFiltersRegistry = smartListComponent.getAdHocFiltersRegistry()) == null) {
                adHocFiltersRegistry = new AdHocFiltersRegistry();
			}

			final GenericListModule genericListModule = new GenericListModule(
                spec,
                listSelection,
                adHocFiltersRegistry
            );

			final FilteringManagerModule filteringModule = new FilteringManagerModule(fragment);
			// The activity component must be an ActivityComponentImpl, or this cast throws; its
			// appComponent and self fields seed the new component.
			final ActivityComponentImpl activityComponent = (ActivityComponentImpl) appComponentProvider;
			final ApplicationComponentImpl applicationComponentImpl = activityComponent.appComponent;
			final ActivityComponentImpl activityComponentImpl = activityComponent.self;
			return new ListFragmentComponent(applicationComponentImpl, activityComponentImpl, commonCardsModule, genericListModule, filteringModule);
		}
	});

	public ListPresenter presenter;
	public ActivityResultParser activityResultParser;

	public ListSpec listSpec;

	public ListView view;

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		final ActivityResult result;
		// A null parser means injection has not run; this throws instead of silently dropping the
		// result.
		if (activityResultParser != null) {
            result = activityResultParser.parseResult(requestCode, resultCode, data);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activityResultParser");
            throw null;
        }

        // A null result means the parser did not claim this request, so it falls through to the
        // default fragment handling.
        if (result != null) {
			((ActivityResultListener) activityResultListener.getValue()).onResult(result);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Injection runs right after super.onCreate, before any later callback reads the injected
		// fields.
		super.onCreate(savedInstanceState);
		((ListFragmentInjector)injector.getValue()).inject(this);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");

		final ListView view;
        if (this.view != null) {
            view = this.view;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // The ListView builds the Android view; the framework then passes that same view to
        // onViewCreated, where the header is attached.
        final View androidView = view.createView(inflater, container);
		return androidView;
	}

	@Override
	public final void onPause() {
		// Each lifecycle callback calls super first and then forwards the matching event to the
		// presenter.
		super.onPause();

        final ListPresenter presenter;
		if (this.presenter != null) {
            presenter = this.presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
		presenter.pause();
	}

	@Override
	public final void onResume() {
		super.onResume();

        final ListPresenter presenter;
        if (this.presenter != null) {
            presenter = this.presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.resume();
	}

	@Override
	public final void onStart() {
		super.onStart();

        final ListPresenter presenter;
        if (this.presenter != null) {
            presenter = this.presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.start();
	}

	@Override
	public final void onStop() {
		super.onStop();

        final ListPresenter presenter;
        if (this.presenter != null) {
            presenter = this.presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.stop();
	}

	@Override
	public final void onViewCreated(View androidView, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(androidView, "androidView");

        final ListView view;
        if (this.view != null) {
            view = this.view;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        view.attachHeader(androidView);
	}
}
