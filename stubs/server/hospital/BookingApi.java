// Stand-in hospital server (not part of the app): the doctors, booking, same-day registration and my-appointments group.
package hospital;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Doctors are rows of "doctors" (empid, deptid, name, Levels, regfcode, photo, ExpertiseMark, Profiles). The
 * week's timetable is "schedules": one row per half-day session (schid, deptid, empid — empty for a department's
 * ordinary clinic —, days "1".."7" with 1 = Sunday, ampm, times, rdn); each start time of a session on each of its
 * days is one slot, whose orid is schid*1000 + day*100 + n and whose regno is n. "appointments" are slots booked for
 * a date (at most one per slot and date; one per patient, date and department); "registrations" are same-day
 * numbers, as many per department (or doctor), day and half as the timetable has slots, each with an order
 * (Hospital.newOrder) whose IsPay tells whether it is paid. Fees come from "regfees" by Class and regfcode. Dates
 * are the hospital's (GMT+8).
 */
public final class BookingApi {
	private static final ZoneId ZONE = ZoneId.of("GMT+08:00");

	private BookingApi() {
	}

	static void register(Map<String, Api> routes) {
		routes.put("GetDrListByHosId", (body, h) -> doctorList(body, h, false));
		routes.put("GetDrListByHosIdGH", (body, h) -> doctorList(body, h, true));
		routes.put("GetDrListByDr", BookingApi::getDrListByDr);
		routes.put("GetDrListByDrGH", BookingApi::getDrListByDrGh);
		routes.put("GetDoctor", BookingApi::getDoctor);
		routes.put("GetIDByDeptid", BookingApi::getIdByDeptid);
		routes.put("InsertGh", (body, h) -> book(body, h, true));
		routes.put("InsertGhPT", (body, h) -> book(body, h, false));
		routes.put("GetKfee", BookingApi::getKfee);
		routes.put("K_registerYY", BookingApi::registerToday);
		routes.put("K_register", BookingApi::registerCommunity);
		routes.put("GetMYorder", BookingApi::myAppointments);
		routes.put("GetMYK_register", BookingApi::myRegistrations);
		routes.put("GetYYDelete", BookingApi::cancel);
	}

	// ---- timetable ----

	static LocalDate today() {
		return ZonedDateTime.now(ZONE).toLocalDate();
	}

	/** 1 = Sunday … 7 = Saturday, as the app counts. */
	static String weekday(LocalDate d) {
		return String.valueOf(d.getDayOfWeek().getValue() % 7 + 1);
	}

