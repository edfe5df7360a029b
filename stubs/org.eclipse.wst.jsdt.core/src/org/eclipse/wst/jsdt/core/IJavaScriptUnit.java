/*
 * Stand-in for JSDT (org.eclipse.wst.jsdt.core): a JavaScript source file, known by the workspace resource it
 * stands for.
 */
package org.eclipse.wst.jsdt.core;

import org.eclipse.core.resources.IResource;

public interface IJavaScriptUnit {

	IResource getCorrespondingResource() throws JavaScriptModelException;
}
