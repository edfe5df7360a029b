/*
 * Registers the "phonegap_html" context type and adds the standard cursor variable, so a template
 * can mark where the caret lands after insertion.
 */
package com.ibm.imp.phonegap.templating.internal.contexttypes;

import com.ibm.imp.templating.core.internal.contexttypes.IMPHTMLContextType;

import org.eclipse.jface.text.templates.GlobalTemplateVariables;

public class PhoneGapHTMLContextType extends IMPHTMLContextType {

    private static final String CONTEXT_TYPE_ID = "phonegap_html"; //$NON-NLS-1$

    public PhoneGapHTMLContextType() {
        super(CONTEXT_TYPE_ID);
        addResolver(new GlobalTemplateVariables.Cursor());

    }
}
