package com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight;

import com.ibm.faceted.project.wizard.contributions.configurations.AbstractDefaultDataModelBasedConfigurationDelegate;
import com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel.EnhancedDataModelWizardPage;
import com.ibm.imp.worklight.ui.internal.WorklightUiPlugin;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

/**
 * The abstract instantiation of a
 * {@link IFacetedConfigurationContribution}.
 */
public abstract class AbstractWorklightConfigurationDelegate extends
		AbstractDefaultDataModelBasedConfigurationDelegate
{
	
	/**
	 * The Worklight Project Facet ID.
	 */
	private final static String WORKLIGHT_BASE_FACET_ID = "worklight.base";

	/**
	 * The final data model that this configuration uses
	 * to install the Facet.
	 */
	private IDataModel worklightFacetDataModel = null;
	
	/**
	 * The specific Worklight data model that this
	 * configuration uses to display data in the UI.
	 */
	private IDataModel worklightArtifactDataModel = null;
	
	/**
	 * The validity of the configuration.
	 */
	private boolean isValid = true;
	
	/**
	 * The wizard page that contains the contents that will
	 * be displayed in the UI.
	 */
	private EnhancedDataModelWizardPage wizardPage = null;

	/**
	 * The page is disposed at most once, because the field is cleared after disposal here and in
	 * the getContent failure path.
	 */
	@Override
	public void dispose(){
		super.dispose();
		worklightArtifactDataModel = null;
		worklightFacetDataModel = null;
		if (wizardPage != null){
			wizardPage.dispose();
			wizardPage = null;
		}
	}
	
	/**
	 * Needs getValidationPropertyNames to have run first, since that is where wizardPage is
	 * assigned.
	 */
	@Override
	public Composite getContent(Composite parent){
		checkDisposed();
		
		// Have to create a new composite for every call to this
		//  method as the one being passed in changes each time.
		Composite content = new Composite(parent, SWT.NONE);
		content.setLayout(getLayout());
		
		try {
			// Create the wizard page.  This will ultimately call an overridden
			// createTopLevelComposite method to create the contents.
			wizardPage.createControl(content);
			// Tell the page to layout.
			content.layout(true, true);
			return content;
		} catch (Exception e){
			// From here on, shouldShow returns false and getConfigurationDataModel stops trying to
			// build models; nothing sets isValid back to true.
			isValid = false;
			// The message names the page class (or "null" when there is no page) and the facet
			// that cannot be installed.
			String message = NLS.bind("Wizard page creation failed:  {0} \n" +
					"Facet cannot be installed: {1}",
					new String[] { 
							(wizardPage != null ? wizardPage.getClass().getCanonicalName() : "null"),
							WORKLIGHT_BASE_FACET_ID });
			WorklightUiPlugin.logError(message, e);
			// Dispose and clear the page so a later dispose() does not dispose it a second time.
			if (wizardPage != null){
				wizardPage.dispose();
				wizardPage = null;
			}
			// Rethrown after logging so the caller also sees the failure.
			throw new RuntimeException(message, e);
		}
	}	
	
	/**
	 * Once any setup step has failed, this configuration stays hidden for the rest of this
	 * object's life.
	 */
	@Override
	public boolean shouldShow(Object element) {
		return isValid;
	}
	
	@Override
	protected IDataModel getConfigurationDataModel() {
		// The artifact model is built lazily and only once. After a failure this method keeps
		// returning null without retrying.
		if ((worklightArtifactDataModel==null) && isValid) {
			
			// Fetch the Worklight Facet data model.
			worklightFacetDataModel = getProjectManager().getFacetDataModel(WORKLIGHT_BASE_FACET_ID);
			
			// If we have the Worklight Facet data model, see if we can create the Worklight
			//  artifact data model from the provider.
			if (worklightFacetDataModel != null){
				// The facet model's artifact property is set on every path from here: to the new
				// model, or to null when it cannot be created.
				IDataModelProvider worklightArtifactDataModelProvider = getWorklightArtifactDataModelProvider();
				if (worklightArtifactDataModelProvider != null){
					worklightArtifactDataModel = DataModelFactory.createDataModel(worklightArtifactDataModelProvider);
					if (worklightArtifactDataModel != null){
						// If we have the Worklight artifact data model, set it into the Worklight Facet
						//  data model.
						worklightFacetDataModel.setProperty("IWorklightFacetInstallDataModelProvider.ARTIFACT_DATAMODEL",
								worklightArtifactDataModel);
					} else {
						// No Worklight artifact data model, so reset in the Worklight Facet data model.
						worklightFacetDataModel.setProperty("IWorklightFacetInstallDataModelProvider.ARTIFACT_DATAMODEL",
								null);
						// Can't operate without the data model for Worklight.
						isValid = false;
					}
				} else {
					// No Worklight artifact data model provider, so reset in the Worklight Facet data model.
					worklightFacetDataModel.setProperty("IWorklightFacetInstallDataModelProvider.ARTIFACT_DATAMODEL",
							null);
					// Can't operate without the data model for the Worklight artifact.
					isValid = false;
				}
			} else {
				// Can't operate without the Worklight Facet data model.
				isValid = false;
			}
		}
		
		return worklightArtifactDataModel;
	}

	/**
	 * Each call builds a new page from the current artifact model, which is still null if
	 * getConfigurationDataModel has not succeeded yet.
	 */
	@Override
	protected String[] getValidationPropertyNames() {
		
		// Create the wizard page for this configuration.
		wizardPage = getWizardPage(worklightArtifactDataModel);
		// Return the validation property names.
		return wizardPage.getValidationPropertyNames();
	}

	/**
	 * Returns the specific instance of a {@link IWizardPage} to create.
	 * 
	 * @param worklightArtifactDataModel The data model that the page will be created
	 * from.
	 * 
	 * @return The {@link IWizardPage}, never <code>null</code>.
	 */
	protected abstract EnhancedDataModelWizardPage getWizardPage(IDataModel worklightArtifactDataModel);
	
	/**
	 * Returns the specific {@link IDataModelProvider} that this configuration delegate
	 * uses.
	 * 
	 * @return The data model provider, should never be <code>null</code>.
	 */
	protected abstract IDataModelProvider getWorklightArtifactDataModelProvider();
	
}
