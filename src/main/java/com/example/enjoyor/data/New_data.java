/*
 * Holds a notification's type and creation time as two strings with no parsing, so comparing times
 * means comparing text or parsing elsewhere.
 */
package com.example.enjoyor.data;

public class New_data {
	String NotificationType;
	String CreateTime;

	public String getNotificationType() {
		return NotificationType;
	}

	public void setNotificationType(String notificationType) {
		NotificationType = notificationType;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

}
