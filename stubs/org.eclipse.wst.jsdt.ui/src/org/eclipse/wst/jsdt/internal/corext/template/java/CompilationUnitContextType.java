/*
 * Stand-in for JSDT UI (org.eclipse.wst.jsdt.ui): the type of template contexts that live in a JavaScript
 * compilation unit.
 */
package org.eclipse.wst.jsdt.internal.corext.template.java;

import org.eclipse.jface.text.templates.TemplateContextType;

public abstract class CompilationUnitContextType extends TemplateContextType {

	public CompilationUnitContextType(String id) {
		super(id);
	}
}
