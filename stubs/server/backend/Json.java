package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collection;

/** Small helpers for building and reading the kebab-case JSON the app exchanges with its server. */
final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Json() {
    }

    /** Builds an object from key/value pairs; values go through Gson, nulls stay as JSON null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(tree(i));
        return a;
    }

    static JsonObject parseObject(String body) {
        if (body == null || body.isBlank()) return new JsonObject();
        JsonElement e = JsonParser.parseString(body);
        return e.isJsonObject() ? e.getAsJsonObject() : obj("value", e);
    }

    /** The first of the given keys present (kebab-case first, then the camelCase the code names it). */
    static JsonElement get(JsonObject o, String... keys) {
        if (o == null) return null;
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && !e.isJsonNull()) return e;
        }
        return null;
    }

    static String str(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        if (e == null) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    static int integer(JsonObject o, int dflt, String... keys) {
        JsonElement e = get(o, keys);
        if (e == null || !e.isJsonPrimitive()) return dflt;
        try {
            return (int) Math.round(e.getAsDouble());
        } catch (NumberFormatException ex) {
            return dflt;
        }
    }

    static boolean bool(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        return e != null && e.isJsonPrimitive() && ("true".equalsIgnoreCase(e.getAsString()) || "1".equals(e.getAsString()));
    }

    static JsonObject child(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray list(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
