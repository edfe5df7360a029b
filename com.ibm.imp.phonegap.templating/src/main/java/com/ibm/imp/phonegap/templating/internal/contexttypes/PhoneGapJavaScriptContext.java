/*
 * JavaScript template context whose two constructors only pass their arguments to the parent. The
 * matching override restricts which templates are offered.
 */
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
    protected boolean matchesContextType(String templateContextTypeId, String contextTypeId) {
        // The same rule as the HTML context. For example, requested "phonegap_js" with template
        // "javaScript" gives false, while requested "javaScript" with template "phonegap_js" gives
        // true.
        if (!"javaScript".equals(contextTypeId) && !"phonegap_js".equals(contextTypeId)) { //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        }
        return "phonegap_js".equals(templateContextTypeId); //$NON-NLS-1$
    }
}
