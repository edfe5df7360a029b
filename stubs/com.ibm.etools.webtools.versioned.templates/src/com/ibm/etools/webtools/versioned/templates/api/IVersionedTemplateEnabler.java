/*
 * Stand-in for RAD's versioned templates (com.ibm.etools.webtools.versioned.templates): decides whether the
 * templates of a contribution are offered for a project and document.
 */
package com.ibm.etools.webtools.versioned.templates.api;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.IDocument;

public interface IVersionedTemplateEnabler {

	boolean isEnabled(IProject context, IDocument document);
}
