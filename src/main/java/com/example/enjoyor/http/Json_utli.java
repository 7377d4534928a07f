/*
 * Lazily creates one shared Json_utli and an empty JSONObject on the first into() call; the getter
 * and setter then read or replace that object.
 */
package com.example.enjoyor.http;

import org.json.JSONObject;

public class Json_utli {
	public static Json_utli json_utli;
	public static JSONObject jsonObject;
	public static Json_utli into(){
		if(json_utli==null){
			json_utli = new Json_utli();
			jsonObject = new JSONObject();
		}
		return json_utli;
	}
	public static JSONObject getJsonObject() {
		return jsonObject;
	}
	public static void setJsonObject(JSONObject jsonObject) {
		Json_utli.jsonObject = jsonObject;
	}
	
}
