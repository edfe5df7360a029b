/*
 * Stand-in for JSDT (org.eclipse.wst.jsdt.core): the failure of an operation on the JavaScript model.
 */
package org.eclipse.wst.jsdt.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

public class JavaScriptModelException extends CoreException {

	private static final long serialVersionUID = 1L;

	public JavaScriptModelException(IStatus status) {
		super(status);
	}
}
