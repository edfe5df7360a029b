/*
 * Contributes a data model whose provider listens to the web page model and, when the default-page
 * property changes while Dojo mobile installation is enabled, switches the page template to the
 * mobile Dojo HTML template. getDataModel creates the provider and init registers it as a
 * listener, so getDataModel must be called before init or init passes a null listener. The
 * template key is reported as a project property.
 */
package com.ibm.imp.worklight.dojo.ui.internal.webpage;

import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.webpage.core.IDataModelContributor;
import com.ibm.etools.webtools.webpage.core.internal.util.WebPageModelUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

public class MobileDojoDataModelContributor implements IDataModelContributor {
    /**
     * Set by getDataModel and read by init; each getDataModel call replaces it, so init registers
     * only the most recently created provider.
     */
    private MobileDojoDataProvider provider;

    public IDataModel getDataModel() {
        provider = new MobileDojoDataProvider();
        return DataModelFactory.createDataModel(provider);
    }

    public void init(IDataModel model) {
        model.addListener(provider);
    }

    public List getPersistentPropertyNames() {
        return null;
    }

    /**
     * @return {@link List} of property location names that are project properties.
     */
    public List getProjectPropertyNames() {
        List list = new ArrayList(1);
        list.add("IWebPageDataModelProperties.TEMPLATE");
        return list;
    }

    /**
     * MobileDojoDataProvider - selects the mobile Dojo template when the default page is set and Dojo mobile is installed
     */
    @SuppressWarnings("rawtypes")
    private static class MobileDojoDataProvider extends AbstractDataModelProvider implements IDataModelListener {

        public void propertyChanged(DataModelEvent event) {
            // The install flag and template list are read from the base page model, not from the
            // model that fired the event.
            IDataModel basePageModel = WebPageModelUtil.getBasePageModel(event.getDataModel());
            // isProperty is checked first so getBooleanProperty is only called when the base model
            // defines the install flag.
            if ("IWorklightWebPageConstants.ARTIFACT_DEFAULT_PAGE".equals(event.getPropertyName())
                    && basePageModel.isProperty("IAbstractWorklightArtifactDataModelProvider.INSTALL_DOJO_MOBILE")
                    && basePageModel.getBooleanProperty("IAbstractWorklightArtifactDataModelProvider.INSTALL_DOJO_MOBILE")) {
                DataModelPropertyDescriptor[] validPropertyDescriptors = basePageModel
                        .getValidPropertyDescriptors("IWebPageDataModelProperties.TEMPLATE");
                // Stops at the first descriptor with the mobile template ID; if none matches, the
                // template property is left unchanged.
                for (DataModelPropertyDescriptor dmpd : validPropertyDescriptors) {
                    // Each valid descriptor's value is cast to ITemplateDescriptor, so a value of
                    // another type would throw ClassCastException.
                    ITemplateDescriptor td = (ITemplateDescriptor) dmpd.getPropertyValue();
                    if (IWorklightDojoWebPageConstants.MOBILE_HTML_TEMPLATE_ID.equals(td.getID())) {
                        basePageModel.setProperty("IWebPageDataModelProperties.TEMPLATE", td);
                        break;
                    }
                }
            }
        }
    }

}
