/*
 * Converts Retrofit response bodies for service methods marked with DeEnveloping by parsing the
 * body as an ApiResponse that wraps the declared return type and then unwrapping it. The actual
 * parsing is done by the next registered converter; this factory only reads the envelope's code
 * field. A code of 1 yields the data, or a fresh instance of the annotation's class when the data
 * is null. Any other code becomes a SourceException that carries the code.
 */
package net.renleria.framework.data.repository.interceptor;

import androidx.annotation.Nullable;

import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import net.renleria.framework.utils.SourceException;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ApiResponseConverterFactory extends Converter.Factory {
    public static Converter.Factory create() {
        return new ApiResponseConverterFactory();
    }
    /**
     * Scans the method's annotations for DeEnveloping; a null array counts as not annotated.
     */
    private boolean hasDeEnveloping(Annotation[] annotations){
        if (annotations==null)
            return false;
        for (Annotation annotation: annotations
        ) {
            if (annotation instanceof DeEnveloping)
                return true;
        }
        return false;
    }
    @Nullable
    @Override
    public Converter<ResponseBody,?> responseBodyConverter(final Type type, final Annotation[] annotations, Retrofit retrofit) {
        //do not need de-enveloping
        if (!hasDeEnveloping(annotations))
            return null;

        //envelop type
        final Type envelopeType = Types.newParameterizedType(ApiResponse.class,type);
        // Passing this factory as the one to skip starts the lookup after it, so the
        // ApiResponse<type> envelope is parsed by the next factory instead of coming back here,
        // where the annotation would match again.
        final Converter<ResponseBody,ApiResponse<?>> delegate = retrofit.nextResponseBodyConverter(this,envelopeType,annotations);
        return new Converter<ResponseBody,Object>() {

            @Nullable
            @Override
            public Object convert(ResponseBody responseBody) throws IOException {
                ApiResponse<?> apiResponse = delegate.convert(responseBody);
                // A null envelope and an envelope without a body are handled alike: both fail the
                // call with an IOException.
                ApiResponseBody body = apiResponse == null ? null : apiResponse.getBody();
                if (body == null)
                    throw new IOException("Response envelope has no body");
                int code = body.getCode();
                Object data = body.getData();

                switch (code){
                    // success
                    case 1:
                        if (data == null){
                            // On success with null data, callers get a new instance of the
                            // annotation's class instead of null; this can still be null if
                            // creating the instance fails.
                            return newDeEnvelopingInstance(annotations);
                        }
                        else {
                            return data;
                        }

                    default:
                        // When ApiUtilsKt.is403Code accepts the code, the exception message comes
                        // from message403 instead of the body's own message.
                        if (ApiUtilsKt.is403Code(code)){
                            throw new SourceException(ApiUtilsKt.message403(),body.getCode());
                        }
                        else
                            throw new SourceException(body.getMessage(),body.getCode());
                }
            }
        };
    }

    /**
     * Create new instance by De-Enveloping annotation.
     * @param annotations annotations of the service method
     * @return new instance
     */
    @Nullable
    private Object newDeEnvelopingInstance(Annotation[] annotations) {
        if (annotations == null)
            return null;
        for (Annotation annotation: annotations
        ) {
            if (annotation instanceof DeEnveloping){
                DeEnveloping deEnveloping = (DeEnveloping) annotation;
                try {
                    // Uses the class's no-argument constructor; any failure is printed and turned
                    // into a null result.
                    return deEnveloping.value().newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }
}
