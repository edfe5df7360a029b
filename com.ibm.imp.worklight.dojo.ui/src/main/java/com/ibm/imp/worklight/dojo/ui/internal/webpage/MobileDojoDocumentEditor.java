/*
 * Narrows the inherited Dojo document editor so it runs only when the base editor's own check
 * passes and the template selected in the model is the mobile Dojo HTML template.
 */
package com.ibm.imp.worklight.dojo.ui.internal.webpage;

import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.dojo.ui.internal.webpage.DojoDocumentEditor;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class MobileDojoDocumentEditor extends DojoDocumentEditor {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.webtools.webpage.core.IDocumentEditor#shouldRun(org. eclipse.wst.common.frameworks.datamodel.IDataModel)
     */
    public boolean shouldRun(IDataModel model) {
        boolean shouldRun = super.shouldRun(model);
        boolean isMobileTemplate = false;

        // A missing template counts as not mobile, so the editor does not run.
        ITemplateDescriptor template = (ITemplateDescriptor) model.getProperty("IWebPageDataModelProperties.TEMPLATE");
        if (template != null && IWorklightDojoWebPageConstants.MOBILE_HTML_TEMPLATE_ID.equals(template.getID())) {
            isMobileTemplate = true;
        }

        if (shouldRun && isMobileTemplate) {
            return true;
        } else {
            return false;
        }
    }

}
