/*
 * Keeps a session string and a user ID, and offers one lazily created instance shared through a
 * static field.
 */
package com.example.enjoyor.data;

public class Login_util {
	public String session;
	public String User_ID;
	public String getSession() {
		return session;
	}
	public void setSession(String session) {
		this.session = session;
	}
	public String getUser_ID() {
		return User_ID;
	}
	public void setUser_ID(String user_ID) {
		User_ID = user_ID;
	}

	public Login_util(String session, String user_ID) {
		super();
		this.session = session;
		User_ID = user_ID;
	}
	/**
	 * Public and static, so any code may replace it; name() reaches it from an instance method, so
	 * a caller needs some instance first.
	 */
	public static Login_util login_util;
	public Login_util() {
		super();
	}
	// Returns the shared instance, creating it on first use
	public Login_util name() {
		if (login_util==null) {
			login_util=new Login_util();
		}
		return login_util;
	}
}
