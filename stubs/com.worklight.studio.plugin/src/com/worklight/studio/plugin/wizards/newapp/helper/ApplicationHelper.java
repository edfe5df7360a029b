/*
 * Stand-in for Worklight Studio (com.worklight.studio.plugin): validates and creates a hybrid application,
 * apps/<name> with its descriptor and its common folder (page, script, style sheet, images).
 */
package com.worklight.studio.plugin.wizards.newapp.helper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public final class ApplicationHelper {

	public static final String PLUGIN_ID = "com.worklight.studio.plugin"; //$NON-NLS-1$

	/** The names Worklight can hold: a letter or underscore, then letters, digits and underscores. */
	private static final Pattern NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*"); //$NON-NLS-1$

	private ApplicationHelper() {
	}

	public static IStatus validateApplicationName(IProject project, String name) {
		return validateName(project, "apps", name); //$NON-NLS-1$
	}

	/** Refuses an empty name, a name Worklight cannot hold, and the name of a folder the project has under parent. */
	public static IStatus validateName(IProject project, String parent, String name) {
		if (name == null || name.trim().length() == 0) {
			return new Status(IStatus.ERROR, PLUGIN_ID, "The name must be specified."); //$NON-NLS-1$
		}
		if (!NAME.matcher(name).matches()) {
			return new Status(IStatus.ERROR, PLUGIN_ID, NLS.bind("The name \"{0}\" can hold only letters, digits and underscores, and cannot start with a digit.", name)); //$NON-NLS-1$
		}
		if (project != null && project.getFolder(parent).getFolder(name).exists()) {
			return new Status(IStatus.ERROR, PLUGIN_ID, NLS.bind("{0}/{1} already exists in project {2}.", new Object[] { parent, name, project.getName() })); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	public static IStatus createApplication(IProject project, String name, IProgressMonitor monitor) {
		return createArtifact(project, new Path("apps").append(name), "application-descriptor.xml", "application", name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** Creates an artifact folder with its descriptor (a root element with the artifact's id) and its common folder. */
	public static IStatus createArtifact(IProject project, IPath path, String descriptor, String element, String name) {
		try {
			createFile(project.getFile(path.append(descriptor)), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + element + " id=\"" + name + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			IPath common = path.append("common"); //$NON-NLS-1$
			createFile(project.getFile(common.append(name + ".html")), "<!DOCTYPE html>\n<html>\n<head>\n<title>" + name + "</title>\n</head>\n<body>\n</body>\n</html>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			createFile(project.getFile(common.append("js").append(name + ".js")), ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			createFile(project.getFile(common.append("css").append(name + ".css")), ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			createFolder(project.getFolder(common.append("images"))); //$NON-NLS-1$
		} catch (CoreException e) {
			return e.getStatus();
		}
		return Status.OK_STATUS;
	}

	/** Creates the file, and the folders it needs, with the given text. */
	public static void createFile(IFile file, String text) throws CoreException {
		if (file.getParent() instanceof IFolder) {
			createFolder((IFolder) file.getParent());
		}
		file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
	}

	public static void createFolder(IFolder folder) throws CoreException {
		if (!folder.exists()) {
			if (folder.getParent() instanceof IFolder) {
				createFolder((IFolder) folder.getParent());
			}
			folder.create(true, true, null);
		}
	}
}
