/*
 * Stand-in for Worklight Studio (com.worklight.studio.plugin): validates and creates a shell component,
 * components/<name> with its descriptor and its common folder.
 */
package com.worklight.studio.plugin.wizards.newshellcomponent.helper;

import com.worklight.studio.plugin.wizards.newapp.helper.ApplicationHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;

public final class ShellComponentHelper {

	private ShellComponentHelper() {
	}

	public static IStatus validateShellComponentName(IProject project, String name) {
		return ApplicationHelper.validateName(project, "components", name); //$NON-NLS-1$
	}

	public static IStatus createShellComponent(IProject project, String name, IProgressMonitor monitor) {
		return ApplicationHelper.createArtifact(project, new Path("components").append(name), "shell-descriptor.xml", "shell", name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
