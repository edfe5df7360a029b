/*
 * Structured-editor content assist computer that offers templates of one context type, filtered by
 * an API version string that the subclass derives from the document's project. The engine is built
 * once in the constructor and reused for each request. Unlike the JavaScript computer, it passes
 * no JavaScript unit, finds the project through the document's file buffer, and does nothing when
 * a session ends.
 */
package com.ibm.imp.templating.core.internal.computers;

import com.ibm.imp.templating.core.AbstractTemplateActivator;
import com.ibm.imp.templating.core.TemplateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.jsdt.internal.ui.text.template.contentassist.TemplateProposal;
import org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext;
import org.eclipse.wst.sse.ui.contentassist.ICompletionProposalComputer;

public abstract class IMPHTMLCompletionProposalComputer implements ICompletionProposalComputer {

    private final IMPTemplateEngine templateEngine;
    
    public IMPHTMLCompletionProposalComputer(AbstractTemplateActivator activator, String contextTypeId) {
    	TemplateContextType contextType = activator.getTemplateContextRegistry().getContextType(contextTypeId);
    	if(contextType != null) {
    		templateEngine = new IMPTemplateEngine(contextType);
    	} else {
    		templateEngine = null;
    	}
    }
    
 	@SuppressWarnings("unchecked")
	public List computeCompletionProposals(CompletionProposalInvocationContext context, IProgressMonitor monitor) {
    	if(templateEngine == null) {
    		return Collections.EMPTY_LIST;
    	}
    	
		// With a null unit, the project is found only through the file buffer for the document, so
		// it may be null.
		String versionString = getAPIVersionString(TemplateUtil.getProject(context.getDocument(), null));
		templateEngine.reset();
		templateEngine.complete(context.getViewer(), context.getInvocationOffset(), null, versionString);
		TemplateProposal[] templates= templateEngine.getResults();
		return new ArrayList(Arrays.asList(templates));
	}

    protected abstract String getAPIVersionString(IProject project);

	@SuppressWarnings("unchecked")
	public List computeContextInformation(CompletionProposalInvocationContext context, IProgressMonitor monitor) {
        // Returns null rather than an empty list.
        return null;
    }

    public String getErrorMessage() {
        return null;
    }

    public void sessionStarted() { }

    public void sessionEnded() {
    }
}
