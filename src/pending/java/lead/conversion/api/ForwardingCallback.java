package lead.conversion.api;

import android.app.Service;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;

import rxstream.EventStream;

import com.selratia.base.telephony.integration.TelephonyInitialScanService;
import com.selratia.base.ui.things.lead.conversion.onlineconversion.OnlineConversionRequester;
import com.selratia.base.ui.things.lead.conversion.onlineconversion.OnlineConversionResult;
import com.selratia.base.ui.things.lead.conversion.onlineconversion.OnlineConversionResultMapper;
import com.selratia.base.ui.visits.outcomePicker.model.FilterOutcomesMapper;
import com.selratia.base.ui.visits.outcomePicker.model.LoadOutcomesFunction;
import com.selratia.base.ui.visits.outcomePicker.model.OutcomePickedHandler;
import com.selratia.base.ui.visits.outcomePicker.model.StateRenderer;
import com.selratia.base.ui.visits.outcomePicker.model.TalvaVioPickerModel;
import com.google.firebase.encoders.EncodingException;

import kotlin.jvm.internal.Intrinsics;

import callbacks.Combiner;
import callbacks.Mapper;
import callbacks.Sink;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.attributes2.AttributeValues;
import app.attributes2.AttributeWithReadableValues;

import filter.ui.ApplyFilterAction;
import filter.ui.AppointmentStateListener;
import filter.ui.AttributeFilters;
import filter.ui.FilterItemAnimator;
import filter.ui.FilterPartUnwrapper;
import filter.ui.FilterUiPart;
import filter.ui.ModeNotNoOpFilter;
import filter.ui.NoOpHelper;
import filter.ui.SelectedValuesPairFactory;

import inputcontent.InputContent;

import jsonencoding.JsonEncoderConfig;
import jsonencoding.JsonObjectEncoderContext;

import logmodel.LogBatch;
import logmodel.LogResponse;

import reactive.StreamSource;

import reactivefunctions.Handler2;
import reactivefunctions.Task;
import reactivefunctions.ValueConsumer;

import transport.CctHttpBackend;

import com.google.android.datatransport.runtime.logging.Logging;

import kotlin.Pair;
import kotlin.Unit;

import viewcontent.ContentPayload;
import androidx.core.view.ViewCompat;
import kotlin.jvm.functions.Function1;

/**
 * One adapter class stands behind many callback interfaces. The delegate type must match what
 * kind, or the method being called, expects, or the casts fail.
 */
public final class ForwardingCallback implements Handler2, Mapper, Sink, ValueConsumer, Task, Combiner {

    public final int kind;
    public final Object delegate;

    public ForwardingCallback(int kind, Object obj) {
        this.kind = kind;
        this.delegate = obj;
    }

