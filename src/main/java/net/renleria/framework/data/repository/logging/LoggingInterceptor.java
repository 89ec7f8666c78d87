/*
 * OkHttp interceptor that adds configured headers to every request, logs the request and response
 * through Printer, and times the network call. Configuration is read from the Builder, which the
 * interceptor keeps a reference to. Bodies with json, xml, plain or html subtypes are read in
 * full, printed, and rebuilt with "data":null replaced by "data":"" before being returned. Other
 * bodies are logged as files and passed through unread. Header injection happens even when logging
 * is off.
 */
package net.renleria.framework.data.repository.logging;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        Request request;
        // Builder headers go in first, then each original header name is re-added with the single
        // value Headers.get returns for it. A name set in both places therefore ends up with two
        // entries, the builder's first.
        if (builder.getHeaders().size() > 0){
            Headers headers = originRequest.headers();
            Iterator<String> iterator = headers.names().iterator();
            Request.Builder rBuilder = originRequest.newBuilder();
            rBuilder.headers(builder.getHeaders());
            while (iterator.hasNext()){
                String headerName = iterator.next();
                rBuilder.addHeader(headerName,headers.get(headerName));
            }
            request = rBuilder.build();
        } else {
            request = originRequest;
        }
        // Logging is skipped when either the loggable flag or the NONE level says so, but the
        // request with the added headers is still sent.
        if (!loggable || builder.getLevel()==Level.NONE)
            return chain.proceed(request);

        String subtype = null;
        RequestBody requestBody = request.body();
        MediaType requestMediaType = requestBody!=null ? request.body().contentType() : null;
        subtype = requestMediaType != null ? requestMediaType.subtype() : null;

        // Only textual subtypes are printed as content; a request with no body or no content type
        // goes to the file printer.
        if (subtype!=null && (subtype.contains("json") || subtype.contains("xml") || subtype.contains("plain") || subtype.contains("html")))
            Printer.printJsonRequest(builder,request);
        else
            Printer.printFileRequest(builder,request);

        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        List<String> segmentList = ((Request)request.tag()).url().encodedPathSegments();
        long t2 = System.nanoTime();
        // The conversion truncates, so for example 1,999,999 ns is logged as 1 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(t2-t1);
        String headers = response.headers().toString();
        int code = response.code();
        boolean isSuccessful = response.isSuccessful();

        ResponseBody body = response.body();
        MediaType mediaType = body.contentType();
        subtype = mediaType != null ? mediaType.subtype() : null;

        if (subtype!=null &&(subtype.contains("json") || subtype.contains("xml") || subtype.contains("plain") || subtype.contains("html"))) {
            // string() consumes the body's stream, which is why a new ResponseBody is built from
            // the string before returning.
            String string = body.string();
            String printed = Printer.formatJson(string);
            Printer.printJsonResponse(builder,tookMs,isSuccessful,code,headers,printed,segmentList);
            // Only the compact form "data":null, with no space after the colon, is rewritten, so
            // later parsing sees an empty string; the printed output still shows the original
            // null.
            if (string.contains("\"data\":null")){
                string = string.replace("\"data\":null","\"data\":\"\"");
            }

            ResponseBody body2 = ResponseBody.create(mediaType,string);
            return response.newBuilder().body(body2).build();
        } else {
            // Non-text bodies are never read here, so the original response is returned with its
            // stream intact.
            Printer.printFileResponse(builder,tookMs,isSuccessful,code,headers,segmentList);
            return response;
        }

    }
    public Builder builder;
    public boolean loggable;

    private LoggingInterceptor(Builder builder){
        this.builder = builder;
        // loggable is copied once at construction, so later changes to builder.loggable have no
        // effect, while level, tags and headers are read live from the builder.
        this.loggable = Builder.isLoggable(builder);
    }

    public static class Builder{
        public Logger logger;
        /**
         * Priority defaults to Log.INFO and the level to BASIC; loggable starts false, so nothing
         * is logged until loggable(true) is called.
         */
        public int priority = Log.INFO;
        public boolean loggable;
        public Level level = Level.BASIC;
        public String requestTag;
        public String responseTag;
        /**
         * Static and shared by every Builder; tag(String) overwrites it for all of them.
         */
        public static String defaultTag = "LoggingI";
        public Headers.Builder headers = new Headers.Builder();

        public Builder logger(Logger logger){
            this.logger = logger;
            return this;
        }
        public Builder log(int priority){
            this.priority = priority;
            return this;
        }
        public Builder loggable(boolean loggable){
            this.loggable = loggable;
            return this;
        }
        public Builder setLevel(Level level){
            this.level = level;
            return this;
        }
        public Builder request(String requestTag){
            this.requestTag = requestTag;
            return this;
        }
        public Builder response(String responseTag){
            this.responseTag = responseTag;
            return this;
        }
        public Builder tag(String tag){
            defaultTag = tag;
            return this;
        }
        public Builder addHeader(String name,String value){
            // set replaces any earlier value for the same name, so each configured name holds one
            // value.
            headers.set(name,value);
            return this;
        }
        public Headers getHeaders(){
            return headers.build();
        }

        public LoggingInterceptor build(){
            return new LoggingInterceptor(this);
        }

        public Level getLevel() {
            return level;
        }

        public Logger getLogger() {
            return logger;
        }

        public int getPriority() {
            return priority;
        }

        /**
         * Falls back to defaultTag when the request or response tag is null or empty.
         */
        public String getTag(boolean isRequest) {
            if (isRequest){
                return TextUtils.isEmpty(requestTag) ? defaultTag : requestTag;
            }
            else{
                return TextUtils.isEmpty(responseTag) ? defaultTag : responseTag;
            }
        }

        public static boolean isLoggable(Builder builder) {
            return builder.loggable;
        }
    }
}
