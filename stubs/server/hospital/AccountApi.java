// Stand-in hospital server (not part of the app): the account group (login, sign-up, passwords, personal
// data, messages, FAQ, medical-record number, community doctors).
package hospital;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Users are rows of "users": User_ID, LoginName (the phone), Password, PName, IdCard, PhoneNumber, Sex
 * ("1" male, "0" female), MRN (medical-record number, "" until PName and IdCard are filled in).
 */
public final class AccountApi {
	private AccountApi() {
	}

	static void register(Map<String, Api> routes) {
		routes.put("UserLogin", AccountApi::userLogin);
		routes.put("GetVerifyCode", AccountApi::getVerifyCode);
		routes.put("ValidatePhoneCode", AccountApi::validatePhoneCode);
		routes.put("GetUserSave", AccountApi::getUserSave);
		routes.put("EditPassWordnew", AccountApi::editPassWordNew);
		routes.put("EditPassWord", AccountApi::editPassWord);
		routes.put("GetModelDital", AccountApi::getModelDital);
		routes.put("GetUserSelfListUpdate", AccountApi::getUserSelfListUpdate);
		routes.put("GetMessage", AccountApi::getMessage);
		routes.put("GetFAQ", AccountApi::getFaq);
		routes.put("GetMyMrn", AccountApi::getMyMrn);
		routes.put("GetXZDoctor", AccountApi::getXzDoctor);
	}

	/** LoginName + LoginPwd → "1" with session and User_ID; "600" for an unknown user or a wrong password. */
	static JsonObject userLogin(JsonObject body, Hospital h) {
		JsonObject user = h.userByPhone(Json.str(body, "LoginName"));
		String pwd = Json.str(body, "LoginPwd");
		if (user == null || pwd == null || !pwd.equals(Json.str(user, "Password"))) {
			return Json.status("600");
		}
		return Json.obj("status", "1", "session", h.openSession(user), "User_ID", Json.str(user, "User_ID"));
	}

	/** telPhone → a new code by SMS: "1" sent, "0" not a mobile number. */
	static JsonObject getVerifyCode(JsonObject body, Hospital h) {
		return Json.status(h.sendSms(Json.str(body, "telPhone")) != null ? "1" : "0");
	}

	/** telPhone + Code → "1" when Code is the last code sent to that phone, else "0". */
	static JsonObject validatePhoneCode(JsonObject body, Hospital h) {
		return Json.status(h.checkSms(Json.str(body, "telPhone"), Json.str(body, "Code")) ? "1" : "0");
	}

	/**
	 * Sign-up: telPhone + password of a phone that passed ValidatePhoneCode → new user, "1"; "0" for a
	 * phone already registered, one not verified, or an empty password.
	 */
	static JsonObject getUserSave(JsonObject body, Hospital h) {
		String phone = Json.str(body, "telPhone");
		String pwd = Json.str(body, "password");
		if (phone == null || Json.isEmpty(pwd) || h.userByPhone(phone) != null || !h.isVerified(phone)) {
			return Json.status("0");
		}
		h.useVerification(phone);
		h.add("users", Json.obj("User_ID", h.nextId("users", "User_ID"), "LoginName", phone, "Password", pwd,
				"PName", "", "IdCard", "", "PhoneNumber", phone, "Sex", "", "MRN", ""));
		return Json.status("1");
	}

	/** Forgotten password: LoginName (a phone that passed ValidatePhoneCode) + PwdNew → "1", else "0". */
	static JsonObject editPassWordNew(JsonObject body, Hospital h) {
		String phone = Json.str(body, "LoginName");
		String pwd = Json.str(body, "PwdNew");
		JsonObject user = h.userByPhone(phone);
		if (user == null || Json.isEmpty(pwd) || !h.isVerified(phone)) {
			return Json.status("0");
		}
		h.useVerification(phone);
		user.addProperty("Password", pwd);
		h.closeSessions(Json.str(user, "User_ID"));
		return Json.status("1");
	}

	/** Change password: session + User_ID, PwdOld must match → "1"; else "600" ("602" for a bad session). */
	static JsonObject editPassWord(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		String old = Json.str(body, "PwdOld");
		String pwd = Json.str(body, "PwdNew");
		if (old == null || !old.equals(Json.str(user, "Password")) || Json.isEmpty(pwd)) {
			return Json.status("600");
		}
		user.addProperty("Password", pwd);
		h.closeSessions(Json.str(user, "User_ID"));
		return Json.status("1");
	}

	/**
	 * Personal data: {"result":[{PName, IdCard, PhoneNumber, Sex}]}; {"status":"0"} (no result, Tianxie
	 * then asks for it) while neither name nor ID number is filled in; "602" for a bad session.
	 */
	static JsonObject getModelDital(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		if (Json.isEmpty(Json.str(user, "PName")) && Json.isEmpty(Json.str(user, "IdCard"))) {
			return Json.status("0");
		}
		return Json.result(Json.rows(Collections.singletonList(user), "PName", "IdCard", "PhoneNumber", "Sex"));
	}

	/**
	 * Saves the posted PName, IdCard, PhoneNumber and Sex; the first time name and ID number are both
	 * there, the patient gets a medical-record number. "1"; "602" for a bad session.
	 */
	static JsonObject getUserSelfListUpdate(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		for (String key : new String[] { "PName", "IdCard", "PhoneNumber", "Sex" }) {
			String value = Json.str(body, key);
			if (value != null) {
				user.addProperty(key, value.trim());
			}
		}
		if (Json.isEmpty(Json.str(user, "MRN")) && !Json.isEmpty(Json.str(user, "PName"))
				&& !Json.isEmpty(Json.str(user, "IdCard"))) {
			user.addProperty("MRN", String.format("%010d", Long.parseLong(h.nextId("users", "MRN"))));
		}
		return Json.status("1");
	}

	/**
	 * The user's messages, newest first: {"result":[{NotificationType, CreateTime}]}; {"status":"0"}
	 * (no result, so Mine_new shows its empty picture) when there are none; "602" for a bad session.
	 */
	static JsonObject getMessage(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		if (user == null) {
			return Json.status(Hospital.SESSION_INVALID);
		}
		List<JsonObject> mine = h.findAll("messages", "User_ID", Json.str(user, "User_ID"));
		if (mine.isEmpty()) {
			return Json.status("0");
		}
		Collections.sort(mine, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Json.text(b, "CreateTime").compareTo(Json.text(a, "CreateTime"));
			}
		});
		return Json.result(Json.rows(mine, "NotificationType", "CreateTime"));
	}

	/** FAQ titles for UsedFor (all when it is absent): {"result":[{Title, FAQID}]}, no status. Public. */
	static JsonObject getFaq(JsonObject body, Hospital h) {
		return Json.result(Json.rows(h.findAll("faq", "UsedFor", Json.str(body, "UsedFor")), "Title", "FAQID"));
	}

	/**
	 * The medical-record number as status; "0" while there is none. A bad session also gets "0": Mycode
	 * would show any other status as the number.
	 */
	static JsonObject getMyMrn(JsonObject body, Hospital h) {
		JsonObject user = h.sessionUser(body);
		String mrn = user == null ? null : Json.str(user, "MRN");
		return Json.status(Json.isEmpty(mrn) ? "0" : mrn);
	}

	/**
	 * The community doctors a patient can register with: {"result":[{DName, DeptName, EmpId}]}. Public,
	 * and always with a result: Community_register cannot do without one.
	 */
	static JsonObject getXzDoctor(JsonObject body, Hospital h) {
		return Json.result(Json.rows(h.findAll("community_doctors", null, null), "DName", "DeptName", "EmpId"));
	}
}
