/*
 * Stand-in for Worklight Studio (com.worklight.studio.plugin): creates a native application, apps/<name> with its
 * descriptor naming its environment, and the environment's folder.
 */
package com.worklight.studio.plugin.wizards.newapp.helper;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class NativeApplicationHelper {

	private NativeApplicationHelper() {
	}

	public static IStatus createNativeApplication(IProject project, String name, String environment, IProgressMonitor monitor) {
		IFolder application = project.getFolder("apps").getFolder(name); //$NON-NLS-1$
		try {
			ApplicationHelper.createFile(application.getFile("application-descriptor.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<nativeApp id=\"" //$NON-NLS-1$ //$NON-NLS-2$
					+ name + "\" environment=\"" + environment + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			ApplicationHelper.createFolder(application.getFolder(environment));
		} catch (CoreException e) {
			return e.getStatus();
		}
		return Status.OK_STATUS;
	}
}
