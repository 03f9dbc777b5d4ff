/*
 * Screen that shows a chat transcript. It finds its views, wires a RecyclerView to a
 * ChatTranscriptionAdapter and asks the presenter to load the chat, which answers through the
 * ChatDetailsView methods here. showChat hides the empty container, refills the adapter and fills
 * the header with the entity name, the start date and, when a support ticket is given, a clickable
 * ticket line. A tap on the offline screen's action button reloads the chat through an Rx
 * subscription kept in disposables, which onDestroy clears together with the presenter's state.
 * View fields, emptyHelper and the presenter are checked on each read and throw if still unset.
 */
package com.selratia.base.chat;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.voice.CallbackAdapter;

import app.chat.ChatDetailsPresenter;
import app.chat.ChatDetailsView;
import app.chat.Support;
import app.chat.ChatTranscriptionAdapter;
import app.chat.DispatchingClickListener;

import com.selratia.base.R;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.widget.OfflineEmptyScreenView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mappers.CardMapper;

import io.reactivex.internal.observers.LambdaObserver;

import io.reactivex.internal.operators.observable.ObservableMap;

import org.joda.time.DateTime;

import app.reactive.RxUtils;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Observable;


import app.timeformat.FormatterFactory;
import app.timeformat.RuleBasedInstantFormatter;

import kotlin.Unit;

import com.jakewharton.rxbinding2.view.RxView;

public final class ChatDetailsActivity extends Hilt_ChatDetailsActivity implements ChatDetailsView {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Built in onCreate over the chat_details_root view. It controls the empty container and the
     * loading state, and it is registered in onResume and unregistered in onPause.
     */
    public EmptyViewController emptyHelper;
    public ChatTranscriptionAdapter chatTranscriptionAdapter;
    public View chatTranscriptionMeta;
    public TextView chatTranscriptionNavigateUrl;
    public TextView chatTranscriptionEntityName;
    public RecyclerView chatTranscriptionRecycler;
    public TextView chatTranscriptionStartDate;
    /**
     * Formats the chat start as day, month and year for the start-date line in showChat.
     */
    public final RuleBasedInstantFormatter dateFormatter = FormatterFactory.onDayMonthYear();
    /**
     * Collects the reload-click subscription made in onCreate so that onDestroy can clear it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public OfflineEmptyScreenView offlineEmptyLayout;
    /**
     * Not assigned by code in this class. It must be set before onCreate reaches the subscription
     * and the first load, or an uninitialized-property exception is thrown.
     */
    public ChatDetailsPresenter presenter;

    /**
     * The flag is passed to emptyHelper as its loading state, so true shows loading there.
     * emptyHelper must already have been built by onCreate.
     */
    @Override
    public final void setEnabled(boolean enabled) {
        EmptyViewController emptyViewController = this.emptyHelper;
        if (emptyViewController != null) {
            emptyViewController.setLoading(enabled);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
            throw null;
        }
    }

    /**
     * Shows the offline empty screen for true, and removes it from the layout with GONE for false.
     */
    @Override
    public final void setLoading(boolean visible) {
        OfflineEmptyScreenView offlineEmptyScreenView = this.offlineEmptyLayout;
        if (offlineEmptyScreenView != null) {
            offlineEmptyScreenView.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("offlineEmptyLayout");
            throw null;
        }
    }

