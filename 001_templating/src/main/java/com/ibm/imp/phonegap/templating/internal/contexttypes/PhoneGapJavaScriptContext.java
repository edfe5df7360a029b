package com.ibm.imp.phonegap.templating.internal.contexttypes;

import com.ibm.imp.templating.core.internal.contexttypes.IMPJavaScriptContext;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;

@SuppressWarnings("restriction")
public class PhoneGapJavaScriptContext extends IMPJavaScriptContext {

    public PhoneGapJavaScriptContext(TemplateContextType type, IDocument document, int completionPosition, int length,
            IJavaScriptUnit compilationUnit) {
        super(type, document, completionPosition, length, compilationUnit);
    }

    public PhoneGapJavaScriptContext(TemplateContextType type, IDocument document, Position position,
            IJavaScriptUnit compilationUnit) {
        super(type, document, position, compilationUnit);
    }

    @Override
    protected boolean matchesContextType(String contextTypecontextTypeId, String contenttype) {
        if (!"javaScript".equals(contenttype) && !"phonegap_js".equals(contenttype)) { //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        }
        return "phonegap_js".equals(contextTypecontextTypeId); //$NON-NLS-1$
    }
}
