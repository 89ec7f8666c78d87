/*
 * Builds the log text LoggingInterceptor writes for each request and response, and sends it
 * through the builder's logger one line at a time. requestHead and responseHead build the framed
 * header that every print method starts with. At BODY level each print method then adds the body,
 * or a note that it was left out, and every one closes the frame with LINE. Request bodies are
 * read by writing them into an okio Buffer, and for text requests they are run through formatJson.
 */
package net.renleria.framework.data.repository.logging;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * LoggingInterceptor 的日志输出：按 Builder 的级别打印请求和响应
 * （BASIC：地址、方法、结果码和耗时；HEADERS：另加请求头/响应头；BODY：另加文本内容）。
 * printJsonRequest / printFileRequest 打印文本请求 / 其他请求，
 * formatJson 把 JSON 文本排版，printJsonResponse / printFileResponse 打印文本响应 / 其他响应。
 */
public class Printer {

    /**
     * Spaces per nesting level passed to JSONObject and JSONArray toString when formatting.
     */
    private static final int JSON_INDENT = 3;
    private static final String LINE = "────────────────────────────────────────────────";

    private static void log(LoggingInterceptor.Builder builder, boolean isRequest, String text) {
        // Falls back to Logger.defaultLogger when the builder has none, so printing works without
        // a logger being set.
        Logger logger = builder.getLogger() != null ? builder.getLogger() : Logger.defaultLogger;
        String tag = builder.getTag(isRequest);
        // Each line of the text becomes its own log entry, with the same priority and tag.
        for (String line : text.split("\n")) {
            logger.log(builder.getPriority(), tag, line);
        }
    }

    private static String requestHead(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder sb = new StringBuilder(LINE).append('\n')
                .append("URL: ").append(request.url()).append('\n')
                .append("Method: @").append(request.method()).append('\n');
        // Headers appear at HEADERS and BODY level but not at BASIC; OkHttp's Headers.toString
        // already ends each header with a newline, so none is added here.
        if (builder.getLevel() == Level.HEADERS || builder.getLevel() == Level.BODY) {
            String headers = request.headers().toString();
            if (!TextUtils.isEmpty(headers)) {
                sb.append("Headers:\n").append(headers);
            }
        }
        return sb.toString();
    }

    /**
     * 文本（json/xml/plain/html）请求：BODY 级别时连同请求内容一起打印
     */
    public static void printJsonRequest(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder sb = new StringBuilder(requestHead(builder, request));
        if (builder.getLevel() == Level.BODY) {
            // The whole request body is copied into memory to log it; formatJson leaves non-JSON
            // text, such as XML, unchanged.
            sb.append("Body:\n").append(formatJson(bodyToString(request.body()))).append('\n');
        }
        sb.append(LINE);
        log(builder, true, sb.toString());
    }

    /**
     * 其他请求（文件、表单等）：不打印内容
     */
    public static void printFileRequest(LoggingInterceptor.Builder builder, Request request) {
        String sb = requestHead(builder, request)
                + (builder.getLevel() == Level.BODY ? "Omitted request body\n" : "")
                + LINE;
        log(builder, true, sb);
    }

    /**
     * JSON 文本排版；不是 JSON 时原样返回
     */
    public static String formatJson(String msg) {
        if (msg == null) return "";
        // Only the trimmed text is parsed, e.g. {"a":1} becomes that object with each key on its
        // own line indented by three spaces.
        String trimmed = msg.trim();
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(JSON_INDENT);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(JSON_INDENT);
            }
        } catch (JSONException ignored) {
        }
        // Reached for empty text, for text that starts with neither a brace nor a bracket, and for
        // text that fails to parse, so the original msg comes back with its whitespace.
        return msg;
    }

    private static String responseHead(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccessful, int code,
                                       String headers, List<String> segments) {
        // The path segments are joined back with slashes, e.g. [api, user, info] gives
        // /api/user/info; host and query are left out.
        StringBuilder sb = new StringBuilder(LINE).append('\n')
                .append("/").append(TextUtils.join("/", segments)).append(" - is success : ").append(isSuccessful)
                .append(" - Received in: ").append(tookMs).append("ms").append('\n')
                .append("Status Code: ").append(code).append('\n');
        if ((builder.getLevel() == Level.HEADERS || builder.getLevel() == Level.BODY) && !TextUtils.isEmpty(headers)) {
            sb.append("Headers:\n").append(headers);
        }
        return sb.toString();
    }

    /**
     * 文本响应：BODY 级别时连同（已排版的）内容一起打印
     */
    public static void printJsonResponse(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccessful, int code,
                                         String headers, String bodyString, List<String> segments) {
        StringBuilder sb = new StringBuilder(responseHead(builder, tookMs, isSuccessful, code, headers, segments));
        if (builder.getLevel() == Level.BODY) {
            // bodyString is appended as given, without going through formatJson.
            sb.append("Body:\n").append(bodyString).append('\n');
        }
        sb.append(LINE);
        log(builder, false, sb.toString());
    }

    /**
     * 其他响应：不打印内容
     */
    public static void printFileResponse(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccessful, int code,
                                         String headers, List<String> segments) {
        String sb = responseHead(builder, tookMs, isSuccessful, code, headers, segments)
                + (builder.getLevel() == Level.BODY ? "Omitted response body\n" : "")
                + LINE;
        log(builder, false, sb);
    }

    private static String bodyToString(RequestBody body) {
        // A request with no body, such as a GET, logs an empty body.
        if (body == null) return "";
        try {
            Buffer buffer = new Buffer();
            // writeTo copies the body into the buffer, and readUtf8 then decodes it as UTF-8
            // whatever charset the body declares.
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            // A read failure is logged as a small JSON object holding the exception message, and
            // printing goes on.
            return "{\"err\": \"" + e.getMessage() + "\"}";
        }
    }
}
