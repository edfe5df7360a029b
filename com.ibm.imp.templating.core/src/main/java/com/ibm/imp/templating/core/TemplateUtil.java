/*
 * Finds the workspace project that owns the code being edited. It tries the JavaScript unit's
 * resource first and, failing that, the file buffer behind the document. Either argument may be
 * null; the result is null when neither path finds a resource.
 */
package com.ibm.imp.templating.core;

import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.eclipse.wst.sse.core.internal.FileBufferModelManager;

public class TemplateUtil {

	private TemplateUtil() {
	}
	
	public static IProject getProject(IDocument document, IJavaScriptUnit compilationUnit) {
		IProject project = null;
		if(compilationUnit != null) {
			try {
				IResource resource = compilationUnit.getCorrespondingResource();
				if (resource != null)
					project = resource.getProject();
			} catch (JavaScriptModelException exc) {
			}
		}
		// Falls back to the document only when the unit gave no project, which includes the case
		// where getCorrespondingResource threw.
		if(project == null && document != null) {
			ITextFileBuffer buffer = FileBufferModelManager.getInstance().getBuffer(document);
			if (buffer != null)
			{
			    IPath location = buffer.getLocation();
			    IResource member = ResourcesPlugin.getWorkspace().getRoot().findMember(location);
			    if (member != null)
			        project = member.getProject();
			}
		}
		
		return project;
	}

}
