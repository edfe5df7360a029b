/*
 * JavaScript template context type base. Subclasses must build the compilation-unit context for a
 * completion, either from a tracked Position or from an offset and length, with the JavaScript
 * unit passed along.
 */
package com.ibm.imp.templating.core.internal.contexttypes;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.internal.corext.template.java.CompilationUnitContext;
import org.eclipse.wst.jsdt.internal.corext.template.java.CompilationUnitContextType;

public abstract class IMPJSContextType extends CompilationUnitContextType {

	public IMPJSContextType(String id) {
		super(id);
    }
	
	public abstract CompilationUnitContext createContext(IDocument document, Position position, IJavaScriptUnit compilationUnit);
	
	public abstract CompilationUnitContext createContext(IDocument document, int completionOffset, int completionLength, IJavaScriptUnit compilationUnit);


}
