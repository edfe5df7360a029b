/*
 * Stand-in for JSDT (org.eclipse.wst.jsdt.core): a project's JavaScript view. The common super type is kept, as
 * JSDT keeps it, in the project's .settings/org.eclipse.wst.jsdt.ui.superType.container and .name files.
 */
package org.eclipse.wst.jsdt.internal.core;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.jsdt.core.LibrarySuperType;

public class JavaProject {

	private static final String SUPER_TYPE = ".settings/org.eclipse.wst.jsdt.ui.superType."; //$NON-NLS-1$

	private final IProject project;

	public JavaProject(IProject project) {
		this.project = project;
	}

	public void setCommonSuperType(LibrarySuperType superType) {
		try {
			write(SUPER_TYPE + "container", superType.getRawContainerPath().toString()); //$NON-NLS-1$
			write(SUPER_TYPE + "name", superType.getSuperTypeName()); //$NON-NLS-1$
		} catch (CoreException e) {
			Platform.getLog(JavaProject.class).log(e.getStatus());
		}
	}

	private void write(String path, String text) throws CoreException {
		IFile file = project.getFile(path);
		ByteArrayInputStream contents = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
		if (file.exists()) {
			file.setContents(contents, true, false, null);
		} else {
			if (!file.getParent().exists()) {
				((IFolder) file.getParent()).create(true, true, null);
			}
			file.create(contents, true, null);
		}
	}
}
