/*
 * Stand-in for RAD's template-based faceted project wizard (com.ibm.faceted.project.wizard): a WTP data model
 * wizard page for a facet's install data model.
 */
package com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public abstract class EnhancedDataModelFacetInstallPage extends DataModelWizardPage {

	protected EnhancedDataModelFacetInstallPage(String pageName) {
		super(DataModelFactory.createDataModel(new AbstractDataModelProvider() {
		}), pageName);
	}

	@Override
	public abstract String[] getValidationPropertyNames();
}
