/*
 * Carries one department as two strings and rebuilds itself from a Parcel through CREATOR.
 */
package com.example.enjoyor.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 智能导诊推荐的一个科室：科室号和科室名。
 * Parcelable, because the list is put in an Intent with putParcelableArrayListExtra.
 */
public class Registers implements Parcelable {
	private String Deptid;
	private String Deptname;
	public String getDeptid() {
		return Deptid;
	}
	public void setDeptid(String deptid) {
		Deptid = deptid;
	}
	public String getDeptname() {
		return Deptname;
	}
	public void setDeptname(String deptname) {
		Deptname = deptname;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no special contents to flag.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel reads in this same order, Deptid then Deptname; changing the order on
		// either side would swap the two values on arrival.
		dest.writeString(Deptid);
		dest.writeString(Deptname);
	}

	public static final Parcelable.Creator<Registers> CREATOR = new Parcelable.Creator<Registers>() {
		@Override
		public Registers createFromParcel(Parcel source) {
			Registers registers = new Registers();
			registers.Deptid = source.readString();
			registers.Deptname = source.readString();
			return registers;
		}

		@Override
		public Registers[] newArray(int size) {
			// Only allocates; the slots are filled by createFromParcel.
			return new Registers[size];
		}
	};
}
