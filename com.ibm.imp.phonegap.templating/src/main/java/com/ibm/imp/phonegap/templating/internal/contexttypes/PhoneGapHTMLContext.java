/*
 * Template context for HTML documents that turns on forced evaluation when it is constructed and
 * accepts only "phonegap_js" templates.
 */
package com.ibm.imp.phonegap.templating.internal.contexttypes;

import com.ibm.imp.templating.core.internal.contexttypes.IMPHTMLContext;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.templates.TemplateContextType;

@SuppressWarnings("restriction")
public class PhoneGapHTMLContext extends IMPHTMLContext {

    public PhoneGapHTMLContext(TemplateContextType type, IDocument document, int completionPosition, int length) {
        super(type, document, completionPosition, length);
        setForceEvaluation(true);
    }

    /**
     * The requested type must be "javaScript" or "phonegap_js". For example, "javaScript" with
     * template "phonegap_js" gives true, and "html" gives false for any template.
     */
    protected boolean matchesContextType(String templateContextTypeId, String contextTypeId) {
        if (!"javaScript".equals(contextTypeId) && !"phonegap_js".equals(contextTypeId)) { //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        }
        return "phonegap_js".equals(templateContextTypeId); //$NON-NLS-1$
    }
}
