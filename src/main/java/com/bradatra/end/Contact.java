/*
 * Filled by Compatibility.getContact; every field stays null when the cursor row is missing.
 */
package com.bradatra.end;

/**
 * 联系人：id、名字、号码，以及按名字首字母分组用的 sort_key（数字开头为 "@"）
 */
public class Contact {
	public String id;
	public String name;
	public String num;
	public String sort_key;
}
