/*
 * Routes request-body conversion to one of two Gson converter factories built from the same Gson
 * settings. Parameters annotated with GsonSerializeNulls get a copy that serializes nulls, and all
 * others get the original. Response bodies always use the original factory.
 */
package com.zendesk.api2.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class GsonConverterFactoryRouter extends Converter.Factory {

    private final Converter.Factory defaultFactory;
    private final Converter.Factory serializeNullsFactory;

    public GsonConverterFactoryRouter(Gson gson) {
        this.defaultFactory = GsonConverterFactory.create(gson);
        // newBuilder copies the given Gson's settings, so the two converters differ only in
        // serializeNulls.
        final GsonBuilder builder = gson.newBuilder();
        // enables serializing nulls on the copied configuration
        builder.serializeNulls();
        this.serializeNullsFactory = GsonConverterFactory.create(builder.create());
    }

    private boolean isSerializeNullsAnnotationPresent(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof GsonSerializeNulls) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only the parameter's own annotations are scanned, which matches the annotation's
        // PARAMETER target; for example, a null field in an annotated body argument is written as
        // null instead of being omitted.
        final Converter.Factory factory = isSerializeNullsAnnotationPresent(parameterAnnotations)
                ? serializeNullsFactory
                : defaultFactory;
        return factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return defaultFactory.responseBodyConverter(type, annotations, retrofit);
    }

}
