/*
 * Adapts the wizard install-delegate extension point to DojoArtifactUtil: the wizard hands over
 * its data model, and execute later forwards it with the monitor.
 */
package com.ibm.imp.worklight.dojo.core.internal;

import com.ibm.imp.worklight.core.wizard.common.extensionpts.IWorklightWizardInstallDelegate;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class DojoToolkitInstallDelegate implements
		IWorklightWizardInstallDelegate {

	private IDataModel model;

	public DojoToolkitInstallDelegate() {
		// Intentionally left blank
	}

	/**
	 * Requires setDataModel to have been called first.
	 */
	public IStatus execute(IProgressMonitor monitor) {
		return DojoArtifactUtil.makeDojoArtifact(model, monitor);
	}

	public void setDataModel(IDataModel model) {
		this.model = model;
	}

}
