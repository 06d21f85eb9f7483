/*
 * Maps each lowercase letter from a to z to the same version string, filled once in the static
 * initializer. getVersion returns null for any other key, uppercase letters included, since
 * HashMap lookups are case-sensitive.
 */
package com.obmebex.lms.course.catalog;

import java.util.HashMap;

public class LetterVersions {

	/**
	 * Package-private and static, so classes in this package can read or change the shared map
	 * directly.
	 */
	static HashMap<String,String> versions = new HashMap<String, String>();
	static {
		versions.put("a", "1.4.3");
		versions.put("b", "1.4.3");
		versions.put("c", "1.4.3");
		versions.put("d", "1.4.3");
		versions.put("e", "1.4.3");
		versions.put("f", "1.4.3");
		versions.put("g", "1.4.3");
		versions.put("h", "1.4.3");
		versions.put("i", "1.4.3");
		versions.put("j", "1.4.3");
		versions.put("k", "1.4.3");
		versions.put("l", "1.4.3");
		versions.put("m", "1.4.3");
		versions.put("n", "1.4.3");
		versions.put("o", "1.4.3");
		versions.put("p", "1.4.3");
		versions.put("q", "1.4.3");
		versions.put("r", "1.4.3");
		versions.put("s", "1.4.3");
		versions.put("t", "1.4.3");
		versions.put("u", "1.4.3");
		versions.put("v", "1.4.3");
		versions.put("w", "1.4.3");
		versions.put("x", "1.4.3");
		versions.put("y", "1.4.3");
		versions.put("z", "1.4.3");
		
	}
	public static String getVersion(String key) {
		return versions.get(key);
	}
}
