/*
 * Shell component page for the project wizard that reuses the standalone shell wizard page's
 * validation list and the same factory method for its controls, so both validate and show the same
 * fields.
 */
package com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight.shell;

import com.ibm.imp.worklight.ui.internal.wizard.common.WorklightUIFactory;
import com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight.AbstractWorklightPage;
import com.ibm.imp.worklight.ui.internal.wizard.shell.WorklightShellWizardPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ProjectWizardShellPage extends AbstractWorklightPage {
	protected ProjectWizardShellPage(IDataModel dataModel) {
		super(dataModel, "worklight.project.shell.wizard.page");
	}

	@Override
	public String[] getValidationPropertyNames() {
		// Returns the shared public array itself, so any change to that array affects both pages.
		return WorklightShellWizardPage.VALIDATION_NAMES;
	}

	@Override
	protected void createArtifactContent(Composite page) {
		WorklightUIFactory.createShellContent(page, synchHelper);
	}
}
