/*
 * Post-creation step that, when the new page was made from the mobile Dojo HTML template, passes
 * the created file to DojoArtifactUtil.makeDojoArtifact. shouldRun always returns true, so execute
 * is the only place the template check happens.
 */
package com.ibm.imp.worklight.dojo.ui.internal.webpage;

import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.webpage.core.IPostOperation;
import com.ibm.imp.worklight.dojo.core.internal.DojoArtifactUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * WorklightDojoPostOperation - marks the created web page as a Dojo artifact if the mobile Dojo template is used.
 */
public class WorklightDojoPostOperation implements IPostOperation {

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.webtools.webpage.core.IPostOperation#execute(org.eclipse.wst.common.frameworks.datamodel.IDataModel)
     */
    public boolean execute(IDataModel model) {
        ITemplateDescriptor template = (ITemplateDescriptor) model.getProperty("IWebPageDataModelProperties.TEMPLATE");
        if (template != null && IWorklightDojoWebPageConstants.MOBILE_HTML_TEMPLATE_ID.equals(template.getID())) {
            // If the model holds no file, nothing is marked even when the mobile template was
            // used.
            IFile file = (IFile) model.getProperty("IWebPageCreationDataModelProperties.FILE");
            if (file != null) {
                DojoArtifactUtil.makeDojoArtifact(file);
            }

        }
        // Returns false whether or not the file was marked.
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.webtools.webpage.core.IPostOperation#shouldRun(org.eclipse.wst.common.frameworks.datamodel.IDataModel)
     */
    public boolean shouldRun(IDataModel model) {
        return true;
    }

}
