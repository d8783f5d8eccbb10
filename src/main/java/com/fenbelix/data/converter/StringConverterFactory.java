/*
 * Lets Retrofit services declare String request bodies and String replies. In each direction a
 * converter is returned only when the declared type is exactly String; returning null makes
 * Retrofit ask the next registered factory.
 */
package com.fenbelix.data.converter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts String bodies: a request String is sent as JSON text, a response is read as a String.
 */
public class StringConverterFactory extends Converter.Factory {

    /**
     * Parsed once and shared, so every request body made here is labelled as UTF-8 JSON.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // An identity check: any other type, such as a bean class, falls through to other
        // factories.
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                // string() reads the whole body into memory and closes it, so large replies are
                // held entirely as text.
                return value.string();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        return new Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) {
                // The text is encoded with MEDIA_TYPE's UTF-8 charset and is not checked to be
                // valid JSON.
                return RequestBody.create(MEDIA_TYPE, value);
            }
        };
    }
}
