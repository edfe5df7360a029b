/*
 * Configures the inherited HTML content-assist computer with the plug-in's default activator
 * instance and the "phonegap_js" template context id.
 */
package com.ibm.imp.phonegap.templating.internal.computers;

import com.ibm.imp.phonegap.templating.Activator;
import com.ibm.imp.templating.core.internal.computers.IMPHTMLCompletionProposalComputer;

import org.eclipse.core.resources.IProject;

public class PhoneGapHTMLCompletionProposalComputer extends IMPHTMLCompletionProposalComputer {

    private static final String PHONEGAP_JS_CONTEXT_TYPE = "phonegap_js"; //$NON-NLS-1$

    public PhoneGapHTMLCompletionProposalComputer() {
        super(Activator.getDefault(), PHONEGAP_JS_CONTEXT_TYPE);
    }

    @Override
    protected String getAPIVersionString(IProject project) {
        // Returns the same fixed "1.3" as the JavaScript computer and ignores the project.
        return "1.3"; //$NON-NLS-1$
    }
}
