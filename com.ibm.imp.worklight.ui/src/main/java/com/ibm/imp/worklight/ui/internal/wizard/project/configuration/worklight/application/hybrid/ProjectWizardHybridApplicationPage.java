package com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight.application.hybrid;

import com.ibm.imp.worklight.ui.internal.wizard.application.hybrid.WorklightHybridApplicationWizardPage;
import com.ibm.imp.worklight.ui.internal.wizard.common.WorklightUIFactory;
import com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight.AbstractWorklightPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Hybrid application page for use in the project wizard enhanced faceted page
 * model.
 * 
 */
public class ProjectWizardHybridApplicationPage extends AbstractWorklightPage {

	/**
	 * Creates a new instance of this class.
	 * 
	 * @param dataModel The data model for this page.
	 * 
	 */
	protected ProjectWizardHybridApplicationPage(IDataModel dataModel) {
		super(dataModel, "worklight.project.hybrid.application.wizard.page");
	}

	@Override
	public String[] getValidationPropertyNames() {
		// Shares the standalone hybrid wizard page's validation names, so both wizards check the
		// same properties.
		return WorklightHybridApplicationWizardPage.VALIDATION_NAMES;
	}

	@Override
	protected void createArtifactContent(Composite topComposite) {
		// The factory builds the same controls as the standalone wizard, and this page's
		// synchHelper is passed along with them.
		WorklightUIFactory.createHybridApplicationContent(topComposite, synchHelper);
	}

}
