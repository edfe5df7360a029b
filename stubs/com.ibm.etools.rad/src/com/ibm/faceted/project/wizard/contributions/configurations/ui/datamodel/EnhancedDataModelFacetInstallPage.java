/*
 * Stand-in for RAD's template-based faceted project wizard (com.ibm.faceted.project.wizard): a WTP data model
 * wizard page for a facet's install data model, registered for its facet on the facetInstallPages point.
 */
package com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public abstract class EnhancedDataModelFacetInstallPage extends DataModelWizardPage {

	protected EnhancedDataModelFacetInstallPage(String pageName) {
		super(DataModelFactory.createDataModel(new AbstractDataModelProvider() {
		}), pageName);
	}

	/**
	 * The page that the facetInstallPages point registers for the facet of the version, on a new install data model
	 * of that version, or null if none is registered.
	 */
	public static EnhancedDataModelFacetInstallPage create(IProjectFacetVersion facetVersion) throws CoreException {
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.etools.rad.facetInstallPages")) { //$NON-NLS-1$
			if (facetVersion.getProjectFacet().getId().equals(element.getAttribute("facet"))) { //$NON-NLS-1$
				EnhancedDataModelFacetInstallPage page = (EnhancedDataModelFacetInstallPage) element.createExecutableExtension("class"); //$NON-NLS-1$
				page.setConfig(facetVersion.createActionConfig(IFacetedProject.Action.Type.INSTALL, null));
				return page;
			}
		}
		return null;
	}

	/** Makes the facet's install data model the model of this page. */
	public void setConfig(Object config) {
		model.removeListener(this);
		synchHelper.dispose();
		model = (IDataModel) config;
		model.addListener(this);
		synchHelper = initializeSynchHelper(model);
	}

	@Override
	public abstract String[] getValidationPropertyNames();
}
