/*
 * Stand-in for JSDT UI (org.eclipse.wst.jsdt.ui): where content assist was invoked, the viewer and its offset.
 */
package org.eclipse.wst.jsdt.ui.text.java;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;

public class ContentAssistInvocationContext {

	private final ITextViewer viewer;

	private final int offset;

	public ContentAssistInvocationContext(ITextViewer viewer, int offset) {
		this.viewer = viewer;
		this.offset = offset;
	}

	public ITextViewer getViewer() {
		return viewer;
	}

	public int getInvocationOffset() {
		return offset;
	}

	public IDocument getDocument() {
		return viewer.getDocument();
	}
}
