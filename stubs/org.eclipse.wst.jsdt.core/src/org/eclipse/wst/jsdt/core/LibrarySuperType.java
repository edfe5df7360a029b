/*
 * Stand-in for JSDT (org.eclipse.wst.jsdt.core): the global super type of a project's JavaScript, a type of a
 * library container.
 */
package org.eclipse.wst.jsdt.core;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.jsdt.internal.core.JavaProject;

public class LibrarySuperType {

	private final IPath containerPath;

	private final String superTypeName;

	public LibrarySuperType(IPath containerPath, JavaProject project, String superTypeName) {
		this.containerPath = containerPath;
		this.superTypeName = superTypeName;
	}

	public IPath getRawContainerPath() {
		return containerPath;
	}

	public String getSuperTypeName() {
		return superTypeName;
	}
}
