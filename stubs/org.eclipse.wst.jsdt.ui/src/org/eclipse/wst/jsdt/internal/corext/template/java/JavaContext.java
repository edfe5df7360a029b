/*
 * Stand-in for JSDT UI (org.eclipse.wst.jsdt.ui): the JavaScript template context. It evaluates a template into a
 * TemplateBuffer through its context type's resolvers (DocumentTemplateContext.evaluate); fForceEvaluation lets a
 * subclass accept every template.
 */
package org.eclipse.wst.jsdt.internal.corext.template.java;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;

public class JavaContext extends CompilationUnitContext {

	protected boolean fForceEvaluation;

	public JavaContext(TemplateContextType type, IDocument document, int completionOffset, int completionLength, IJavaScriptUnit compilationUnit) {
		super(type, document, completionOffset, completionLength, compilationUnit);
	}

	public JavaContext(TemplateContextType type, IDocument document, Position completionPosition, IJavaScriptUnit compilationUnit) {
		super(type, document, completionPosition, compilationUnit);
	}
}
