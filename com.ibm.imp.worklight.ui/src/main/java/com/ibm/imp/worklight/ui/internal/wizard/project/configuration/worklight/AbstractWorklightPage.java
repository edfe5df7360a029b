package com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight;

import com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel.EnhancedDataModelWizardPage;
import com.ibm.imp.worklight.core.wizard.project.IWorklightFacetInstallDataModelProvider;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Base for project wizard artifact pages. It supplies a borderless single-column container, and
 * subclasses add their own controls through createArtifactContent.
 */
public abstract class AbstractWorklightPage extends
		EnhancedDataModelWizardPage implements			
		IWorklightFacetInstallDataModelProvider {

	/**
	 * Creates a new instance of this class.
	 * 
	 * @param dataModel The data model for this page.
	 * 
	 * @param pageName The name of the page.
	 */
	protected AbstractWorklightPage(IDataModel dataModel, String pageName) {
		super(dataModel, pageName);
	}

	@Override
	public String[] getValidationPropertyNames() {
		// This is only a default; both subclasses shown here override it with their standalone
		// wizard page's names.
		return new String[] { "IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME" };
	}

	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		Composite topComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		// All margins are zeroed so the artifact controls sit flush with the parent composite,
		// with no extra inset.
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.marginTop = 0;
		layout.marginBottom = 0;
		topComposite.setLayout(layout);
		topComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH));
		
		// create the specific contents of this page
		createArtifactContent(topComposite);
		
		return topComposite;
	}

	/**
	 * Called during the creation of a page to create the contents.  The only restriction
	 * is that no enter or exit linkage management is required for the elements created.
	 * 
	 * @param topComposite The parent composite to add elements to.
	 */
	protected abstract void createArtifactContent(Composite topComposite);

}
