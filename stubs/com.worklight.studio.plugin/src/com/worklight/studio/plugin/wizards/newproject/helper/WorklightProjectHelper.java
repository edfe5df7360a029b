/*
 * Stand-in for Worklight Studio (com.worklight.studio.plugin): makes a project a Worklight project (the Worklight
 * nature and the apps, adapters and components folders) and puts the Worklight library on its JavaScript include
 * path (.settings/.jsdtscope).
 */
package com.worklight.studio.plugin.wizards.newproject.helper;

import com.worklight.studio.plugin.wizards.newapp.helper.ApplicationHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class WorklightProjectHelper {

	public static final String NATURE_ID = "com.worklight.studio.plugin.WorklightNature"; //$NON-NLS-1$

	public static final String LIBRARY_ENTRY = "<classpathentry kind=\"con\" path=\"com.worklight.studio.plugin.WorklightLibrary\"/>"; //$NON-NLS-1$

	private WorklightProjectHelper() {
	}

	public static IStatus configureExistingProjectForWorklight(IProject project, IProgressMonitor monitor) {
		try {
			IProjectDescription description = project.getDescription();
			if (!description.hasNature(NATURE_ID)) {
				String[] natures = description.getNatureIds();
				String[] newNatures = new String[natures.length + 1];
				System.arraycopy(natures, 0, newNatures, 0, natures.length);
				newNatures[natures.length] = NATURE_ID;
				description.setNatureIds(newNatures);
				project.setDescription(description, monitor);
			}
			for (String folder : new String[] { "apps", "adapters", "components" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				ApplicationHelper.createFolder(project.getFolder(folder));
			}
		} catch (CoreException e) {
			return e.getStatus();
		}
		return Status.OK_STATUS;
	}

	public static void addWorkLightLibraryToProject(IProject project, IProgressMonitor monitor) throws CoreException {
		IFile scope = project.getFile(".settings/.jsdtscope"); //$NON-NLS-1$
		if (!scope.exists()) {
			ApplicationHelper.createFile(scope, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<classpath>\n</classpath>\n"); //$NON-NLS-1$
		}
		String text;
		try (InputStream in = scope.getContents()) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, ApplicationHelper.PLUGIN_ID, e.getMessage(), e));
		}
		if (!text.contains(LIBRARY_ENTRY)) {
			text = text.replace("</classpath>", "\t" + LIBRARY_ENTRY + "\n</classpath>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			scope.setContents(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, true, monitor);
		}
	}
}
