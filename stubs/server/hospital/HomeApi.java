// Stand-in hospital server (not part of the app): the home tab, hospital, articles and departments group.
package hospital;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * "hospital" holds Hospitalid, HospitalName, HAddress, HTell, HRemark and AppVersion (the version of the
 * app's update package that the server serves as www/enjoyor.apk).
 * Departments are rows of "departments": deptid, deptname, regfcode (the department's registration-fee
 * code), DeptAddress, Remark, TelPhone, Appoint ("1": open for appointments, GetdeptListByHosId) and
 * SameDay ("1": open for same-day registration, GetdeptListByHosIdGH); the menu (GetDeptListMenu) lists
 * every department.
 * Articles are rows of "articles": ArtID, ArtTitle, ArtContent, ArtImg (a path under www/), CreateDate
 * (yyyy-MM-ddTHH:mm:ss), DName (the author).
 */
public final class HomeApi {
	private HomeApi() {
	}

	static void register(Map<String, Api> routes) {
		routes.put("GetAndroidUpdate", HomeApi::getAndroidUpdate);
		routes.put("GetHospital", HomeApi::getHospital);
		routes.put("GetXZDoctorWZ", HomeApi::getArticles);
		routes.put("GetdeptListByHosId", (body, h) -> departments(h, "Appoint"));
		routes.put("GetdeptListByHosIdGH", (body, h) -> departments(h, "SameDay"));
		routes.put("GetDeptListMenu", (body, h) -> departments(h, null));
		routes.put("GetDeptList", HomeApi::getDeptList);
	}

	/** The version of the update package the server has, in "status" (the app compares it with its versionName). */
	static JsonObject getAndroidUpdate(JsonObject body, Hospital h) {
		return Json.status(Json.text(h.section("hospital"), "AppVersion"));
	}

	/** Hospitalid → HospitalName, HAddress, HTell, HRemark; "0" for another hospital. */
	static JsonObject getHospital(JsonObject body, Hospital h) {
		JsonObject hospital = h.section("hospital");
		if (!Json.text(hospital, "Hospitalid").equals(Json.str(body, "Hospitalid"))) {
			return Json.status("0");
		}
		return Json.pick(hospital, "HospitalName", "HAddress", "HTell", "HRemark");
	}

	/**
	 * The health articles, newest first, for a live session (else "602"). With none there is no "result"
	 * key: Home_pager2 reads the first article of any result it gets.
	 */
	static JsonObject getArticles(JsonObject body, Hospital h) {
		if (h.sessionUser(body) == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		List<JsonObject> rows = h.findAll("articles", "ArtID", null);
		if (rows.isEmpty()) {
			return new JsonObject();
		}
		Collections.sort(rows, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Json.text(b, "CreateDate").compareTo(Json.text(a, "CreateDate"));
			}
		});
		return Json.result(Json.rows(rows, "ArtTitle", "ArtContent", "ArtImg", "CreateDate", "DName"));
	}

	/** {"result":[{deptid, deptname, regfcode}…]}: the departments whose flag is "1" (all when flag is null). */
	static JsonObject departments(Hospital h, String flag) {
		return Json.result(Json.rows(h.findAll("departments", flag, flag == null ? null : "1"), "deptid", "deptname",
				"regfcode"));
	}

	/** Deptid → DeptName, DeptAddress, Remark, TelPhone of that department; "0" for an unknown one. */
	static JsonObject getDeptList(JsonObject body, Hospital h) {
		JsonObject d = h.find("departments", "deptid", Json.str(body, "Deptid"));
		if (d == null) {
			return Json.status("0");
		}
		return Json.obj("DeptName", Json.text(d, "deptname"), "DeptAddress", Json.text(d, "DeptAddress"), "Remark",
				Json.text(d, "Remark"), "TelPhone", Json.text(d, "TelPhone"));
	}
}
