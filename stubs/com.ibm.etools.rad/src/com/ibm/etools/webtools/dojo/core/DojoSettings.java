/*
 * Stand-in for RAD's Dojo tools (com.ibm.etools.webtools.dojo.core): the Dojo root of a project, the workspace path
 * that the rad.dojo facet install recorded in the project's preferences.
 */
package com.ibm.etools.webtools.dojo.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

public final class DojoSettings {

	private static final String DOJO_ROOT = "dojoRoot"; //$NON-NLS-1$

	private DojoSettings() {
	}

	public static Object getDojoRoot(IProject project) {
		String root = preferences(project).get(DOJO_ROOT, null);
		return root == null ? null : new Path(root);
	}

	public static void setDojoRoot(IProject project, IPath root) throws BackingStoreException {
		Preferences preferences = preferences(project);
		preferences.put(DOJO_ROOT, root.toPortableString());
		preferences.flush();
	}

	private static Preferences preferences(IProject project) {
		return new ProjectScope(project).getNode("com.ibm.etools.webtools.dojo.core"); //$NON-NLS-1$
	}
}