    /**
     * Called with the loaded chat. chatEnd is stored on the adapter, and the two flags set whether
     * outgoing and incoming sender names show. When chatTicket is null, the ticket line is left
     * untouched: no text, colour or click listener is set.
     */
    @Override
    public final void showChat(String entityName, ArrayList items, Support chatTicket, DateTime chatStart, DateTime chatEnd, boolean showEndInfo, boolean showExtraInfo) {
        Intrinsics.checkNotNullParameter(chatStart, "chatStart");
        Intrinsics.checkNotNullParameter(chatEnd, "chatEnd");
        Intrinsics.checkNotNullParameter(entityName, "entityName");
        EmptyViewController emptyViewController = this.emptyHelper;
        if (emptyViewController != null) {
            emptyViewController.setContainerVisibility(View.GONE);
            View view = this.chatTranscriptionMeta;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                EmptyViewController emptyViewController2 = this.emptyHelper;
                if (emptyViewController2 != null) {
                    emptyViewController2.setLoading(false);
                    EmptyViewController emptyViewController3 = this.emptyHelper;
                    if (emptyViewController3 != null) {
                        emptyViewController3.setContainerVisibility(View.GONE);
                        View view2 = this.chatTranscriptionMeta;
                        if (view2 != null) {
                            view2.setVisibility(View.VISIBLE);
                            ChatTranscriptionAdapter chatTranscriptionAdapter2 = this.chatTranscriptionAdapter;
                            if (chatTranscriptionAdapter2 != null) {
                                chatTranscriptionAdapter2.chatEndDateTime = chatEnd;
                                chatTranscriptionAdapter2.setOutgoingNameVisible(showEndInfo);
                                chatTranscriptionAdapter2.setIncomingNameVisible(showExtraInfo);
                                ArrayList adapterItems = chatTranscriptionAdapter2.getItems();
                                adapterItems.clear();
                                adapterItems.addAll(items);
                                // The adapter's list is edited in place, so this call is what
                                // makes the recycler redraw with the new items instead of the old
                                // rows.
                                chatTranscriptionAdapter2.notifyDataSetChanged();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("chatTranscriptionAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("chatTranscriptionMeta");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("chatTranscriptionMeta");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
            throw null;
        }
        TextView textView = this.chatTranscriptionEntityName;
        if (textView != null) {
            textView.setText(entityName);
            // The start date is formatted from chatStart's instant and placed into the
            // chat_started_at string as its single argument.
            String string = getString(R.string.chat_started_at, new Object[]{this.dateFormatter.format(chatStart.toInstant(), getResources())});
            TextView textView2 = this.chatTranscriptionStartDate;
            if (textView2 != null) {
                textView2.setText(string);
                if (chatTicket != null) {
                    TextView textView3 = this.chatTranscriptionNavigateUrl;
                    if (textView3 != null) {
                        // The ticket line shows ticketId inside the chat_details_support_ticket
                        // string, takes the ticket link colour and gets a click listener holding
                        // this activity and the ticket.
                        textView3.setText(getString(R.string.chat_details_support_ticket, new Object[]{Long.valueOf(chatTicket.ticketId)}));
                        TextView textView4 = this.chatTranscriptionNavigateUrl;
                        if (textView4 != null) {
                            textView4.setTextColor(ContextCompat.getColor(this, R.color.chat_details_support_ticket_url));
                            TextView textView5 = this.chatTranscriptionNavigateUrl;
                            if (textView5 != null) {
                                textView5.setOnClickListener(new DispatchingClickListener(0, this, chatTicket));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("chatTranscriptionNavigateUrl");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("chatTranscriptionNavigateUrl");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chatTranscriptionNavigateUrl");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("chatTranscriptionStartDate");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("chatTranscriptionEntityName");
            throw null;
        }
    }

    /**
     * Layout resource reported to the base class through this override.
     */
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_chat_details;
    }

    /**
     * The window flag is set before super.onCreate, ahead of any content. Then each view is found
     * by ID, the recycler gets a vertical linear layout manager and the adapter, emptyHelper is
     * built over the root view, the offline button is subscribed, and the first load starts.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // FLAG_SECURE
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(bundle);
        View findViewById = findViewById(R.id.toolbar_layout);
        // Each lookup is checked, so a layout without that ID fails here with an exception instead
        // of failing later.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        ((CollapsingToolbarLayout) findViewById).setTitleEnabled(false);
        setTitle(R.string.chat_details_title);
        View findViewById2 = findViewById(R.id.chat_transcription);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.chatTranscriptionRecycler = (RecyclerView) findViewById2;
        View findViewById3 = findViewById(R.id.chat_transcription_start_date);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.chatTranscriptionStartDate = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.chat_transcription_url);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.chatTranscriptionNavigateUrl = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.chat_transcription_entity_name);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.chatTranscriptionEntityName = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.chat_transcription_meta);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.chatTranscriptionMeta = findViewById6;
        View findViewById7 = findViewById(R.id.offline_empty);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.offlineEmptyLayout = (OfflineEmptyScreenView) findViewById7;
        // The adapter is created before the recycler is configured, because setAdapter below reads
        // this field.
        this.chatTranscriptionAdapter = new ChatTranscriptionAdapter(this);
        RecyclerView recyclerView = this.chatTranscriptionRecycler;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            RecyclerView recyclerView2 = this.chatTranscriptionRecycler;
            if (recyclerView2 != null) {
                // Lets the recycler's own size change as the transcript items change.
                recyclerView2.setHasFixedSize(false);
                RecyclerView recyclerView3 = this.chatTranscriptionRecycler;
                if (recyclerView3 != null) {
                    ChatTranscriptionAdapter chatTranscriptionAdapter2 = this.chatTranscriptionAdapter;
                    if (chatTranscriptionAdapter2 != null) {
                        recyclerView3.setAdapter(chatTranscriptionAdapter2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chatTranscriptionAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("chatTranscriptionRecycler");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("chatTranscriptionRecycler");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("chatTranscriptionRecycler");
            throw null;
        }
        View findViewById8 = findViewById(R.id.chat_details_root);
        // Built before the first load, because setEnabled and showChat both go through
        // emptyHelper.
        this.emptyHelper = new EmptyViewController(this, findViewById8, null, 0, 0);
        OfflineEmptyScreenView offlineEmptyScreenView = this.offlineEmptyLayout;
        if (offlineEmptyScreenView != null) {
            // Clicks on the offline screen's action button are mapped through CardMapper. Each
            // mapped value is passed to a CallbackAdapter wrapping ReloadOnClick, which ignores
            // the value and calls loadChat.
            Observable clicks = RxView.clicks(offlineEmptyScreenView.actionButton);
            CardMapper mapper = CardMapper.INSTANCE;
            Observable filter = new ObservableMap<>(clicks, mapper);
            // Reloads the chat when the offline screen's button is clicked
            final class ReloadOnClick extends Lambda implements Function1 {
                /**
                 * super(1) gives the Kotlin lambda an arity of one argument.
                 */
                public ReloadOnClick() {
                    super(1);
                }

                @Override
                public final Object invoke(Object it) {
                    // The presenter is read at click time, not when the subscription is made.
                    ChatDetailsPresenter chatDetailsPresenter = ChatDetailsActivity.this.presenter;
                    if (chatDetailsPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    chatDetailsPresenter.loadChat();
                    return Unit.INSTANCE;
                }
            }
            ReloadOnClick reloadOnClick = new ReloadOnClick();
            CallbackAdapter callbackAdapter = new CallbackAdapter(25, reloadOnClick);
            RxUtils errorHandler = RxUtils.INSTANCE;
            // Errors go to RxUtils.INSTANCE and completion does nothing. The observer is then
            // subscribed and kept in disposables so that onDestroy can stop it.
            LambdaObserver subscriber = new LambdaObserver<>(callbackAdapter, errorHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
            filter.subscribe(subscriber);
            RxUtils.addDisposable(this.disposables, subscriber);
            ChatDetailsPresenter chatDetailsPresenter = this.presenter;
            if (chatDetailsPresenter != null) {
                // The first load starts only after the reload subscription exists.
                chatDetailsPresenter.loadChat();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("offlineEmptyLayout");
            throw null;
        }
    }

    /**
     * Disposes the presenter's state and clears its loader and this activity's subscriptions
     * before super.onDestroy. If the presenter was never set, the exception is thrown and
     * super.onDestroy is not reached.
     */
    @Override
    public final void onDestroy() {
        ChatDetailsPresenter chatDetailsPresenter = this.presenter;
        if (chatDetailsPresenter != null) {
            chatDetailsPresenter.state.dispose();
            chatDetailsPresenter.loader.clear();
            this.disposables.clear();
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Paired with onResume, so emptyHelper is registered only between resume and pause.
     */
    @Override
    public final void onPause() {
        super.onPause();
        EmptyViewController emptyViewController = this.emptyHelper;
        if (emptyViewController != null) {
            emptyViewController.unregister();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        EmptyViewController emptyViewController = this.emptyHelper;
        if (emptyViewController != null) {
            emptyViewController.register();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
            throw null;
        }
    }
}
