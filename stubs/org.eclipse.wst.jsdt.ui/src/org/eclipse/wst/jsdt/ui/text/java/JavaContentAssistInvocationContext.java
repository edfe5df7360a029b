/*
 * Stand-in for JSDT UI (org.eclipse.wst.jsdt.ui): content assist invoked in a JavaScript editor, with the edited
 * compilation unit.
 */
package org.eclipse.wst.jsdt.ui.text.java;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;

public class JavaContentAssistInvocationContext extends ContentAssistInvocationContext {

	private final IJavaScriptUnit compilationUnit;

	public JavaContentAssistInvocationContext(ITextViewer viewer, int offset, IJavaScriptUnit compilationUnit) {
		super(viewer, offset);
		this.compilationUnit = compilationUnit;
	}

	public IJavaScriptUnit getCompilationUnit() {
		return compilationUnit;
	}
}
