/*
 * Stand-in for RAD's template-based faceted project wizard (com.ibm.faceted.project.wizard): a WTP data model
 * wizard page whose content a configuration shows.
 */
package com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public abstract class EnhancedDataModelWizardPage extends DataModelWizardPage {

	protected EnhancedDataModelWizardPage(IDataModel model, String pageName) {
		super(model, pageName);
	}

	@Override
	public abstract String[] getValidationPropertyNames();
}
