// Stand-in for the aurae retrofit2 LoganSquare converter: a Retrofit Converter.Factory that reads
// and writes JSON bodies with LoganSquare. It handles classes with a LoganSquare mapper, List<E>
// and Map<String, E> of such classes; for other types it returns null so Retrofit tries the next
// factory.
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LoganSquareConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    private LoganSquareConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Shape shape = Shape.of(type);
        if (shape == null) {
            return null;
        }
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    switch (shape.kind) {
                        case LIST:
                            return LoganSquare.parseList(body.byteStream(), shape.element);
                        case MAP:
                            return LoganSquare.parseMap(body.byteStream(), shape.element);
                        default:
                            return LoganSquare.parse(body.byteStream(), shape.element);
                    }
                } finally {
                    body.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        final Shape shape = Shape.of(type);
        if (shape == null) {
            return null;
        }
        return new Converter<Object, RequestBody>() {
            @SuppressWarnings("unchecked")
            @Override
            public RequestBody convert(Object value) throws IOException {
                String json;
                switch (shape.kind) {
                    case LIST:
                        json = LoganSquare.serialize((List<Object>) value, (Class<Object>) shape.element);
                        break;
                    case MAP:
                        json = LoganSquare.serialize((Map<String, Object>) value, (Class<Object>) shape.element);
                        break;
                    default:
                        json = LoganSquare.serialize(value);
                        break;
                }
                return RequestBody.create(MEDIA_TYPE, json);
            }
        };
    }

    /** A body type reduced to what LoganSquare needs: a plain class, a List of it or a Map of it. */
    private static final class Shape {
        enum Kind { OBJECT, LIST, MAP }

        final Kind kind;
        final Class<?> element;

        private Shape(Kind kind, Class<?> element) {
            this.kind = kind;
            this.element = element;
        }

        static Shape of(Type type) {
            if (type instanceof Class) {
                Class<?> cls = (Class<?>) type;
                return LoganSquare.supports(cls) ? new Shape(Kind.OBJECT, cls) : null;
            }
            if (!(type instanceof ParameterizedType)) {
                return null;
            }
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = getRawType(parameterized);
            Type[] args = parameterized.getActualTypeArguments();
            if (raw == List.class && args.length == 1 && args[0] instanceof Class) {
                return supported(Kind.LIST, args[0]);
            }
            if (raw == Map.class && args.length == 2 && args[0] == String.class && args[1] instanceof Class) {
                return supported(Kind.MAP, args[1]);
            }
            return null;
        }

        private static Shape supported(Kind kind, Type element) {
            Class<?> cls = (Class<?>) element;
            return LoganSquare.supports(cls) ? new Shape(kind, cls) : null;
        }
    }
}
