// Stand-in hospital server (not part of the app): small Gson helpers shared by the endpoint groups.
package hospital;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Json {
	/** Gson that writes Chinese and '=' '&' '<' as they are. */
	public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

	private Json() {
	}

	/** The value under key as text (a number gives its text); null when absent, JSON null, an object or an array. */
	public static String str(JsonObject o, String key) {
		if (o == null) {
			return null;
		}
		JsonElement e = o.get(key);
		if (e == null || !e.isJsonPrimitive()) {
			return null;
		}
		return e.getAsString();
	}

	/** str(), with "" in place of null. */
	public static String text(JsonObject o, String key) {
		String s = str(o, key);
		return s == null ? "" : s;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** An object of string pairs: obj("status", "1", "PayOrderCode", code). A null value becomes JSON null. */
	public static JsonObject obj(String... keysAndValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		return o;
	}

	/** {"status": status}. */
	public static JsonObject status(String status) {
		return obj("status", status);
	}

	/** {"result": rows} (no status key). */
	public static JsonObject result(JsonArray rows) {
		JsonObject o = new JsonObject();
		o.add("result", rows);
		return o;
	}

	/** A new object with the given keys of src, each as a string; a key src lacks (or holds null) becomes "". */
	public static JsonObject pick(JsonObject src, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			o.addProperty(k, text(src, k));
		}
		return o;
	}

	/** pick() of each row, in order. */
	public static JsonArray rows(Iterable<JsonObject> src, String... keys) {
		JsonArray a = new JsonArray();
		for (JsonObject row : src) {
			a.add(pick(row, keys));
		}
		return a;
	}

	/** Text made safe for an HTML page. */
	public static String html(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
