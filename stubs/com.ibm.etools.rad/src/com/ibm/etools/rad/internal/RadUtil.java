/*
 * Stand-in for RAD (com.ibm.etools.rad): creates the classes contributed to the stand-in's extension points, and the
 * workspace folders that RAD's operations write into.
 */
package com.ibm.etools.rad.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

public final class RadUtil {

	public static final String PLUGIN_ID = "com.ibm.etools.rad"; //$NON-NLS-1$

	private RadUtil() {
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> createExtensions(String extensionPointId) {
		List<T> extensions = new ArrayList<T>();
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(PLUGIN_ID, extensionPointId)) {
			try {
				extensions.add((T) element.createExecutableExtension("class")); //$NON-NLS-1$
			} catch (CoreException e) {
				Platform.getLog(RadUtil.class).log(e.getStatus());
			}
		}
		return extensions;
	}

	public static void createFolder(IContainer container) throws CoreException {
		if (!container.exists()) {
			createFolder(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}
}
