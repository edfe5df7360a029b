/*
 * JavaScript content assist computer that offers templates of one context type, chosen by an API
 * version string that each subclass derives from the project of the edited unit. The constructor
 * looks up the context type in the activator's registry and builds one template engine, which is
 * reused for every request. Each request resets the engine, runs it at the invocation offset and
 * copies its results into a new list. If the context type is not registered, the computer offers
 * nothing.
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
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.internal.ui.text.template.contentassist.TemplateProposal;
import org.eclipse.wst.jsdt.ui.text.java.ContentAssistInvocationContext;
import org.eclipse.wst.jsdt.ui.text.java.IJavaCompletionProposalComputer;
import org.eclipse.wst.jsdt.ui.text.java.JavaContentAssistInvocationContext;

public abstract class IMPCompletionProposalComputer implements IJavaCompletionProposalComputer {

    /**
     * Null when the context type id is not registered; computeCompletionProposals and sessionEnded
     * check for null before using it.
     */
    private final IMPTemplateEngine templateEngine;
    
    public IMPCompletionProposalComputer(AbstractTemplateActivator activator, String contextTypeId) {
    	TemplateContextType contextType = activator.getTemplateContextRegistry().getContextType(contextTypeId);
    	if(contextType != null) {
    		templateEngine = new IMPTemplateEngine(contextType);
    	} else {
    		templateEngine = null;
    	}
    }
    
    protected abstract String getContextTypeId();
    
	@SuppressWarnings("unchecked")
	public List computeCompletionProposals(ContentAssistInvocationContext context, IProgressMonitor monitor) {
    	if(templateEngine == null) {
    		return Collections.EMPTY_LIST;
    	}
    	
        if (!(context instanceof JavaContentAssistInvocationContext)){
             return Collections.EMPTY_LIST;
        }

        JavaContentAssistInvocationContext javaContext= (JavaContentAssistInvocationContext)context;            
        IJavaScriptUnit compilationUnit= javaContext.getCompilationUnit();
 
        if (compilationUnit == null) {
            return Collections.EMPTY_LIST;
        }
        
    	// No document is passed, so the project comes only from the unit's resource and may be
    	// null; getAPIVersionString must accept a null project.
    	IProject project = TemplateUtil.getProject(null, compilationUnit);
        
    	String versionString = getAPIVersionString(project);
		templateEngine.reset();
		templateEngine.complete(javaContext.getViewer(), javaContext.getInvocationOffset(), compilationUnit, versionString);
		TemplateProposal[] templates= templateEngine.getResults();
		// The results are copied into a mutable ArrayList rather than returned as the fixed-size
		// view from Arrays.asList.
		return new ArrayList(Arrays.asList(templates));
    }

    protected abstract String getAPIVersionString(IProject project);

    @SuppressWarnings("unchecked")
	public List computeContextInformation(ContentAssistInvocationContext context, IProgressMonitor monitor) {
        return Collections.EMPTY_LIST;
    }

    public String getErrorMessage() {
        return null;
    }

    public void sessionStarted() { }

    public void sessionEnded() {
        if (templateEngine != null) {
            templateEngine.reset();
        }
    }
}
