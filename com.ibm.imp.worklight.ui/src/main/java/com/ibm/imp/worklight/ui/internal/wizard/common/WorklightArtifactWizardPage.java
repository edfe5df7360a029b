/*
 * Lays out the common top of every artifact wizard page: a two-column grid with a project label
 * and a read-only combo bound to WORKSPACE_PROJECTS. The subclass then adds its own controls to
 * the same grid through createPageContents.
 */
package com.ibm.imp.worklight.ui.internal.wizard.common;

import com.ibm.imp.worklight.ui.internal.nls.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public abstract class WorklightArtifactWizardPage extends DataModelWizardPage {

	public WorklightArtifactWizardPage(IDataModel model, String pageName) {
		super(model, pageName);
	}

	protected abstract void createPageContents(Composite area);
	
	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// Subclass controls share this grid, so they fill cells left to right, two per row.
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		Label projectLabel = new Label(composite, SWT.NONE);
		projectLabel.setText(Messages.WorklightArtifactWizardPage_ProjectName);
		
		Combo projectCombo = new Combo(composite, SWT.READ_ONLY);
		projectCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// The null argument means no dependent controls are tied to this combo.
		synchHelper.synchCombo(projectCombo, "IAbstractWorklightArtifactDataModelProvider.WORKSPACE_PROJECTS", null); //$NON-NLS-1$
		
		// This is called after the project row, so subclass widgets appear below it.
		createPageContents(composite);
		
		return composite;
	}

}
