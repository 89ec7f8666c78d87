/*
 * Wraps Gson to turn JSON text into objects, lists and maps and back, and walks parsed JsonArray
 * and JsonObject trees into plain Java collections. The methods that call Gson share one static
 * instance, created on first use and reused afterwards. newParameterizedType builds the generic
 * Type that the Type-taking toList and toMap expect. The tree converters toList(JsonArray) and
 * toMap(JsonObject) call each other recursively.
 */
package net.renleria.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonUtil {

    private static Gson gson;

    /**
     * For example, newParameterizedType(List.class, Foo.class) stands for List<Foo>. The owner
     * type is null, which suits top-level raw types.
     */
    public static ParameterizedType newParameterizedType(final Class rawType, final Type... typeArguments) {
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return rawType;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return  typeArguments;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    public static JsonArray jsonConvertJsonArray(String json) {
        JsonParser parser = new JsonParser();
        // getAsJsonArray throws IllegalStateException when the parsed root is not an array;
        // jsonConvertJsonObject below does the same for a root that is not an object.
        JsonArray data = parser.parse(json).getAsJsonArray();
        return data;
    }

    public static JsonObject jsonConvertJsonObject(String json) {
        JsonParser parser = new JsonParser();
        JsonObject data = parser.parse(json).getAsJsonObject();
        return data;
    }

    public static <T> T toDomain(String json, Class<T> clz) {
        if(gson == null){
            gson = new Gson();
        }
        return gson.fromJson(json, clz);
    }

    public static <T> String toJson(T t) {
        if(gson == null){
            gson = new Gson();
        }
        return gson.toJson(t);
    }

    public static <T> List<T> toList(String json, Type type) {
        if(gson == null){
            gson = new Gson();
        }
        return gson.fromJson(json, type);
    }

    public static <T> Map<String,T> toMap(String json, Type type) {
        if(gson == null){
            gson = new Gson();
        }
        return gson.fromJson(json, type);
    }

    public static List<JsonObject> toList(JsonArray jsonArray) {


        List<JsonObject> list = new ArrayList<>();

        for (int i = 0; i < jsonArray.size(); i++) {

            JsonElement json = jsonArray.get(i);

            // Objects are kept, nested arrays are flattened into this same list, and any other
            // element becomes a null entry, so the result size need not match the array size. For
            // example, [{a},[{b},{c}],1] gives [{a},{b},{c},null].
            if (json.isJsonObject()) {

                list.add((JsonObject) json);

            } else if (json.isJsonArray()) {

                list.addAll(toList((JsonArray) json));

            } else {

                list.add(null);

            }

        }

        return list;

    }

    public static Map<String, String> toMap(String json) {

        if(gson == null){
            gson = new Gson();
        }

        // The anonymous TypeToken subclass keeps Map<String, String> available at runtime, so Gson
        // builds a map of strings.
        Map<String, String> map = gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        return map;

    }


    public static Map<String, Object> toMap(JsonObject json) {

        Map<String, Object> map = new HashMap<>();

        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {

            String key = entry.getKey();

            Object obj = entry.getValue();

            // Arrays become lists through toList, which flattens any nested arrays; objects
            // recurse into maps; primitives and JSON null are stored as the JsonElement itself.
            // For example, {"a":1,"b":{"c":[{}]}} gives a as the primitive 1 and b as {c=[{}]}.
            if (obj instanceof JsonArray) {

                map.put(key, toList((JsonArray) obj));

            } else if (obj instanceof JsonObject) {

                map.put(key, toMap((JsonObject) obj));

            } else {

                map.put(key, obj);

            }

        }

        return map;

    }
}
