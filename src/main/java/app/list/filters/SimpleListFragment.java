/*
 * Container fragment that inflates a layout with two slots and fills them on first creation only.
 * One slot gets a GenericListFragment built from the SPEC_BLUEPRINT argument and this fragment's
 * intent. The other gets a StickyNameFilterFragment set up from the FILTER_BY_NAME_ATTRIBUTE
 * argument. As a ComponentSupplier, it gives a child list fragment its lazily built filter
 * component as that child's SmartListComponent. A missing argument or intent throws while the
 * transaction is being built.
 */
package app.list.filters;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import animation.listeners.MiscUtils;
import animation.listeners.NameFilterArguments;
import injection.ActivityComponent;
import app.injection.ComponentSupplier;
import fragmentargs.IntentArguments;
import app.nameFilter.StickyNameFilterFragment;
import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.FilterComponentImpl;
import com.selratia.base.R;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.ui.list.FilterByNameModule;
import com.selratia.base.ui.list.ListSpecBlueprint;
import com.selratia.base.util.CursorReader;
import com.selratia.base.util.IntentFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleListFragment extends IntentFragment implements ComponentSupplier {

    /**
     * Created once on the first get(). It needs the activity component to be an
     * ActivityComponentImpl, and adds a FilterByNameModule on top of that component's app and
     * activity parts.
     */
    public final Lazy component = LazyKt.lazy(new Function0<FilterComponentImpl>() {
        @Override
        public final FilterComponentImpl invoke() {
            final ActivityComponent appComponentProvider = BaseApplication.activityComponent(SimpleListFragment.this.getActivity());
            final FilterByNameModule filterByNameModule = new FilterByNameModule();
            final ActivityComponentImpl activityComponent = (ActivityComponentImpl) appComponentProvider;
            final ActivityComponentImpl activityComponentImpl = activityComponent.self;
            final ApplicationComponentImpl applicationComponentImpl = activityComponent.appComponent;
            return new FilterComponentImpl(applicationComponentImpl, activityComponentImpl, filterByNameModule);
        }
    });

    @Override
    public final Object get() {
        // The filter component is cast to SmartListComponent here, so it must implement that
        // interface or the cast throws. GenericListFragment reads its list selection and ad-hoc
        // registry from it.
        return (SmartListComponent) component.getValue();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // After a restore, the child fragment manager brings back the children itself, and adding
        // them again would duplicate them; only a fresh start builds them.
        if (savedInstanceState == null) {
            final FragmentManager manager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
            CursorReader.performFragmentTransaction(
                manager,
                new Function1<FragmentTransaction, Unit>() {
                    @Override
                    public final Unit invoke(FragmentTransaction ft) {
                        Intrinsics.checkNotNullParameter(ft, "$this$transaction");
                        // The new list child gets the blueprint registered and the host intent
                        // attached before it replaces whatever is in the list container.
                        final GenericListFragment genericListFragment = new GenericListFragment();
                        final Bundle arguments = SimpleListFragment.this.getArguments();
                        final ListSpecBlueprint blueprint;
                        if (arguments != null) {
                            final Parcelable parcelable = arguments.getParcelable("SPEC_BLUEPRINT");
                            Intrinsics.checkNotNull(parcelable);
                            blueprint = (ListSpecBlueprint) parcelable;
                        } else {
                            blueprint = null;
                        }
                        Intrinsics.checkNotNull(blueprint);
                        MiscUtils.registerBlueprint(
                            genericListFragment,
                            blueprint
                        );
                        // The inherited intent field must be non-null, or the check throws.
                        final Intent intent = SimpleListFragment.this.intent;
                        Intrinsics.checkNotNullExpressionValue(intent, "access$getMIntent$p$s2002567168(...)");
                        IntentArguments.attach(genericListFragment, intent);
                        ft.replace(
                            R.id.generic_list_container,
                            genericListFragment,
                            null
                        );

                        // The name filter child gets the attribute to filter on and goes into its
                        // own container in the same transaction as the list child.
                        final StickyNameFilterFragment fragment = new StickyNameFilterFragment();
                        final Bundle filterArguments = SimpleListFragment.this.getArguments();
                        final Attribute attribute;
                        if (filterArguments != null) {
                            final Parcelable parcelable = filterArguments.getParcelable(
                                "FILTER_BY_NAME_ATTRIBUTE"
                            );
                            Intrinsics.checkNotNull(parcelable);
                            attribute = (Attribute) parcelable;
                        } else {
                            attribute = null;
                        }
                        Intrinsics.checkNotNull(attribute);
                        NameFilterArguments.setAttribute(
                            fragment,
                            attribute
                        );
                        ft.replace(R.id.sticky_name_filter_container, fragment, null);

                        return Unit.INSTANCE;
                    }
                }
            );
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the framework adds the returned view to the container
        // itself. This layout must hold both container ids used in onActivityCreated.
        final View view = inflater.inflate(
        R.layout.fragment_simple_list_fragment, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return view;
    }
}
