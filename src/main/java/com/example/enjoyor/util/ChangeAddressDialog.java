/*
 * Lets the user pick a province and one of its cities on two NumberPickers filled from the fixed
 * tables below. The only selection state is the pair provinceIndex and cityIndex. setAddress can
 * set them before the dialog is shown, and onCreate builds both pickers from them. The picker
 * listeners keep them current, and the 确定 button reads them to pass both names to the listener.
 * Either button dismisses the dialog.
 */
package com.example.enjoyor.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;

import com.example.enjoyor.R;

/**
 * 省市选择对话框：左边选省，右边选该省的城市，点确定把选中的省和市交给 OnAddressCListener。
 */
public class ChangeAddressDialog extends Dialog implements View.OnClickListener {
	private static final String[] PROVINCES = { "安徽", "北京", "上海", "江苏", "浙江", "广东" };
	/**
	 * Row i holds the cities of PROVINCES[i], so both arrays must keep the same length and order;
	 * a province added without its row makes CITIES[provinceIndex] throw.
	 */
	private static final String[][] CITIES = {
			{ "合肥", "芜湖", "蚌埠", "淮南", "马鞍山", "淮北", "铜陵", "安庆", "黄山", "滁州", "阜阳", "宿州", "六安", "亳州", "池州", "宣城" },
			{ "北京" },
			{ "上海" },
			{ "南京", "无锡", "徐州", "常州", "苏州", "南通", "扬州" },
			{ "杭州", "宁波", "温州", "嘉兴", "湖州", "绍兴", "金华" },
			{ "广州", "深圳", "珠海", "汕头", "佛山", "东莞" } };

	private NumberPicker wvProvince;
	private NumberPicker wvCity;
	private Button btnSure;
	private Button btnCancel;

	private int provinceIndex = 0;
	private int cityIndex = 0;
	private OnAddressCListener onAddressCListener;

	public ChangeAddressDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_myinfo_changeaddress);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		wvProvince = (NumberPicker) findViewById(R.id.wv_address_province);
		wvCity = (NumberPicker) findViewById(R.id.wv_address_city);
		btnSure = (Button) findViewById(R.id.btn_myinfo_sure);
		btnCancel = (Button) findViewById(R.id.btn_myinfo_cancel);
		// Blocking descendant focus keeps each picker's inner text field from taking focus, so
		// values are chosen only by scrolling.
		wvProvince.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		wvCity.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		fill(wvProvince, PROVINCES, provinceIndex);
		fill(wvCity, CITIES[provinceIndex], cityIndex);
		wvProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				provinceIndex = newVal;
				// The city index goes back to 0 because the old one may not exist in the new
				// province: city 15 of 安徽 (宣城) would be out of range for 北京's single city.
				cityIndex = 0;
				fill(wvCity, CITIES[provinceIndex], cityIndex);
			}
		});
		wvCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				cityIndex = newVal;
			}
		});
		btnSure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	private static void fill(NumberPicker picker, String[] values, int value) {
		// Displayed values are cleared before the range changes because NumberPicker reads the
		// displayed array with the new range; going from 北京 (one name) to 安徽 (sixteen) would
		// otherwise ask a one-name array for index 15.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(values.length - 1);
		picker.setDisplayedValues(values);
		picker.setValue(value);
		// Set last because setMinValue and setMaxValue recompute wrapping from the range size.
		picker.setWrapSelectorWheel(false);
	}

	/**
	 * 预先选中的省和市；找不到的省取第一个，找不到的市取该省第一个。
	 */
	public void setAddress(String province, String city) {
		provinceIndex = 0;
		for (int i = 0; i < PROVINCES.length; i++) {
			if (PROVINCES[i].equals(province)) {
				provinceIndex = i;
				break;
			}
		}
		cityIndex = 0;
		String[] cities = CITIES[provinceIndex];
		for (int i = 0; i < cities.length; i++) {
			if (cities[i].equals(city)) {
				cityIndex = i;
				break;
			}
		}
		// Before onCreate the pickers don't exist and onCreate fills them from these indices;
		// after it both are refilled at once. A null or unknown province lands on index 0, since
		// equals never matches it.
		if (wvProvince != null) {
			fill(wvProvince, PROVINCES, provinceIndex);
			fill(wvCity, CITIES[provinceIndex], cityIndex);
		}
	}

	public void setAddresskListener(OnAddressCListener onAddressCListener) {
		this.onAddressCListener = onAddressCListener;
	}

	@Override
	public void onClick(View v) {
		if (v == btnSure && onAddressCListener != null) {
			onAddressCListener.onClick(PROVINCES[provinceIndex], CITIES[provinceIndex][cityIndex]);
		}
		dismiss();
	}

	public interface OnAddressCListener {
		void onClick(String province, String city);
	}
}
