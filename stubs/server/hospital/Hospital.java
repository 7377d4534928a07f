// Stand-in hospital server (not part of the app): the hospital's data in memory, seeded from data.json,
// with the users' sessions and the SMS gateway stand-in.
package hospital;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The server's state. Each top-level key of data.json is one kind of data (an array of rows, or an
 * object such as "hospital"); endpoints read and change it through {@link #list}, {@link #section} and
 * {@link #find}. All public methods are synchronized on this object, and the server calls every
 * endpoint while holding the same lock.
 */
public class Hospital {
	/** The status that Home_pager2 reads as "session no longer valid". */
	public static final String SESSION_INVALID = "602";
	private int orderCount;

	private final JsonObject data;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, String> sessionUser = new HashMap<String, String>(); // token -> User_ID
	private final Map<String, String> userSession = new HashMap<String, String>(); // User_ID -> token
	private final Map<String, String> smsCodes = new HashMap<String, String>(); // phone -> last code sent
	private final Set<String> verified = new HashSet<String>(); // phones whose code was confirmed

	/** State over a copy of seed. */
	public Hospital(JsonObject seed) {
		this.data = seed.deepCopy();
	}

	/** State seeded from data.json in {@link #home()}. */
	public static Hospital load() {
		Path file = home().resolve("data.json");
		try (Reader r = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
			return new Hospital(JsonParser.parseReader(r).getAsJsonObject());
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + file, e);
		}
	}

	/**
	 * The folder holding data.json and www/: System property "hospital.home" if set, else
	 * stubs/server/hospital found from the working directory or one of its parents.
	 */
	public static Path home() {
		String set = System.getProperty("hospital.home");
		if (set != null) {
			return Paths.get(set).toAbsolutePath();
		}
		for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
			Path p = dir.resolve("stubs/server/hospital");
			if (Files.isRegularFile(p.resolve("data.json"))) {
				return p;
			}
		}
		throw new IllegalStateException("stubs/server/hospital/data.json not found; set -Dhospital.home");
	}

	// ---- data ----

	/** The top-level array under key (live; created empty if absent). */
	public synchronized JsonArray list(String key) {
		JsonElement e = data.get(key);
		if (e == null || !e.isJsonArray()) {
			e = new JsonArray();
			data.add(key, e);
		}
		return e.getAsJsonArray();
	}

	/** The top-level object under key (live; created empty if absent). */
	public synchronized JsonObject section(String key) {
		JsonElement e = data.get(key);
		if (e == null || !e.isJsonObject()) {
			e = new JsonObject();
			data.add(key, e);
		}
		return e.getAsJsonObject();
	}

	/** The rows of list(key) whose field equals value (as text); all rows when value is null. */
	public synchronized List<JsonObject> findAll(String key, String field, String value) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : list(key)) {
			if (e.isJsonObject() && (value == null || value.equals(Json.str(e.getAsJsonObject(), field)))) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	/** The first row of list(key) whose field equals value, or null. */
	public synchronized JsonObject find(String key, String field, String value) {
		if (value == null) {
			return null;
		}
		List<JsonObject> rows = findAll(key, field, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** One more than the largest number in field over list(key) (1 for none), as text. */
	public synchronized String nextId(String key, String field) {
		long max = 0;
		for (JsonObject row : findAll(key, field, null)) {
			try {
				max = Math.max(max, Long.parseLong(Json.text(row, field).trim()));
			} catch (NumberFormatException ignored) {
				// not a number: does not count
			}
		}
		return String.valueOf(max + 1);
	}

	/** Appends row to list(key) and returns it. */
	public synchronized JsonObject add(String key, JsonObject row) {
		list(key).add(row);
		return row;
	}

	/** Removes row (the same object) from list(key); true if it was there. */
	public synchronized boolean remove(String key, JsonObject row) {
		JsonArray a = list(key);
		for (int i = 0; i < a.size(); i++) {
			if (a.get(i) == row) {
				a.remove(i);
				return true;
			}
		}
		return false;
	}

	// ---- users and sessions ----

	public synchronized JsonObject userById(String userId) {
		return find("users", "User_ID", userId);
	}

	public synchronized JsonObject userByPhone(String phone) {
		return find("users", "LoginName", phone);
	}

	/** A new random session token for user, replacing the one it had. */
	public synchronized String openSession(JsonObject user) {
		String id = Json.str(user, "User_ID");
		closeSessions(id);
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder token = new StringBuilder();
		for (byte x : b) {
			token.append(String.format("%02x", x & 0xff));
		}
		sessionUser.put(token.toString(), id);
		userSession.put(id, token.toString());
		return token.toString();
	}

	/** Ends the user's session (after a password change). */
	public synchronized void closeSessions(String userId) {
		String old = userSession.remove(userId);
		if (old != null) {
			sessionUser.remove(old);
		}
	}

	/**
	 * The session check: the user whose live session is body's "session", provided that body's
	 * "User_ID", when the body has that key, is the same user; null otherwise (answer
	 * {@link #SESSION_INVALID} where the caller copes with it).
	 */
	public synchronized JsonObject sessionUser(JsonObject body) {
		String token = Json.str(body, "session");
		String id = token == null ? null : sessionUser.get(token);
		if (id == null) {
			return null;
		}
		if (body.has("User_ID") && !id.equals(Json.str(body, "User_ID"))) {
			return null;
		}
		return userById(id);
	}

	// ---- SMS gateway stand-in ----

	/** Sends a new random 6-digit code to phone (written to the log); null if phone is no mobile number. */
	public synchronized String sendSms(String phone) {
		if (phone == null || !phone.matches("1\\d{10}")) {
			return null;
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		verified.remove(phone);
		HospitalServer.log("SMS to " + phone + ": 验证码 " + code);
		return code;
	}

	/** The last code sent to phone, or null. */
	public synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	/** True when code is the last one sent to phone; the phone then counts as verified. */
	public synchronized boolean checkSms(String phone, String code) {
		String sent = smsCodes.get(phone);
		if (sent == null || !sent.equals(code)) {
			return false;
		}
		verified.add(phone);
		return true;
	}

	/** Whether phone passed checkSms since its last code. */
	public synchronized boolean isVerified(String phone) {
		return verified.contains(phone);
	}

	/** Uses up phone's verification and code (after a sign-up or password reset). */
	public synchronized void useVerification(String phone) {
		verified.remove(phone);
		smsCodes.remove(phone);
	}

	// ---- orders (what Pay_success pays) ----

	/**
	 * Opens an unpaid order of the user and returns it: PayOrderCode, User_ID, Kind (what it pays for), Fee (yuan,
	 * as text), IsPay "0", UseFlag "1" (an order that is cancelled gets "0"), CreateTime. Every group that creates
	 * something to pay (registrations, deposits, prescriptions, clinic orders) opens its order here and keeps its
	 * PayOrderCode; the payment group pays and checks orders by that code. Only test code marks an order paid.
	 */
	public synchronized JsonObject newOrder(String userId, String kind, String fee) {
		String code = "PO" + now("yyyyMMddHHmmss") + String.format("%04d", ++orderCount);
		return add("orders", Json.obj("PayOrderCode", code, "User_ID", userId, "Kind", kind, "Fee", fee, "IsPay", "0",
				"UseFlag", "1", "CreateTime", now("yyyy-MM-dd'T'HH:mm:ss")));
	}

	/** The order with that PayOrderCode, or null. */
	public synchronized JsonObject order(String payOrderCode) {
		return find("orders", "PayOrderCode", payOrderCode);
	}

	// ---- messages and time ----

	/** Adds a message for the user (shown by Mine_new through GetMessage). */
	public synchronized JsonObject addMessage(String userId, String notificationType) {
		return add("messages", Json.obj("User_ID", userId, "NotificationType", notificationType, "CreateTime",
				now("yyyy-MM-dd HH:mm:ss")));
	}

	/** The current time in the hospital's zone (GMT+8), in the given SimpleDateFormat pattern. */
	public static String now(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return f.format(new Date());
	}
}
