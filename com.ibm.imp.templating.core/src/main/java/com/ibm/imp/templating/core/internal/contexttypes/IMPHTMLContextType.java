/*
 * Template context type that registers only the cursor variable resolver, which marks where the
 * caret lands after insertion.
 */
package com.ibm.imp.templating.core.internal.contexttypes;

import org.eclipse.jface.text.templates.GlobalTemplateVariables;
import org.eclipse.jface.text.templates.TemplateContextType;

public class IMPHTMLContextType extends TemplateContextType {
	
    public IMPHTMLContextType(String id) {
    	super(id);

        // add common resolvers
        addResolver(new GlobalTemplateVariables.Cursor());
    }

}
