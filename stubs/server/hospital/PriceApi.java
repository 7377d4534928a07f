// Stand-in hospital server (not part of the app): the drug and test prices, triage and reports group.
package hospital;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Price lists: "drugs" rows {drcode, drname, py (initial letter of the name), drmodel, manf, npl (price), drjl}
 * and "fitems" rows {item, py, fprice}; both public. Triage: the "triage" object holds "parts" rows
 * {part, region} (regions in the order the body map reads them), "symptoms" rows {CodeId, CodeName, part, sex
 * ("" both, "1" male, "2" female)} and "diseases" rows {CodeName, Remark, symptoms (CodeIds), deptids} whose
 * departments come from "departments". Reports: "reports" holds lab result lines {User_ID, specimenid, dodate,
 * auditdate, syxx, xmxh, xmmc, jg, ckqj}, one report being the lines of one specimen; "image_reports" rows
 * {User_ID, examineid, lb, xmmc, regtime, dr, jg}. The patient's name and MRN come from "users".
 */
public final class PriceApi {
	private PriceApi() {
	}

	static void register(Map<String, Api> routes) {
		routes.put("GetDrugs", PriceApi::getDrugs);
		routes.put("GetDrugsMX", PriceApi::getDrugsMx);
		routes.put("GetFitem", PriceApi::getFitem);
		routes.put("GetIntelligence", PriceApi::getIntelligence);
		routes.put("GetClinireportResult", PriceApi::getClinireportResult);
		routes.put("GetClinireportResultMX", PriceApi::getClinireportResultMx);
		routes.put("GetJCResultMX", PriceApi::getJcResultMx);
	}

	/** The drugs by initial letter: {"result":[{"A":[{drcode, drname}, …]}, …]}, letters in order, no status. */
	static JsonObject getDrugs(JsonObject body, Hospital h) {
		return Json.result(byLetter(h.findAll("drugs", null, null), "drcode", "drname"));
	}

	/** drcode → {"result":[{drjl, drname, drmodel, manf, npl}]}; an empty result for an unknown code. */
	static JsonObject getDrugsMx(JsonObject body, Hospital h) {
		JsonObject drug = h.find("drugs", "drcode", Json.str(body, "drcode"));
		return Json.result(Json.rows(drug == null ? new ArrayList<JsonObject>() : Arrays.asList(drug), "drjl",
				"drname", "drmodel", "manf", "npl"));
	}

	/** The test items by initial letter: {"result":[{"A":[{item, fprice}, …]}, …]}, no status. */
	static JsonObject getFitem(JsonObject body, Hospital h) {
		return Json.result(byLetter(h.findAll("fitems", null, null), "item", "fprice"));
	}

