// Stand-in hospital server (not part of the app): the orders, payments, bills and fees group.
package hospital;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Everything that is paid is an order of "orders" (see {@link Hospital#newOrder}); its IsPay ("1" paid) and UseFlag
 * ("0" cancelled) are the truth, and the rows below keep only its PayOrderCode:
 * <ul>
 * <li>"bills": inpatient bills and deposits, User_ID, GhFee, InDate (yyyy-MM-ddTHH:mm:ss), PayOrderCode.</li>
 * <li>"clinic_orders": a clinic order (OrderCode, User_ID, PayOrderCode, DName, OrderName, OrderType, labflag,
 * HisOrderNo, Series, InDate, RegisterDate, OnLine "1" issued in the app) and its items (OrderCode, ItemName,
 * UnitPrice, labflag); the order's fee is the sum of its items.</li>
 * <li>"prescriptions": prescribed drugs, User_ID, Rdn, remark, fee, DoctorName, PayOrderCode ("" until the patient
 * asks to pay them).</li>
 * <li>"fees": the patient's fee lines, User_ID, Stay ("O" clinic, "I" inpatient), DeptName, Date, VisitNo, remark,
 * fee; one group per visit.</li>
 * </ul>
 * The payment providers are not rebuilt: GetAliPaySign and GetWxPaySign sign the order with a key of this server,
 * and nothing here ever marks an order paid (only test code does).
 */
public final class PayApi {
	/** A status for "nothing there / not accepted" (the callers only tell it from their success value). */
	static final String NONE = "0";
	/** GetAliPaySign's status for a cancelled order. */
	static final String CANCELLED = "604";
	static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
	static final String WX_MCH_ID = "1900000109";
	static final String TOTAL = "合计";

	private static final SecureRandom RANDOM = new SecureRandom();
	private static final byte[] SIGN_KEY = new byte[32];
	static {
		RANDOM.nextBytes(SIGN_KEY);
	}

	private PayApi() {
	}

	static void register(Map<String, Api> routes) {
		routes.put("PafPaidList", PayApi::pafPaidList);
		routes.put("SavePafPaid", PayApi::savePafPaid);
		routes.put("GetMClinicport", PayApi::getMClinicport);
		routes.put("GetMClinicportMX", PayApi::getMClinicportMX);
		routes.put("GetHisDrugNo", PayApi::getHisDrugNo);
		routes.put("GetHisDrugNoDD", PayApi::getHisDrugNoDD);
		routes.put("GetAliPaySign", PayApi::getAliPaySign);
		routes.put("GetWxPaySign", PayApi::getWxPaySign);
		routes.put("ReturnReslut", PayApi::returnReslut);
		routes.put("GetO_PfeeZ", PayApi::getOPfeeZ);
	}

	// ---- inpatient bills ----

	/** The user's inpatient bills whose order's IsPay is the one asked for, newest first; status "0" for none. */
	static JsonObject pafPaidList(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		String isPay = Json.text(body, "IsPay");
		List<JsonObject> bills = new ArrayList<JsonObject>();
		for (JsonObject bill : h.findAll("bills", "User_ID", Json.str(user, "User_ID"))) {
			if (isPay.equals(isPay(h, Json.str(bill, "PayOrderCode")))) {
				bills.add(bill);
			}
		}
		if (bills.isEmpty()) {
			return Json.status(NONE);
		}
		Collections.sort(bills, newestFirst("InDate"));
		return Json.result(Json.rows(bills, "GhFee", "InDate", "PayOrderCode"));
	}

	/**
	 * A deposit: Feez, a whole number of yuan that is a positive multiple of 100, opens an unpaid order and a bill
	 * for it → "1" with the PayOrderCode; otherwise a status telling what is wrong (the app shows it).
	 */
	static JsonObject savePafPaid(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		BigDecimal amount = money(Json.str(body, "Feez"));
		if (amount == null || amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 0
				|| amount.remainder(BigDecimal.valueOf(100)).signum() != 0) {
			return Json.status("预交款应为100的整数倍金额");
		}
		String fee = amount.stripTrailingZeros().toPlainString();
		String userId = Json.str(user, "User_ID");
		JsonObject order = h.newOrder(userId, "住院预交款", fee);
		String code = Json.str(order, "PayOrderCode");
		h.add("bills", Json.obj("User_ID", userId, "GhFee", fee, "InDate", Json.str(order, "CreateTime"),
				"PayOrderCode", code));
		return Json.obj("status", "1", "PayOrderCode", code);
	}

	// ---- clinic orders ----

	/** The user's clinic orders, newest first, each with its fee, paid state and cancel flag taken from its order. */
	static JsonObject getMClinicport(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		List<JsonObject> heads = new ArrayList<JsonObject>();
		for (JsonObject row : h.findAll("clinic_orders", "User_ID", Json.str(user, "User_ID"))) {
			if (!row.has("ItemName")) {
				heads.add(row);
			}
		}
		Collections.sort(heads, newestFirst("InDate"));
		JsonArray rows = new JsonArray();
		for (JsonObject head : heads) {
			JsonObject row = Json.pick(head, "DName", "HisOrderNo", "InDate", "labflag", "OrderCode", "OrderType",
					"PayOrderCode", "Series", "RegisterDate", "OrderName", "OnLine");
			JsonObject order = h.order(Json.str(head, "PayOrderCode"));
			String isPay = order == null ? "0" : Json.text(order, "IsPay");
			row.addProperty("GhFee", yuan(itemsTotal(h, Json.str(head, "OrderCode"))));
			row.addProperty("IsPay", isPay);
			row.addProperty("UseFlag", order == null ? "1" : Json.text(order, "UseFlag"));
			row.addProperty("MRN", Json.text(user, "MRN"));
			if (!"0".equals(isPay)) {
				row.addProperty("State", "已缴费");
			}
			rows.add(row);
		}
		return Json.result(rows);
	}

	/** The items of the user's clinic order whose PayOrderCode is OrderCode; status "0" and no items if none. */
	static JsonObject getMClinicportMX(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		JsonObject head = user == null ? null : clinicOrder(h, Json.str(body, "OrderCode"), Json.str(user, "User_ID"));
		if (head == null) {
			JsonObject none = Json.status(user == null ? Hospital.SESSION_INVALID : NONE);
			none.add("result", new JsonArray());
			return none;
		}
		return Json.result(Json.rows(items(h, Json.str(head, "OrderCode")), "labflag", "ItemName", "UnitPrice"));
	}

	// ---- prescriptions ----

	/**
	 * The user's prescribed drugs not yet paid, then a total line (fee = sum, remark 合计), with the prescribing
	 * doctors in DoctorName; status "0" when there is nothing to pay.
	 */
	static JsonObject getHisDrugNo(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		JsonArray rows = new JsonArray();
		Set<String> doctors = new LinkedHashSet<String>();
		BigDecimal total = BigDecimal.ZERO;
		for (JsonObject p : h.findAll("prescriptions", "User_ID", Json.str(user, "User_ID"))) {
			if (!"1".equals(isPay(h, Json.str(p, "PayOrderCode")))) {
				rows.add(Json.obj("fee", Json.text(p, "fee"), "rdn", Json.text(p, "Rdn"), "remark", Json.text(p, "remark")));
				doctors.add(Json.text(p, "DoctorName"));
				total = total.add(amount(p, "fee"));
			}
		}
		if (rows.size() == 0) {
			return Json.status(NONE);
		}
		rows.add(Json.obj("fee", yuan(total), "rdn", "", "remark", TOTAL));
		JsonObject reply = Json.result(rows);
		reply.addProperty("DoctorName", String.join("、", doctors));
		return reply;
	}

	/**
	 * Pays a set of the user's unpaid prescriptions: the body holds one entry per drug, keyed "0", "1", ..., each
	 * {Rdn, session, User_ID}. Opens one order for their sum and keeps its PayOrderCode on each → "1" with the code;
	 * "0" if an entry is not an unpaid prescription of that user or there is none.
	 */
	static JsonObject getHisDrugNoDD(JsonObject body, Hospital h) {
		Map<Integer, JsonObject> entries = new TreeMap<Integer, JsonObject>();
		for (Map.Entry<String, JsonElement> e : body.entrySet()) {
			if (e.getValue().isJsonObject() && e.getKey().matches("\\d+")) {
				entries.put(Integer.valueOf(e.getKey()), e.getValue().getAsJsonObject());
			}
		}
		if (entries.isEmpty()) {
			return Json.status(NONE);
		}
		JsonObject user = null;
		List<JsonObject> drugs = new ArrayList<JsonObject>();
		BigDecimal total = BigDecimal.ZERO;
		for (JsonObject entry : entries.values()) {
			JsonObject u = h.sessionUser(entry);
			if (u == null || (user != null && u != user)) {
				return Json.status(Hospital.SESSION_INVALID);
			}
			user = u;
			JsonObject drug = null;
			for (JsonObject p : h.findAll("prescriptions", "User_ID", Json.str(user, "User_ID"))) {
				if (Json.text(p, "Rdn").equals(Json.str(entry, "Rdn"))) {
					drug = p;
				}
			}
			if (drug == null || "1".equals(isPay(h, Json.str(drug, "PayOrderCode"))) || drugs.contains(drug)) {
				return Json.status(NONE);
			}
			drugs.add(drug);
			total = total.add(amount(drug, "fee"));
		}
		String code = Json.str(h.newOrder(Json.str(user, "User_ID"), "处方药费", yuan(total)), "PayOrderCode");
		for (JsonObject drug : drugs) {
			drug.addProperty("PayOrderCode", code);
		}
		return Json.obj("status", "1", "PayOrderCode", code);
	}

	// ---- paying an order ----

	/**
	 * Alipay: signs the user's order OrderCode for Total_Fee yuan → "1" with the order string in mysign; "604" for a
	 * cancelled order; "0" for an unknown order or an amount that is not the order's.
	 */
	static JsonObject getAliPaySign(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		JsonObject order = payable(h, body, user);
		if (order == null || "0".equals(Json.str(order, "UseFlag"))) {
			return Json.status(order == null ? NONE : CANCELLED);
		}
		BigDecimal fee = amount(order, "Fee");
		BigDecimal asked = money(Json.str(body, "Total_Fee"));
		if (asked == null || asked.compareTo(fee) != 0) {
			return Json.status(NONE);
		}
		String content = "out_trade_no=\"" + Json.str(order, "PayOrderCode") + "\"&subject=\"" + Json.text(body, "Subject")
				+ "\"&body=\"" + Json.text(body, "Body") + "\"&total_fee=\"" + yuan(fee) + "\"";
		return Json.obj("status", "1", "mysign", content + "&sign=\"" + sign(content) + "\"&sign_type=\"HMAC-SHA256\"");
	}

	/**
	 * WeChat Pay: a prepay for the user's order OrderCode of Total_Fee fen (kept on the order as PrepayId and
	 * PrepayFee) and the signed fields the app hands to WeChat; status "604" for a cancelled order, "0" for an unknown
	 * order or an amount that is not the order's, without those fields.
	 */
	static JsonObject getWxPaySign(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		JsonObject order = payable(h, body, user);
		if (order == null || "0".equals(Json.str(order, "UseFlag"))) {
			return Json.status(order == null ? NONE : CANCELLED);
		}
		BigDecimal fen = amount(order, "Fee").movePointRight(2);
		BigDecimal asked = money(Json.str(body, "Total_Fee"));
		if (asked == null || asked.compareTo(fen) != 0) {
			return Json.status(NONE);
		}
		String prepayId = "wx" + Hospital.now("yyyyMMddHHmmss") + hex(8);
		order.addProperty("PrepayId", prepayId);
		order.addProperty("PrepayFee", fen.toBigInteger().toString());
		String nonce = hex(16);
		String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		String content = "appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_MCH_ID
				+ "&prepayid=" + prepayId + "&timestamp=" + timeStamp;
		return Json.obj("appid", WX_APP_ID, "mch_id", WX_MCH_ID, "prepay_id", prepayId, "nonce_str", nonce,
				"sign", sign(content).toUpperCase(), "timeStamp", timeStamp);
	}

	/** The verdict on a payment: "1" when the user's order PayOrderCode is paid, else "0". */
	static JsonObject returnReslut(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		JsonObject order = h.order(Json.str(body, "PayOrderCode"));
		boolean paid = order != null && Json.text(order, "User_ID").equals(Json.str(user, "User_ID"))
				&& "1".equals(Json.str(order, "IsPay"));
		return Json.status(paid ? "1" : NONE);
	}

	// ---- my fees ----

	/**
	 * The user's fee lines of Stay ("O" or "I"), one group per visit keyed "DeptName Date VisitNo", newest visit
	 * first, each group's lines followed by its total line (remark 合计); status "0" when there are none.
	 */
	static JsonObject getOPfeeZ(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		String stay = Json.text(body, "Stay");
		Map<String, JsonObject> firstLine = new LinkedHashMap<String, JsonObject>();
		Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
		Map<String, BigDecimal> totals = new LinkedHashMap<String, BigDecimal>();
		for (JsonObject line : h.findAll("fees", "User_ID", Json.str(user, "User_ID"))) {
			if (!stay.equals(Json.str(line, "Stay"))) {
				continue;
			}
			String key = Json.text(line, "DeptName") + " " + Json.text(line, "Date") + " " + Json.text(line, "VisitNo");
			if (!groups.containsKey(key)) {
				firstLine.put(key, line);
				groups.put(key, new JsonArray());
				totals.put(key, BigDecimal.ZERO);
			}
			groups.get(key).add(Json.pick(line, "fee", "remark"));
			totals.put(key, totals.get(key).add(amount(line, "fee")));
		}
		if (groups.isEmpty()) {
			return Json.status(NONE);
		}
		List<String> keys = new ArrayList<String>(groups.keySet());
		final Map<String, JsonObject> first = firstLine;
		Collections.sort(keys, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return Json.text(first.get(b), "Date").compareTo(Json.text(first.get(a), "Date"));
			}
		});
		JsonArray result = new JsonArray();
		for (String key : keys) {
			JsonArray lines = groups.get(key);
			lines.add(Json.obj("fee", yuan(totals.get(key)), "remark", TOTAL));
			JsonObject group = new JsonObject();
			group.add(key, lines);
			result.add(group);
		}
		return Json.result(result);
	}

	// ---- helpers ----

	/** The paid state of the order with that code ("0" when there is none). */
	static String isPay(Hospital h, String payOrderCode) {
		JsonObject order = h.order(payOrderCode);
		return order == null ? "0" : Json.text(order, "IsPay");
	}

	/** The order OrderCode of body, if it is the user's. */
	private static JsonObject payable(Hospital h, JsonObject body, JsonObject user) {
		JsonObject order = h.order(Json.str(body, "OrderCode"));
		if (order == null || !Json.text(order, "User_ID").equals(Json.str(user, "User_ID"))) {
			return null;
		}
		return order;
	}

	/** The header row of the user's clinic order paid by payOrderCode, or null. */
	private static JsonObject clinicOrder(Hospital h, String payOrderCode, String userId) {
		for (JsonObject row : h.findAll("clinic_orders", "PayOrderCode", payOrderCode)) {
			if (!row.has("ItemName") && userId.equals(Json.str(row, "User_ID"))) {
				return row;
			}
		}
		return null;
	}

	private static List<JsonObject> items(Hospital h, String orderCode) {
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject row : h.findAll("clinic_orders", "OrderCode", orderCode)) {
			if (row.has("ItemName")) {
				items.add(row);
			}
		}
		return items;
	}

	private static BigDecimal itemsTotal(Hospital h, String orderCode) {
		BigDecimal total = BigDecimal.ZERO;
		for (JsonObject item : items(h, orderCode)) {
			total = total.add(amount(item, "UnitPrice"));
		}
		return total;
	}

	/** A money text as a number; null when it is none ("元" after it is allowed). */
	static BigDecimal money(String s) {
		if (s == null) {
			return null;
		}
		try {
			return new BigDecimal(s.replace("元", "").trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The row's money field (0 when it is none). */
	private static BigDecimal amount(JsonObject row, String field) {
		BigDecimal b = money(Json.str(row, field));
		return b == null ? BigDecimal.ZERO : b;
	}

	/** Yuan with two decimals. */
	static String yuan(BigDecimal b) {
		return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static Comparator<JsonObject> newestFirst(final String field) {
		return new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Json.text(b, field).compareTo(Json.text(a, field));
			}
		};
	}

	/** HMAC-SHA256 of text under this server's key, in hex. */
	private static String sign(String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(SIGN_KEY, "HmacSHA256"));
			return toHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(int bytes) {
		byte[] b = new byte[bytes];
		RANDOM.nextBytes(b);
		return toHex(b);
	}

	private static String toHex(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b) {
			s.append(String.format("%02x", x & 0xff));
		}
		return s.toString();
	}
}
