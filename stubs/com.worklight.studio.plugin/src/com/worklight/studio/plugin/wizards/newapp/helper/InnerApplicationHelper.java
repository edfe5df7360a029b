/*
 * Stand-in for Worklight Studio (com.worklight.studio.plugin): validates the shell archive of an inner application
 * and creates the application with a copy of that archive.
 */
package com.worklight.studio.plugin.wizards.newapp.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public final class InnerApplicationHelper {

	private InnerApplicationHelper() {
	}

	public static IStatus validateShellComponent(String shellArchivePath) {
		if (shellArchivePath == null || shellArchivePath.trim().length() == 0) {
			return new Status(IStatus.ERROR, ApplicationHelper.PLUGIN_ID, "The shell archive must be specified."); //$NON-NLS-1$
		}
		if (!shellArchivePath.endsWith(".wlshell")) { //$NON-NLS-1$
			return new Status(IStatus.ERROR, ApplicationHelper.PLUGIN_ID, "The shell archive must be a .wlshell file."); //$NON-NLS-1$
		}
		if (!new File(shellArchivePath).isFile()) {
			return new Status(IStatus.ERROR, ApplicationHelper.PLUGIN_ID, NLS.bind("The shell archive {0} does not exist.", shellArchivePath)); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	public static IStatus createInnerApplication(IProject project, String name, String shellArchivePath, IProgressMonitor monitor) {
		IStatus status = ApplicationHelper.createApplication(project, name, monitor);
		if (status.isOK()) {
			File archive = new File(shellArchivePath);
			try (InputStream in = new FileInputStream(archive)) {
				project.getFolder("apps").getFolder(name).getFile(archive.getName()).create(in, true, null); //$NON-NLS-1$
			} catch (IOException e) {
				return new Status(IStatus.ERROR, ApplicationHelper.PLUGIN_ID, e.getMessage(), e);
			} catch (CoreException e) {
				return e.getStatus();
			}
		}
		return status;
	}
}
