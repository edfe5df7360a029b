/*
 * Stand-in for RAD's template-based faceted project wizard (com.ibm.faceted.project.wizard): a configuration of a
 * project template that has no content of its own.
 */
package com.ibm.faceted.project.wizard.contributions.configurations;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class DefaultDataModelBasedWizardPageConfigurationDelegate extends AbstractDefaultDataModelBasedConfigurationDelegate {

	@Override
	public Composite getContent(Composite parent) {
		return new Composite(parent, SWT.NONE);
	}

	@Override
	protected IDataModel getConfigurationDataModel() {
		return null;
	}

	@Override
	protected String[] getValidationPropertyNames() {
		return new String[0];
	}
}
