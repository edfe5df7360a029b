/*
 * JavaScript template context that decides which templates apply at the caret; subclasses define
 * when a template's context type id matches this context's id.
 */
package com.ibm.imp.templating.core.internal.contexttypes;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.internal.corext.template.java.JavaContext;

public abstract class IMPJavaScriptContext extends JavaContext {
	
    public IMPJavaScriptContext(TemplateContextType type, IDocument document, int offset, int length, IJavaScriptUnit compilationUnit) {
        super(type, document, offset, length, compilationUnit);
    }

    public IMPJavaScriptContext(TemplateContextType type, IDocument document, Position position, IJavaScriptUnit compilationUnit) {
        super(type, document, position, compilationUnit);
    }

    public boolean canEvaluate(Template template) {
        // When the inherited force-evaluation flag is set, every template qualifies regardless of
        // its context type or the key.
        if (fForceEvaluation) {
            return true;
        }

        String key= getKey();
        // Otherwise the context types must match and the typed key must be non-empty. The key then
        // matches anywhere in the name, ignoring case: for example, key "LOG" accepts template
        // "console.log".
        if (matchesContextType(template.getContextTypeId(), getContextType().getId()) && key.length() != 0)
            
            return template.getName().toLowerCase().contains(key.toLowerCase());
        
        return false;

    }
    
    protected abstract boolean matchesContextType(String templateContextTypeId, String contextTypeId);
}