	/** Every slot of the timetable: {orid, deptid, empid, dayofweek, startime, regno, rdn, ampm}. */
	static List<JsonObject> slots(Hospital h) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject s : h.findAll("schedules", null, null)) {
			String[] times = Json.text(s, "times").trim().split("\\s+");
			for (char day : Json.text(s, "days").toCharArray()) {
				for (int n = 1; n <= times.length; n++) {
					if (times[n - 1].isEmpty()) {
						continue;
					}
					int orid = Integer.parseInt(Json.text(s, "schid")) * 1000 + (day - '0') * 100 + n;
					out.add(Json.obj("orid", String.valueOf(orid), "deptid", Json.text(s, "deptid"), "empid",
							Json.text(s, "empid"), "dayofweek", String.valueOf(day), "startime", times[n - 1], "regno",
							String.valueOf(n), "rdn", Json.text(s, "rdn"), "ampm", Json.text(s, "ampm")));
				}
			}
		}
		return out;
	}

	/** The slots matching each non-null field=value pair. */
	static List<JsonObject> slots(Hospital h, String... fieldsAndValues) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject slot : slots(h)) {
			boolean ok = true;
			for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) {
				if (fieldsAndValues[i + 1] != null && !fieldsAndValues[i + 1].equals(Json.str(slot, fieldsAndValues[i]))) {
					ok = false;
				}
			}
			if (ok) {
				out.add(slot);
			}
		}
		return out;
	}

	/** The date a weekday's slots are offered for: the one among the next seven days (tomorrow on). */
	static LocalDate offeredDate(String dayofweek) {
		LocalDate d = today().plusDays(1);
		for (int i = 0; i < 7 && !weekday(d).equals(dayofweek); i++) {
			d = d.plusDays(1);
		}
		return d;
	}

	static boolean taken(Hospital h, String orid, LocalDate date) {
		for (JsonObject a : h.findAll("appointments", "Orid", orid)) {
			if (date.toString().equals(Json.str(a, "Date"))) {
				return true;
			}
		}
		return false;
	}

	/** The free slots among these, each for the date its weekday is offered for. */
	static List<JsonObject> free(Hospital h, List<JsonObject> slots) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject slot : slots) {
			if (!taken(h, Json.str(slot, "orid"), offeredDate(Json.str(slot, "dayofweek")))) {
				out.add(slot);
			}
		}
		return out;
	}

	/** "MM-dd" as the date nearest to today. */
	static LocalDate resolve(String monthDay) {
		if (monthDay == null || !monthDay.matches("\\d{2}-\\d{2}")) {
			return null;
		}
		LocalDate today = today();
		LocalDate best = null;
		for (int year = today.getYear() - 1; year <= today.getYear() + 1; year++) {
			try {
				LocalDate d = LocalDate.parse(year + "-" + monthDay);
				if (best == null || Math.abs(d.toEpochDay() - today.toEpochDay()) < Math.abs(best.toEpochDay() - today.toEpochDay())) {
					best = d;
				}
			} catch (DateTimeException e) {
				// 02-29 in a year without it
			}
		}
		return best;
	}

	// ---- doctors ----

	/**
	 * The doctors of Deptid (every doctor when it is absent): {"result":[{name, ExpertiseMark, empid, photo, Levels,
	 * regfcode}]}. For same-day registration (GH) only those with sessions today, each with active: "1" or "0" for
	 * the morning then the afternoon ("11", "10", "01"). "0" when there are none.
	 */
	static JsonObject doctorList(JsonObject body, Hospital h, boolean today) {
		JsonArray rows = new JsonArray();
		String day = weekday(today());
		for (JsonObject d : h.findAll("doctors", "deptid", Json.str(body, "Deptid"))) {
			JsonObject row = Json.pick(d, "name", "ExpertiseMark", "empid", "photo", "Levels", "regfcode");
			if (today) {
				String empid = Json.str(d, "empid");
				String active = (slots(h, "empid", empid, "dayofweek", day, "ampm", "AM").isEmpty() ? "0" : "1")
						+ (slots(h, "empid", empid, "dayofweek", day, "ampm", "PM").isEmpty() ? "0" : "1");
				if (active.equals("00")) {
					continue;
				}
				row.addProperty("active", active);
			}
			rows.add(row);
		}
		return rows.size() == 0 ? Json.status("0") : Json.result(rows);
	}

	static JsonArray slotRows(List<JsonObject> slots) {
		return Json.rows(slots, "dayofweek", "deptid", "empid", "orid", "rdn", "regno", "startime");
	}

	/** The doctor's free slots of the coming week: {"result":[{dayofweek, deptid, empid, orid, rdn, regno, startime}]}; "602" bad session. */
	static JsonObject getDrListByDr(JsonObject body, Hospital h) {
		if (h.sessionUser(body) == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		if (Json.isEmpty(Json.str(body, "DoctorId"))) {
			return Json.result(new JsonArray());
		}
		return Json.result(slotRows(free(h, slots(h, "empid", Json.text(body, "DoctorId"), "deptid", Json.str(body, "Deptid")))));
	}

	/** The doctor's slots today, same rows; "0" when the doctor has none today. */
	static JsonObject getDrListByDrGh(JsonObject body, Hospital h) {
		List<JsonObject> today = slots(h, "empid", Json.text(body, "DoctorId"), "deptid", Json.str(body, "Deptid"),
				"dayofweek", weekday(today()));
		return today.isEmpty() || Json.isEmpty(Json.str(body, "DoctorId")) ? Json.status("0") : Json.result(slotRows(today));
	}

	/** DoctorID → the doctor's page: DName, Profiles, ExpertiseMark, Levels, DPhoto, DeptId; "0" if unknown. */
	static JsonObject getDoctor(JsonObject body, Hospital h) {
		JsonObject d = h.find("doctors", "empid", Json.str(body, "DoctorID"));
		if (d == null) {
			return Json.status("0");
		}
		return Json.obj("DName", Json.text(d, "name"), "Profiles", Json.text(d, "Profiles"), "ExpertiseMark",
				Json.text(d, "ExpertiseMark"), "Levels", Json.text(d, "Levels"), "DPhoto", Json.text(d, "photo"),
				"DeptId", Json.text(d, "deptid"));
	}

	/** Deptid + Dayofweek → the department clinic's free slots that day: {"result":[{Start, Deptid, orid, regno}]}. */
	static JsonObject getIdByDeptid(JsonObject body, Hospital h) {
		String dept = Json.str(body, "Deptid");
		String day = Json.str(body, "Dayofweek");
		if (dept == null || day == null) {
			return Json.status("0");
		}
		JsonArray rows = new JsonArray();
		for (JsonObject slot : free(h, slots(h, "deptid", dept, "empid", "", "dayofweek", day))) {
			rows.add(Json.obj("Start", Json.str(slot, "startime"), "Deptid", dept, "orid", Json.str(slot, "orid"),
					"regno", Json.str(slot, "regno")));
		}
		return Json.result(rows);
	}

	// ---- booking ----

	/** {Seq, HisOrderNo} of a new row of key: the next sequence number, and prefix + date + that number. */
	static String[] seq(Hospital h, String key, String prefix) {
		String n = h.nextId(key, "Seq");
		return new String[] { n, prefix + Hospital.now("yyyyMMdd") + String.format("%04d", Long.parseLong(n)) };
	}

	/**
	 * InsertGh (a doctor's slot, Dr) and InsertGhPT (a department's slot): Orid for the date dayofweek ("MM-dd").
	 * "1" booked; "605" the patient has a booking in that department that day. A slot that is taken, unknown, or not
	 * of that date's weekday, or a bad session, is refused with a message and no status (the app then stays).
	 */
	static JsonObject book(JsonObject body, Hospital h, boolean doctor) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.obj("message", "请重新登录");
		}
		List<JsonObject> found = slots(h, "orid", Json.text(body, "Orid"));
		JsonObject slot = found.isEmpty() ? null : found.get(0);
		if (slot == null || !Json.text(slot, "deptid").equals(Json.text(body, "Deptid"))
				|| !Json.text(slot, "empid").equals(doctor ? Json.text(body, "Dr") : "")) {
			return Json.obj("message", "号源不存在");
		}
		LocalDate date = resolve(Json.str(body, "dayofweek"));
		long ahead = date == null ? -1 : date.toEpochDay() - today().toEpochDay();
		if (date == null || ahead < 0 || ahead > 8 || !weekday(date).equals(Json.str(slot, "dayofweek"))) {
			return Json.obj("message", "日期与号源不符");
		}
		if (taken(h, Json.str(slot, "orid"), date)) {
			return Json.obj("message", "该号源已被预约");
		}
		String userId = Json.str(user, "User_ID");
		for (JsonObject a : h.findAll("appointments", "User_ID", userId)) {
			if (date.toString().equals(Json.str(a, "Date")) && Json.text(slot, "deptid").equals(Json.str(a, "DeptId"))) {
				return Json.status("605");
			}
		}
		JsonObject dept = h.find("departments", "deptid", Json.str(slot, "deptid"));
		JsonObject dr = doctor ? h.find("doctors", "empid", Json.str(slot, "empid")) : null;
		String[] no = seq(h, "appointments", "YY");
		h.add("appointments", Json.obj("Seq", no[0], "HisOrderNo", no[1], "User_ID", userId, "DeptId",
				Json.str(slot, "deptid"), "Dr", Json.str(slot, "empid"), "DName", dr == null ? "普通门诊" : Json.text(dr, "name"),
				"DeptName", Json.text(dept, "deptname"), "Levels", dr == null ? "普通号" : Json.text(dr, "Levels"), "Orid",
				Json.str(slot, "orid"), "Regno", Json.str(slot, "regno"), "Date", date.toString(), "StartTime",
				Json.str(slot, "startime"), "AMPM", Json.str(slot, "ampm"), "CreateTime",
				Hospital.now("yyyy-MM-dd'T'HH:mm:ss")));
		h.addMessage(userId, "预约成功：" + Json.text(dept, "deptname") + " " + date + " " + Json.str(slot, "startime") + " "
				+ Json.str(slot, "regno") + "号");
		return Json.status("1");
	}

	// ---- same-day registration ----

	static String fee(Hospital h, String cls, String regfcode) {
		for (JsonObject f : h.findAll("regfees", "Class", cls)) {
			if (Json.text(f, "regfcode").equals(regfcode == null ? "" : regfcode)) {
				return Json.text(f, "Fee");
			}
		}
		return null;
	}

	/** Class + regfcode → the registration fee in yuan, as status ({"status":"10"}); "0" for an unknown code. */
	static JsonObject getKfee(JsonObject body, Hospital h) {
		String fee = fee(h, Json.str(body, "Class"), Json.str(body, "regfcode"));
		return Json.status(fee == null ? "0" : fee);
	}

	static String half(String ampm) {
		return "PM".equals(ampm) ? "下午" : "上午";
	}

	static JsonObject newRegistration(Hospital h, String userId, String classId, String deptId, String doctor,
			String dName, String deptName, String levels, String ampm, String regno, String fee) {
		JsonObject order = h.newOrder(userId, "挂号费", fee);
		String[] no = seq(h, "registrations", "GH");
		h.add("registrations", Json.obj("Seq", no[0], "HisOrderNo", no[1], "User_ID", userId, "ClassId", classId,
				"DeptId", deptId, "Doctor", doctor, "DName", dName, "DeptName", deptName, "Levels", levels, "AMPM", ampm,
				"Date", today().toString(), "Regno", regno, "Fee", fee, "PayOrderCode", Json.str(order, "PayOrderCode"),
				"labflag", "0", "CreateTime", Hospital.now("yyyy-MM-dd'T'HH:mm:ss")));
		h.addMessage(userId, "挂号成功：" + deptName + " " + half(ampm) + " " + regno + "号，请支付挂号费" + fee + "元");
		return Json.obj("status", "1", "PayOrderCode", Json.str(order, "PayOrderCode"));
	}

	/** Today's registrations for the department (classid "1") or the doctor (classid "2") in that half. */
	static List<JsonObject> registeredToday(Hospital h, String deptId, String doctor, String ampm) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject r : h.findAll("registrations", "Date", today().toString())) {
			if (Json.text(r, "DeptId").equals(deptId) && Json.text(r, "Doctor").equals(doctor)
					&& Json.text(r, "AMPM").equals(ampm)) {
				out.add(r);
			}
		}
		return out;
	}

	/**
	 * Same-day number (K_registerYY): ampm, classid ("1" the department's clinic, "2" Doctor), Dayofweek, DeptId,
	 * regfcode → {"status":"1","PayOrderCode"}; "605" the patient already has this number today; "2" no numbers
	 * left (the session's slots are all given out); "0" unknown department; "602" bad session.
	 */
	static JsonObject registerToday(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		String classId = Json.text(body, "classid");
		String ampm = Json.text(body, "ampm");
		String deptId = Json.text(body, "DeptId");
		String doctor = "2".equals(classId) ? Json.text(body, "Doctor") : "";
		JsonObject dept = h.find("departments", "deptid", deptId);
		JsonObject dr = doctor.isEmpty() ? null : h.find("doctors", "empid", doctor);
		if (dept == null || (!doctor.isEmpty() && dr == null)) {
			return Json.status("0");
		}
		String userId = Json.str(user, "User_ID");
		List<JsonObject> given = registeredToday(h, deptId, doctor, ampm);
		for (JsonObject r : given) {
			if (userId.equals(Json.str(r, "User_ID"))) {
				return Json.status("605");
			}
		}
		int capacity = slots(h, "deptid", deptId, "empid", doctor, "dayofweek",
				Json.isEmpty(Json.str(body, "Dayofweek")) ? weekday(today()) : Json.str(body, "Dayofweek"), "ampm", ampm).size();
		if (given.size() >= capacity) {
			return Json.status("2");
		}
		String fee = fee(h, classId, Json.str(body, "regfcode"));
		return newRegistration(h, userId, classId, deptId, doctor, dr == null ? "普通门诊" : Json.text(dr, "name"),
				Json.text(dept, "deptname"), dr == null ? "普通号" : Json.text(dr, "Levels"), ampm,
				String.valueOf(given.size() + 1), fee == null ? "0" : fee);
	}

	/** A number with a community doctor (Doctor = EmpId) → {"status":"1","PayOrderCode"}; "0" unknown doctor; "602". */
	static JsonObject registerCommunity(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		JsonObject dr = h.find("community_doctors", "EmpId", Json.str(body, "Doctor"));
		if (dr == null) {
			return Json.status("0");
		}
		String ampm = ZonedDateTime.now(ZONE).getHour() < 12 ? "AM" : "PM";
		String fee = fee(h, "3", "");
		return newRegistration(h, Json.str(user, "User_ID"), "3", "", Json.str(dr, "EmpId"), Json.text(dr, "DName"),
				Json.text(dr, "DeptName"), "社区医生", ampm,
				String.valueOf(registeredToday(h, "", Json.str(dr, "EmpId"), ampm).size() + 1), fee == null ? "0" : fee);
	}

	// ---- my appointments and registrations ----

	/** The user's rows of key, newest first; only the newest when IsOne is "1". */
	static List<JsonObject> mine(Hospital h, String key, JsonObject user, JsonObject body) {
		List<JsonObject> rows = h.findAll(key, "User_ID", Json.str(user, "User_ID"));
		Collections.sort(rows, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Json.text(b, "CreateTime").compareTo(Json.text(a, "CreateTime"));
			}
		});
		return "1".equals(Json.str(body, "IsOne")) && rows.size() > 1 ? rows.subList(0, 1) : rows;
	}

	static JsonObject listRow(JsonObject r, JsonObject user, String fee, String isPay, String orderType,
			String inDate, String registerDate, String payOrderCode) {
		return Json.obj("DName", Json.text(r, "DName"), "GhFee", fee, "HisOrderNo", Json.text(r, "HisOrderNo"),
				"InDate", inDate, "IsPay", isPay, "MRN", Json.text(user, "MRN"), "OrderType", orderType, "RegisterDate",
				registerDate, "Series", Json.text(r, "Seq"), "DeptName", Json.text(r, "DeptName"), "Levels",
				Json.text(r, "Levels"), "PayOrderCode", payOrderCode, "labflag", Json.text(r, "labflag").isEmpty() ? "0"
						: Json.text(r, "labflag"), "Regno", Json.text(r, "Regno"), "AMPM", half(Json.text(r, "AMPM")));
	}

	/**
	 * GetMYorder: the user's appointments {"result":[row]}, IsPay "0" while its date is to come (it can be
	 * cancelled), "2" once past; "0" when there are none; "602" bad session.
	 */
	static JsonObject myAppointments(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		JsonArray rows = new JsonArray();
		for (JsonObject a : mine(h, "appointments", user, body)) {
			boolean past = Json.text(a, "Date").compareTo(today().toString()) < 0;
			rows.add(listRow(a, user, "0", past ? "2" : "0", "预约", Json.text(a, "CreateTime"),
					Json.text(a, "Date") + " " + Json.text(a, "StartTime"), ""));
		}
		return rows.size() == 0 ? Json.status("0") : Json.result(rows);
	}

	/**
	 * GetMYK_register: the user's registrations {"result":[row]}, IsPay that of its order ("0" unpaid, "1" paid; a
	 * row without an order keeps its own, "2" visited); "0" when there are none; "602" bad session.
	 */
	static JsonObject myRegistrations(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		JsonArray rows = new JsonArray();
		for (JsonObject r : mine(h, "registrations", user, body)) {
			JsonObject order = h.order(Json.str(r, "PayOrderCode"));
			String isPay = order != null ? Json.text(order, "IsPay") : Json.text(r, "IsPay");
			rows.add(listRow(r, user, Json.text(r, "Fee"), isPay, "挂号", Json.text(r, "Date"),
					Json.text(r, "CreateTime"), Json.text(r, "PayOrderCode")));
		}
		return rows.size() == 0 ? Json.status("0") : Json.result(rows);
	}

	/** Cancels the user's appointment HisOrderNo (not a past one), freeing its slot: "1"; "0" none such; "602". */
	static JsonObject cancel(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		for (JsonObject a : h.findAll("appointments", "HisOrderNo", Json.str(body, "HisOrderNo"))) {
			if (Json.text(a, "User_ID").equals(Json.str(user, "User_ID"))
					&& Json.text(a, "Date").compareTo(today().toString()) >= 0) {
				h.remove("appointments", a);
				h.addMessage(Json.str(user, "User_ID"), "预约已取消：" + Json.text(a, "DeptName") + " " + Json.text(a, "Date"));
				return Json.status("1");
			}
		}
		return Json.status("0");
	}
}
