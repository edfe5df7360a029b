/*
 * Defines the "phonegap_js" context type for JavaScript templates. Both context factories are
 * overridden, so every context this type creates is a PhoneGapJavaScriptContext and template
 * matching follows that class's rules.
 */
package com.ibm.imp.phonegap.templating.internal.contexttypes;

import com.ibm.imp.templating.core.internal.contexttypes.IMPJSContextType;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.templates.GlobalTemplateVariables;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.internal.corext.template.java.CompilationUnitContext;

/**
 * ContextType for templates under JavaScript category.
 */
@SuppressWarnings("restriction")
public class PhoneGapJSContextType extends IMPJSContextType {

    private static final String CONTEXT_TYPE_ID = "phonegap_js"; //$NON-NLS-1$

    public PhoneGapJSContextType() {
        super(CONTEXT_TYPE_ID);
        // The cursor resolver lets templates of this type use the standard cursor variable to
        // place the caret.
        addResolver(new GlobalTemplateVariables.Cursor());
    }

    /**
     * This overload takes an offset and length. Both overloads pass this type, so the new context
     * reports "phonegap_js".
     */
    @Override
    public CompilationUnitContext createContext(IDocument document, int completionPosition, int length, IJavaScriptUnit compilationUnit) {
        return new PhoneGapJavaScriptContext(this, document, completionPosition, length, compilationUnit);
    }

    @Override
    public CompilationUnitContext createContext(IDocument document, Position position, IJavaScriptUnit compilationUnit) {
        // This overload takes a Position rather than an offset and length.
        return new PhoneGapJavaScriptContext(this, document, position, compilationUnit);
    }
}