    /**
     * Sends the gzip-compressed JSON log batch as a POST request. Connection and encoding failures
     * become synthetic 500 and 400 responses instead of being thrown.
     */
    public CctHttpBackend.Response openTransportConnection(Object obj) throws IOException {
        CctHttpBackend.Request request = (CctHttpBackend.Request) obj;
        CctHttpBackend backend = (CctHttpBackend) this.delegate;
        backend.getClass();
        URL url = request.url;
        if (Log.isLoggable(TransportLogging.tag("CctTransportBackend"), 4)) {
            // The formatted string is thrown away, so nothing is logged here.
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically; 301, 302 and 307 come back to the caller with
        // the Location URL.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        // The version in this header is fixed to "3.1.9".
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"3.1.9"}));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = request.apiKey;
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    JsonEncoderConfig config = (JsonEncoderConfig) backend.encoder.config;
                    LogBatch batch = request.payload;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    JsonObjectEncoderContext encoderContext = new JsonObjectEncoderContext(bufferedWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
                    encoderContext.encode(batch);
                    // finish closes the JSON document before the flush; the gzip trailer is
                    // written only once the gzip stream is closed below.
                    encoderContext.finish();
                    encoderContext.writer.flush();
                } catch (Throwable error) {
                    try {
                        // The stream is closed on failure too, and a close error is attached to
                        // the original error so that error is not lost.
                        gZIPOutputStream.close();
                    } catch (Throwable suppressed) {
                        error.addSuppressed(suppressed);
                    }
                    throw error;
                }
                gZIPOutputStream.close();
            } catch (Throwable error) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable suppressed) {
                        error.addSuppressed(suppressed);
                    }
                }
                throw error;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException connectError) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", connectError);
            return new CctHttpBackend.Response(500, (URL) null, 0);
        } catch (EncodingException | IOException encodeError) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", encodeError);
            return new CctHttpBackend.Response(400, (URL) null, 0);
        }
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable(TransportLogging.tag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", new Object[]{Integer.valueOf(responseCode)});
        }
        Logging.d("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logging.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                // Any status other than 200 or a redirect is passed through with no body and a
                // wait time of 0.
                return new CctHttpBackend.Response(responseCode, (URL) null, 0);
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            CctHttpBackend.Response response;
            try {
                // The body is decompressed only when the server says it is gzip-encoded.
                InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                try {
                    response = new CctHttpBackend.Response(responseCode, (URL) null, LogResponse.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).nextRequestWaitMillis);
                } catch (Throwable error) {
                    if (gZIPInputStream != null) {
                        try {
                            gZIPInputStream.close();
                        } catch (Throwable suppressed) {
                            error.addSuppressed(suppressed);
                        }
                    }
                    throw error;
                }
                if (gZIPInputStream != null) {
                    gZIPInputStream.close();
                }
            } catch (Throwable error) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable suppressed) {
                        error.addSuppressed(suppressed);
                    }
                }
                throw error;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return response;
        } else {
            // Throws MalformedURLException when the Location header is missing or invalid.
            return new CctHttpBackend.Response(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0);
        }
    }

    @Override
    public void run() {
        int flags = TelephonyInitialScanService.DEFAULT_FLAGS;
        Service telephonyInitialScanService = (TelephonyInitialScanService) this.delegate;
        Intrinsics.checkNotNullParameter(telephonyInitialScanService, "this$0");
        telephonyInitialScanService.stopSelf();
    }

    public boolean commitContent(InputContent inputContent, int flags, Bundle bundle) {
        InputContent content = inputContent;
        int commitFlags = flags;
        Bundle extras = bundle;
        boolean committed = false;
        // Only API 25 and higher have the permission flag (bit 1). If requesting permission fails,
        // the content is rejected with no further steps.
        if (Build.VERSION.SDK_INT >= 25 && (commitFlags & 1) != 0) {
            try {
                content.impl.requestPermission();
            } catch (Exception e) {
                return committed;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) content.impl.unwrap();
            if (extras == null) {
                extras = new Bundle();
            } else {
                // The caller's Bundle is copied and not changed.
                extras = new Bundle(extras);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        InputContent.Impl impl = content.impl;
        ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentPayload.Builder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            // The value 2 is passed as the content source on both the platform and the compat
            // path.
            builder = new ContentPayload.PlatformBuilder(clipData, 2);
        } else {
            ContentPayload.CompatBuilder compatBuilder = new ContentPayload.CompatBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(extras);
        // A null return means the view consumed the entire payload, which counts as committed.
        if (ViewCompat.performReceiveContent((AppCompatEditText) this.delegate, builder.build()) == null) {
            committed = true;
        }
        return committed;
    }

    @Override
    public void accept(Object obj) {
        int flags = TelephonyInitialScanService.DEFAULT_FLAGS;
        ((ContactSelectionListener) this.delegate).invoke(obj);
    }

    @Override
    public Object apply(Object obj) {
        // Kind 0 runs the online conversion request. Every other kind maps the result.
        int variant = this.kind;
        Object target = this.delegate;
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (StreamSource) ((OnlineConversionRequester) target).invoke(obj);
            default:
                Intrinsics.checkNotNullParameter((OnlineConversionResultMapper) target, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (OnlineConversionResult) ((OnlineConversionResultMapper) target).invoke(obj);
        }
    }

    // The kind chosen at construction selects which wrapped function receives the call.
    @Override
    public Object dispatch(Object obj) {
        switch (this.kind) {
            case 2:
                return (EventStream) ((LoadOutcomesFunction) this.delegate).invoke(obj);
            case 5:
                return (TalvaVioPickerModel.ModelState.Loaded) ((FilterOutcomesMapper) this.delegate).invoke(obj);
            case 6:
                return (AttributeWithReadableValues) ((AttributeValues.ValuesMapper) this.delegate).invoke(obj);
            case 9:
                // Cases 9 and 12 through 26 call the delegate's invoke directly. An unlisted kind
                // falls through to AppointmentStateListener, whose cast fails for any other
                // delegate.
                return (List) ((ContactSelectionListener) this.delegate).invoke(obj);
            case 12:
                Object matchPredicate = this.delegate;
                Intrinsics.checkNotNullParameter((AttributeFilters.AttributeMatchPredicate) matchPredicate, "$tmp0");
                return (Boolean) ((AttributeFilters.AttributeMatchPredicate) matchPredicate).invoke(obj);
            case 13:
                return (EventStream) ((Function1) this.delegate).invoke(obj);
            case 15:
                return (FilterUiPart) ((NoOpHelper) this.delegate).invoke(obj);
            case 16:
                return (FilterUiPart) ((NoOpHelper) this.delegate).invoke(obj);
            case 18:
                return (Integer) ((NoOpHelper) this.delegate).invoke(obj);
            case 19:
                Object modeFilter = this.delegate;
                Intrinsics.checkNotNullParameter((ModeNotNoOpFilter) modeFilter, "$tmp0");
                return (Boolean) ((ModeNotNoOpFilter) modeFilter).invoke(obj);
            case 20:
                Object unwrapper = this.delegate;
                Intrinsics.checkNotNullParameter((FilterPartUnwrapper) unwrapper, "$tmp0");
                return (FilterUiPart) ((FilterPartUnwrapper) unwrapper).invoke(obj);
            case 21:
                Object pairListener = this.delegate;
                Intrinsics.checkNotNullParameter((AppointmentStateListener) pairListener, "$tmp0");
                return (Pair) ((AppointmentStateListener) pairListener).invoke(obj);
            case 23:
                return (EventStream) ((NoOpHelper) this.delegate).invoke(obj);
            case 25:
                Object streamListener = this.delegate;
                Intrinsics.checkNotNullParameter((AppointmentStateListener) streamListener, "$tmp0");
                return (EventStream) ((AppointmentStateListener) streamListener).invoke(obj);
            default:
                Object booleanListener = this.delegate;
                Intrinsics.checkNotNullParameter((AppointmentStateListener) booleanListener, "$tmp0");
                return (Boolean) ((AppointmentStateListener) booleanListener).invoke(obj);
        }
    }

    @Override
    public Object call(Object obj, Object obj2) {
        switch (this.kind) {
            case 14:
                Object animator = this.delegate;
                Intrinsics.checkNotNullParameter((FilterItemAnimator) animator, "$tmp0");
                return (Pair) ((FilterItemAnimator) animator).apply(obj, obj2);
            case 17:
                Intrinsics.checkNotNullParameter((FilterItemAnimator) this.delegate, "$tmp0");
                // Kind 17 returns the part unchanged, ignores the unit value, and never calls the
                // animator.
                FilterUiPart part = (FilterUiPart) obj;
                Unit unit = (Unit) obj2;
                return part;
            case 22:
                Object pairFactory = this.delegate;
                Intrinsics.checkNotNullParameter((SelectedValuesPairFactory) pairFactory, "$tmp0");
                return (Pair) ((SelectedValuesPairFactory) pairFactory).invoke(obj, obj2);
            default:
                Object defaultAnimator = this.delegate;
                Intrinsics.checkNotNullParameter((FilterItemAnimator) defaultAnimator, "$tmp0");
                return (Pair) ((FilterItemAnimator) defaultAnimator).apply(obj, obj2);
        }
    }

    @Override
    public void call(Object obj) {
        switch (this.kind) {
            case 3:
                ((StateRenderer) this.delegate).invoke(obj);
                return;
            case 4:
                ((OutcomePickedHandler) this.delegate).invoke(obj);
                return;
            case 24:
                ((NoOpHelper) this.delegate).invoke(obj);
                return;
            case 28:
                ((ApplyFilterAction) this.delegate).invoke(obj);
                return;
            default:
                ((ApplyFilterAction) this.delegate).invoke(obj);
                return;
        }
    }
}