	/** One object per letter (py), in letter order, each holding its rows (in data order) with the given keys. */
	private static JsonArray byLetter(List<JsonObject> rows, String... keys) {
		Map<String, List<JsonObject>> groups = new TreeMap<String, List<JsonObject>>();
		for (JsonObject row : rows) {
			String letter = Json.text(row, "py").trim().toUpperCase();
			if (!groups.containsKey(letter)) {
				groups.put(letter, new ArrayList<JsonObject>());
			}
			groups.get(letter).add(row);
		}
		JsonArray out = new JsonArray();
		for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
			JsonObject group = new JsonObject();
			group.add(e.getKey(), Json.rows(e.getValue(), keys));
			out.add(group);
		}
		return out;
	}

	/**
	 * Triage, by Level (public, no session). "1": the body regions, each with its parts joined by ",":
	 * [{"头部":"头,眼"}, …]. "2": every part with its symptoms for Sex: [{"眼":[{CodeName, CodeId}]}, …]. "3": the
	 * diseases that the symptom CodeId points to, with their departments: [{Remark, CodeName, DeptList:[{deptname,
	 * deptid}]}]. Always a result, empty for an unknown level.
	 */
	static JsonObject getIntelligence(JsonObject body, Hospital h) {
		JsonObject triage = h.section("triage");
		String level = Json.text(body, "Level");
		JsonArray out = new JsonArray();
		if (level.equals("1")) {
			Map<String, StringBuilder> regions = new LinkedHashMap<String, StringBuilder>();
			for (JsonObject p : rows(triage, "parts")) {
				String region = Json.text(p, "region");
				if (!regions.containsKey(region)) {
					regions.put(region, new StringBuilder());
				} else {
					regions.get(region).append(',');
				}
				regions.get(region).append(Json.text(p, "part"));
			}
			for (Map.Entry<String, StringBuilder> e : regions.entrySet()) {
				out.add(Json.obj(e.getKey(), e.getValue().toString()));
			}
		} else if (level.equals("2")) {
			String sex = Json.text(body, "Sex");
			for (JsonObject p : rows(triage, "parts")) {
				JsonArray symptoms = new JsonArray();
				for (JsonObject s : rows(triage, "symptoms")) {
					String only = Json.text(s, "sex");
					if (Json.text(s, "part").equals(Json.text(p, "part")) && (only.isEmpty() || only.equals(sex))) {
						symptoms.add(Json.pick(s, "CodeName", "CodeId"));
					}
				}
				JsonObject part = new JsonObject();
				part.add(Json.text(p, "part"), symptoms);
				out.add(part);
			}
		} else if (level.equals("3")) {
			String codeId = Json.text(body, "CodeId");
			for (JsonObject d : rows(triage, "diseases")) {
				if (!split(Json.text(d, "symptoms")).contains(codeId)) {
					continue;
				}
				JsonArray depts = new JsonArray();
				for (String deptid : split(Json.text(d, "deptids"))) {
					JsonObject dept = h.find("departments", "deptid", deptid);
					if (dept != null) {
						depts.add(Json.pick(dept, "deptname", "deptid"));
					}
				}
				JsonObject candidate = Json.pick(d, "Remark", "CodeName");
				candidate.add("DeptList", depts);
				out.add(candidate);
			}
		}
		return Json.result(out);
	}

	private static List<JsonObject> rows(JsonObject section, String key) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		JsonElement e = section.get(key);
		if (e != null && e.isJsonArray()) {
			for (JsonElement row : e.getAsJsonArray()) {
				out.add(row.getAsJsonObject());
			}
		}
		return out;
	}

	private static List<String> split(String list) {
		return Arrays.asList(list.replace(" ", "").split(","));
	}

	/**
	 * The user's lab reports, newest first: {"result":[{pname, auditdate, dodate, mrn, specimenid, syxx}]} with no
	 * status; {"status":"0"} when there are none, "602" for a bad session.
	 */
	static JsonObject getClinireportResult(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		Map<String, JsonObject> reports = new TreeMap<String, JsonObject>(Collections.reverseOrder());
		for (JsonObject line : h.findAll("reports", "User_ID", Json.str(user, "User_ID"))) {
			String key = Json.text(line, "dodate") + "/" + Json.text(line, "specimenid");
			if (!reports.containsKey(key)) {
				JsonObject report = Json.pick(line, "auditdate", "dodate", "specimenid", "syxx");
				report.addProperty("pname", Json.text(user, "PName"));
				report.addProperty("mrn", Json.text(user, "MRN"));
				reports.put(key, report);
			}
		}
		if (reports.isEmpty()) {
			return Json.status("0");
		}
		JsonArray out = new JsonArray();
		for (JsonObject report : reports.values()) {
			out.add(report);
		}
		return Json.result(out);
	}

	/**
	 * The lines of the user's report ybh1 (dodate) + ybh2 (specimenid), in item order: {"result":[{xmxh, xmmc, jg,
	 * ckqj, zdbz}]}, zdbz "H" above the reference range "low-high", "L" below it, "" inside it or when either is not
	 * a number. "602" (no result) for a bad session.
	 */
	static JsonObject getClinireportResultMx(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		JsonArray out = new JsonArray();
		for (JsonObject line : h.findAll("reports", "User_ID", Json.str(user, "User_ID"))) {
			if (Json.text(line, "dodate").equals(Json.text(body, "ybh1"))
					&& Json.text(line, "specimenid").equals(Json.text(body, "ybh2"))) {
				JsonObject item = Json.pick(line, "xmxh", "xmmc", "jg", "ckqj");
				item.addProperty("zdbz", flag(Json.text(line, "jg"), Json.text(line, "ckqj")));
				out.add(item);
			}
		}
		return Json.result(out);
	}

	/** "H", "L" or "" for a result against a range "low-high". */
	static String flag(String result, String range) {
		int dash = range.indexOf('-', 1);
		try {
			double value = Double.parseDouble(result.trim());
			if (dash > 0 && value > Double.parseDouble(range.substring(dash + 1).trim())) {
				return "H";
			}
			if (dash > 0 && value < Double.parseDouble(range.substring(0, dash).trim())) {
				return "L";
			}
		} catch (NumberFormatException e) {
			// a text result or range (阴性): no mark
		}
		return "";
	}

	/**
	 * The user's image reports, newest first: {"result":[{dr, examineid, jg, lb, mrn, regtime, xmmc}]} with no
	 * status; {"status":"0"} when there are none, "602" for a bad session.
	 */
	static JsonObject getJcResultMx(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		List<JsonObject> mine = h.findAll("image_reports", "User_ID", Json.str(user, "User_ID"));
		if (mine.isEmpty()) {
			return Json.status("0");
		}
		mine.sort((a, b) -> Json.text(b, "regtime").compareTo(Json.text(a, "regtime")));
		JsonArray out = new JsonArray();
		for (JsonObject row : mine) {
			JsonObject report = Json.pick(row, "dr", "examineid", "jg", "lb", "regtime", "xmmc");
			report.addProperty("mrn", Json.text(user, "MRN"));
			out.add(report);
		}
		return Json.result(out);
	}
}
