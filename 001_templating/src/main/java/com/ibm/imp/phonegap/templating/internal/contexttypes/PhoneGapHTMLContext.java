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

    protected boolean matchesContextType(String contextTypecontextTypeId, String contenttype) {
        if (!"javaScript".equals(contenttype) && !"phonegap_js".equals(contenttype)) { //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        }
        return "phonegap_js".equals(contextTypecontextTypeId); //$NON-NLS-1$
    }
}
