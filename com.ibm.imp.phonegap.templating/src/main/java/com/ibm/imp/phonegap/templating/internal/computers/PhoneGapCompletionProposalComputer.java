/*
 * Supplies content-assist proposals for JavaScript templates by configuring the inherited computer
 * with the plug-in's default activator instance and the "phonegap_js" context id.
 */
package com.ibm.imp.phonegap.templating.internal.computers;

import com.ibm.imp.phonegap.templating.Activator;
import com.ibm.imp.templating.core.internal.computers.IMPCompletionProposalComputer;

import org.eclipse.core.resources.IProject;

public class PhoneGapCompletionProposalComputer extends IMPCompletionProposalComputer {

    private static final String CONTEXT_TYPE = "phonegap_js"; //$NON-NLS-1$

    public PhoneGapCompletionProposalComputer() {
        super(Activator.getDefault(), CONTEXT_TYPE);
    }

    @Override
    protected String getAPIVersionString(IProject project) {
        // The version is fixed, so every project reports "1.3".
        return "1.3"; //$NON-NLS-1$
    }

    @Override
    protected String getContextTypeId() {
        return CONTEXT_TYPE;
    }
}
