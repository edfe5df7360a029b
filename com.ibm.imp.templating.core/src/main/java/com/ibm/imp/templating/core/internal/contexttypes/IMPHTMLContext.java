package com.ibm.imp.templating.core.internal.contexttypes;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.templates.DocumentTemplateContext;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateContextType;

/**
 * Base HTML template context that offers templates by case-insensitive name match against the
 * typed key.
 */
public abstract class IMPHTMLContext extends DocumentTemplateContext {
    
    private boolean forceEvaluation= false;



	
    public IMPHTMLContext(TemplateContextType type, IDocument document, int offset, int length) {
        super(type, document, offset, length);
        // Evaluation is forced from the start, so canEvaluate accepts every template unless a
        // caller turns it off.
        setForceEvaluation(true);
    }
    
    /**
     * Set to <code>true</code> if the context can forcefully ignore the default context check,
     * so that every template can be evaluated in this context.
     * 
     * @param forceEvaluation set to <code>true</code> if the evaluation is forced.
     */
    public void setForceEvaluation(boolean forceEvaluation) {
        this.forceEvaluation= forceEvaluation;
    }

    public boolean canEvaluate(Template template) {
        if (forceEvaluation) {
            return true;
        }

        // An empty key matches nothing, so with evaluation not forced some text must be typed
        // first.
        String key= getKey();
        // The key may appear anywhere in the name: "cam" matches "getCamera".
        if (matchesContextType(template.getContextTypeId(), getContextType().getId()) && key.length() != 0)
            
            return template.getName().toLowerCase().contains(key.toLowerCase());
        
        return false;

    }
    
    /**
     * Decides from the template's and the context's type ids whether this context may offer the
     * template.
     */
    protected abstract boolean matchesContextType(String templateContextTypeId, String contextTypeId);
}
