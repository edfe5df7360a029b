package com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight.application.inner;

import com.ibm.imp.worklight.ui.internal.wizard.application.inner.WorklightInnerApplicationWizardPage;
import com.ibm.imp.worklight.ui.internal.wizard.common.WorklightUIFactory;
import com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight.AbstractWorklightPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Inner application page for use in the project wizard enhanced faceted page
 * model.
 * 
 */
public class ProjectWizardInnerApplicationPage extends AbstractWorklightPage {

	/**
	 * Creates a new instance of this class.
	 * 
	 * @param dataModel The data model for this page.
	 * 
	 */
	protected ProjectWizardInnerApplicationPage(IDataModel dataModel) {
		super(dataModel, "worklight.project.inner.application.wizard.page");
	}

	@Override
	public String[] getValidationPropertyNames() {
		// Shares the standalone inner wizard page's validation names, so both wizards check the
		// same properties.
		return WorklightInnerApplicationWizardPage.VALIDATION_NAMES;
	}

	@Override
	protected void createArtifactContent(Composite topComposite) {
		// The factory builds the same controls as the standalone wizard, and this page's
		// synchHelper is passed along with them.
		WorklightUIFactory.createInnerApplicationContent(topComposite, synchHelper);
	}

}
