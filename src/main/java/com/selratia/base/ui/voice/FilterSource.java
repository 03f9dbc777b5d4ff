/*
 * One class stands in for many small callbacks. It picks its behaviour from the kind given at
 * construction and casts target to whatever that kind needs. As a Consumer it forwards values to a
 * Function1, builds the notes and call-script tabs of a CallNotesFragment, or writes keypad tone
 * text. As a Mapper it reads CallState fields or applies a predicate, and as a Function it turns
 * cursors, actions or values into display data. Each kind belongs to one method; calling another
 * method sends it to that method's default branch with a differently typed target.
 */
package com.selratia.base.ui.voice;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import callbacks.Consumer;
import callbacks.Mapper;
import app.calllog.CallLogSubtitleFormatter;
import checks.Preconditions;
import com.selratia.base.R;
import com.selratia.base.api.model.Note2;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.CursorReader;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableSet;
import app.contacts.dialog.ContactAction;
import app.analytics.events.SettingsChangeEvent;
import app.analytics.events.AnalyticsEventType;
import handlers.Handler2;
import noteedit.NotesListFragment;
import app.onboarding.OnboardingPagerAdapter;
import app.api.ComposeEmailSection;
import app.tabs.TabRegistry;
import app.voice.CallState;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class FilterSource implements Mapper, Consumer, Function {

    /**
     * call handles kinds 1, 4, 6, 7, 8 and 9, map handles 0, 2 and 3, and apply handles 10 and 11.
     * Each method's default branch catches every other value.
     */
    public final int kind;

    /**
     * Its runtime type must fit the kind: Function1, CallNotesFragment, CallKeypadFragment,
     * CallsListFragment, CallLogSubtitleFormatter or ContactEditLambda.
     */
    public final Object target;

    @Override
    public final void call(Object obj) {
        // Kinds 1, 4, 6, 7 and 8 behave the same: the value goes to the wrapped Function1 and its
        // result is discarded.
        switch (this.kind) {
            case 1:
                ((Function1) this.target).invoke(obj);
                break;
            case 4:
                ((Function1) this.target).invoke(obj);
                break;
            case 6:
                ((Function1) this.target).invoke(obj);
                break;
            case 7:
                ((Function1) this.target).invoke(obj);
                break;
            case 8:
                ((Function1) this.target).invoke(obj);
                break;
            case 9:
                // Kind 9 receives the related record's URI, which may be null. A fresh tab list is
                // built on every call.
                Uri uri = (Uri) obj;
                CallNotesFragment callNotesFragment = (CallNotesFragment) this.target;
                // getClass() serves as a null check on the fragment.
                callNotesFragment.getClass();
                // Whether the call scripts tab is offered depends only on CALL_SCRIPTS being in
                // the preset set, not on the URI.
                boolean inPresetSet = CursorReader.isInPresetSet(ComposeEmailSection.CALL_SCRIPTS);
                ArrayList tabInfos = new ArrayList();
                if (uri != null) {
                    String type = callNotesFragment.getActivity().getContentResolver().getType(uri);
                    // A null MIME type from the resolver throws here through getClass().
                    type.getClass();
                    // A notes tab is added only for lead or contact item URIs, and it points at
                    // the Note2 records related to that URI.
                    if (type.equals("vnd.android.cursor.item/vnd.pipejump.leads")
                            || type.equals("vnd.android.cursor.item/vnd.pipejump.contacts")) {
                        Intent notesIntent = new Intent("android.intent.action.VIEW", ProviderContract.relatedUri(uri, Note2.class));
                        Context activity = callNotesFragment.getActivity();
                        Preconditions.checkNonnegative(4, "initialCapacity");
                        String notesTitle = activity.getString(R.string.title_notes);
                        Bundle notesArgs = BaseActivity.intentToFragmentArguments(notesIntent);
                        // The tab's selection event is built from VoiceCallNotesTabSelected and
                        // the fragment's callSession.
                        tabInfos.add(new TabRegistry.TabInfo(notesTitle, NotesListFragment.class, notesArgs, SettingsChangeEvent.create(AnalyticsEventType.VoiceCallNotesTabSelected, callNotesFragment.callSession), ImmutableSet.of(), null));
                    }
                }
                if (inPresetSet) {
                    Bundle scriptsArgs = BaseActivity.intentToFragmentArguments(new Intent("android.intent.action.VIEW", ProviderContract.CallScripts.CONTENT_URI));
                    // The scripts fragment receives during_call=true in its arguments.
                    scriptsArgs.putBoolean("during_call", true);
                    Context activity = callNotesFragment.getActivity();
                    Preconditions.checkNonnegative(4, "initialCapacity");
                    tabInfos.add(new TabRegistry.TabInfo(activity.getString(R.string.call_scripts), CallScriptsFragment.class, scriptsArgs, SettingsChangeEvent.create(AnalyticsEventType.VoiceCallScriptsTabSelected, callNotesFragment.callSession), ImmutableSet.of(), null));
                }
                // With no tabs, the pager and tab layout are left untouched. For example, a
                // non-contact URI with scripts disabled yields zero tabs.
                if (!tabInfos.isEmpty()) {
                    OnboardingPagerAdapter onboardingPagerAdapter = new OnboardingPagerAdapter(callNotesFragment.getActivity(), new TabRegistry(tabInfos));
                    ViewPager viewPager = (ViewPager) callNotesFragment.getView().findViewById(R.id.pager);
                    viewPager.setAdapter(onboardingPagerAdapter);
                    viewPager.requestTransparentRegion(viewPager);
                    TabLayout tabLayout = (TabLayout) callNotesFragment.getView().findViewById(R.id.tabs);
                    tabLayout.setupWithViewPager(viewPager);
                    // The listener receives the pager and the same tabInfos list that built the
                    // adapter, so tab positions line up with the entries.
                    tabLayout.setOnTabSelectedListener(new VoiceTabSelectedListener(callNotesFragment, viewPager, tabInfos));
                    onboardingPagerAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            default:
                ((CallKeypadFragment) this.target).toneHistory.setText((String) obj);
                break;
        }
    }

    @Override
    public final Object map(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 2 read the callable and state fields of a CallState. Any unlisted
                // kind, such as 5, yields availableOutputs.
                return ((CallState) obj).callable;
            case 2:
                return ((CallState) obj).state;
            case 3:
                return (Boolean) ((Function1) this.target).invoke(obj);
            default:
                return ((CallState) obj).availableOutputs;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 10:
                Cursor cursor = (Cursor) obj;
                // Kind 10 pairs the row's "name" column with a subtitle the formatter builds from
                // the whole row. A missing name column gives index -1, which getString does not
                // accept.
                return new CallerInfoFragment.CallerInfoProvider.CallerNames(cursor.getString(cursor.getColumnIndex("name")), ((CallLogSubtitleFormatter) this.target).buildSubtitle(cursor));
            case 11:
                // Kind 11 turns a ContactAction into its label string using the fragment's
                // resources.
                return ((CallsListFragment) this.target).getString(((ContactAction) obj).getLabelResId());
            default:
                // Every other kind runs the ContactEditLambda and casts its result to Boolean.
                return (Boolean) ((ContactEditLambda) this.target).invoke(obj);
        }
    }

    public FilterSource(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
