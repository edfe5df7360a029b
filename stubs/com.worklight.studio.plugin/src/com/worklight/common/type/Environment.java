/*
 * Stand-in for Worklight Studio (com.worklight.studio.plugin): the environments a Worklight application can be
 * built for; each is a folder of the application, and some can hold a native application.
 */
package com.worklight.common.type;

import java.util.ArrayList;
import java.util.List;

public enum Environment {

	ANDROID("android", true), //$NON-NLS-1$
	IPHONE("iphone", true), //$NON-NLS-1$
	IPAD("ipad", true), //$NON-NLS-1$
	BLACKBERRY("blackberry", false), //$NON-NLS-1$
	WINDOWSPHONE("windowsphone", false), //$NON-NLS-1$
	MOBILEWEBAPP("mobilewebapp", false), //$NON-NLS-1$
	DESKTOPBROWSER("desktopbrowser", false); //$NON-NLS-1$

	private final String id;

	private final boolean isNative;

	private Environment(String id, boolean isNative) {
		this.id = id;
		this.isNative = isNative;
	}

	public static List<String> getNativeEnvNames() {
		List<String> names = new ArrayList<String>();
		for (Environment environment : values()) {
			if (environment.isNative) {
				names.add(environment.id);
			}
		}
		return names;
	}

	@Override
	public String toString() {
		return id;
	}
}
