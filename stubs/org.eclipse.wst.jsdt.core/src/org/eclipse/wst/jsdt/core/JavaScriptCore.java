/*
 * Stand-in for JSDT (org.eclipse.wst.jsdt.core): the JavaScript model's entry, giving a project's JavaScript view.
 */
package org.eclipse.wst.jsdt.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.jsdt.internal.core.JavaProject;

public final class JavaScriptCore {

	private JavaScriptCore() {
	}

	public static JavaProject create(IProject project) {
		return new JavaProject(project);
	}
}
