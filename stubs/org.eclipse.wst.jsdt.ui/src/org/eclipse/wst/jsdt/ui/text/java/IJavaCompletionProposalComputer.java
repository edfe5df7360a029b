/*
 * Stand-in for JSDT UI (org.eclipse.wst.jsdt.ui): a computer of JavaScript completion proposals, contributed on
 * the javaCompletionProposalComputer extension point.
 */
package org.eclipse.wst.jsdt.ui.text.java;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IJavaCompletionProposalComputer {

	void sessionStarted();

	List computeCompletionProposals(ContentAssistInvocationContext context, IProgressMonitor monitor);

	List computeContextInformation(ContentAssistInvocationContext context, IProgressMonitor monitor);

	String getErrorMessage();

	void sessionEnded();
}
