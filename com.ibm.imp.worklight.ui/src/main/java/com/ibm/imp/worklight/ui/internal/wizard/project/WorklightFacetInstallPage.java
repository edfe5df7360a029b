package com.ibm.imp.worklight.ui.internal.wizard.project;

import com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel.EnhancedDataModelFacetInstallPage;
import com.ibm.imp.worklight.core.wizard.project.IWorklightFacetInstallDataModelProvider;
import com.ibm.imp.worklight.ui.internal.nls.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Facet install page that shows only an error label and never reports itself complete, so the
 * wizard cannot finish through this facet's page.
 */
public class  WorklightFacetInstallPage extends
		EnhancedDataModelFacetInstallPage implements
		IWorklightFacetInstallDataModelProvider
{
	  public WorklightFacetInstallPage() 
	  {
	      super("worklight.facet.install.page");
	      setTitle(Messages.WorklightFacetInstallPage_Title);
	      setDescription(Messages.WorklightFacetInstallPage_Description);
	      setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
	    		  "com.worklight.studio.plugin", "/images/newProjectWizardPage.png"));
	      
	  }

	  /**
	   * {@inheritDoc}
	   * Validates on the ARTIFACT_STATUS_ALWAYS_FAIL property of the
	   * data model.
	   */
	  @Override
	  public String[] getValidationPropertyNames() {
		  return new String[] {"IWorklightFacetInstallDataModelProvider.ARTIFACT_STATUS_ALWAYS_FAIL"};
	  }
	  
	  /**
	   * {@inheritDoc}
	   * Overridden to make this page never complete.
	   */
	  @Override
	  public boolean isPageComplete() {
		  // Always false, whatever the data model holds, so the wizard can never advance past or
		  // finish on this page.
		  return false;
	  }
	  
	  /**
	   * {@inheritDoc}
	   * Creates a Worklight specific version of the UI.
	   */
	  @Override
	  protected Composite createTopLevelComposite(Composite parent) {
	    // A single column holding just the error label; no input controls are created, so there is
	    // nothing for the user to fill in.
	    Composite topComposite = new Composite(parent, SWT.NONE);
	    topComposite.setLayout(new GridLayout(1, false));
	    topComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH));

	    Label label = new Label(topComposite, SWT.NONE);
	    label.setText(Messages.WorklightFacetInstallPage_Error);

	    return topComposite;
	  }

	  /**
	   * {@inheritDoc}
	   * Overridden to always validate when returning to the Facets list.  Thus
	   * the warning message for this facet will be displayed when needed.
	   */
	@Override
	protected boolean showValidationErrorsOnEnter() {
		// Returning true runs validation on every entry, not only after the user has edited
		// something.
		return true;
	}
}
