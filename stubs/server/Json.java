// Stand-in for the app's REST server (stubs/server), for the tests and the start command:
// small Gson helpers shared by StubServer and Store. Reads are lenient (a missing key or a value of
// another type gives the default), because the app sends numbers and strings as its models hold them.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Json {

    /** Writes explicit nulls, so {"responseObject":null} says "no answer" in so many words. */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) return JsonNull.INSTANCE;
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            // Not JSON at all (e.g. a plain text body): hand it back as a string.
            return new JsonPrimitive(text);
        }
    }

    /** The body as an object, or an empty object when it is anything else. */
    static JsonObject object(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /**
     * Builds an object from key/value pairs. Values: null, String, Number, Boolean, Character,
     * JsonElement, or a Collection or Map of those.
     */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], tree(keyValues[i + 1]));
        }
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Character) return new JsonPrimitive((Character) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) v) a.add(tree(item));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), tree(e.getValue()));
            return o;
        }
        return GSON.toJsonTree(v);
    }

    /** A copy without the server's own bookkeeping keys (those starting with "_"). */
    static JsonObject pub(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) copy.add(e.getKey(), e.getValue().deepCopy());
        }
        return copy;
    }

    static JsonArray pubAll(Collection<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(pub(o));
        return a;
    }

    // ------------------------------------------------------------------ reads

    private static JsonPrimitive prim(JsonObject o, String key) {
        if (o == null || !o.has(key)) return null;
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsJsonPrimitive() : null;
    }

    static String str(JsonObject o, String key) {
        JsonPrimitive p = prim(o, key);
        return p == null ? null : p.getAsString();
    }

    /** The trimmed string, or null when missing or blank. */
    static String text(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    static long lng(JsonObject o, String key, long def) {
        return toLong(prim(o, key), def);
    }

    static long toLong(JsonElement e, long def) {
        if (e == null || !e.isJsonPrimitive()) return def;
        JsonPrimitive p = e.getAsJsonPrimitive();
        try {
            if (p.isNumber()) return p.getAsNumber().longValue();
            if (p.isString()) return (long) Double.parseDouble(p.getAsString().trim());
        } catch (RuntimeException ignored) {
            // not a number: default
        }
        return def;
    }

    static int integer(JsonObject o, String key, int def) {
        return (int) lng(o, key, def);
    }

    static double dbl(JsonObject o, String key, double def) {
        JsonPrimitive p = prim(o, key);
        if (p == null) return def;
        try {
            if (p.isNumber()) return p.getAsDouble();
            if (p.isString()) return Double.parseDouble(p.getAsString().trim());
        } catch (RuntimeException ignored) {
            // not a number: default
        }
        return def;
    }

    /** true, "true", or a non-zero number. */
    static boolean bool(JsonObject o, String key, boolean def) {
        JsonPrimitive p = prim(o, key);
        if (p == null) return def;
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsDouble() != 0;
        String s = p.getAsString().trim();
        if (s.equalsIgnoreCase("true")) return true;
        if (s.equalsIgnoreCase("false")) return false;
        return def;
    }

    /** The strings of an array (or of a single string), in order; never null. */
    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o == null || !o.has(key)) return out;
        JsonElement e = o.get(key);
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive()) out.add(item.getAsString());
                else if (item.isJsonObject()) {
                    // e.g. City locations [{locationName}] sent back as objects
                    String name = str(item.getAsJsonObject(), "locationName");
                    if (name != null) out.add(name);
                }
            }
        } else if (e.isJsonPrimitive()) {
            out.add(e.getAsString());
        }
        return out;
    }

    /** The numbers of an array (or of a single number); never null. */
    static Set<Long> longs(JsonObject o, String key) {
        Set<Long> out = new LinkedHashSet<>();
        if (o == null || !o.has(key)) return out;
        JsonElement e = o.get(key);
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                long v = toLong(item, Long.MIN_VALUE);
                if (v != Long.MIN_VALUE) out.add(v);
            }
        } else {
            long v = toLong(e, Long.MIN_VALUE);
            if (v != Long.MIN_VALUE) out.add(v);
        }
        return out;
    }

    static JsonArray array(JsonObject o, String key) {
        if (o != null && o.has(key) && o.get(key).isJsonArray()) return o.getAsJsonArray(key);
        return new JsonArray();
    }

    static JsonObject child(JsonObject o, String key) {
        if (o != null && o.has(key) && o.get(key).isJsonObject()) return o.getAsJsonObject(key);
        return new JsonObject();
    }

    // ------------------------------------------------------------------ matching

    /** Case-insensitive "any of these is in that" (both trimmed). An empty wanted set matches all. */
    static boolean anyIn(Collection<String> wanted, Collection<String> have) {
        if (wanted.isEmpty()) return true;
        for (String w : wanted) {
            for (String h : have) {
                if (w != null && h != null && w.trim().equalsIgnoreCase(h.trim())) return true;
            }
        }
        return false;
    }

    static boolean contains(String haystack, String needle) {
        return haystack != null && needle != null && haystack.toLowerCase().contains(needle.toLowerCase());
    }
}
