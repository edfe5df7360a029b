/*
 * Lets a plug-in supply install work: it receives the data model through setDataModel and reports
 * the outcome of execute as an IStatus.
 */
package com.ibm.imp.worklight.core.wizard.common.extensionpts;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public interface IWorklightWizardInstallDelegate {

	public void setDataModel(IDataModel model);
	
	public IStatus execute(IProgressMonitor monitor);
	
}
