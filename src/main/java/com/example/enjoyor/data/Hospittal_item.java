/*
 * Keeps thirteen department names in a public array that any holder of an instance can read or
 * overwrite.
 */
package com.example.enjoyor.data;

public class Hospittal_item {
	public String[] hospittal_item = { "内科", "外科", "骨科", "妇产科", "儿科", "眼科", "耳鼻喉科", "口腔科", "皮肤科", "性病科", "肿瘤科",
			"麻醉科", "放射科" };
}
