/*
 * Reads the extensions of this plug-in's installDelegates extension point and creates those whose
 * wizardId attribute equals the given wizard id, handing each the given data model. Delegates come
 * back in registry order; any that fail to be created are logged and left out, so the list may be
 * empty.
 */
package com.ibm.imp.worklight.core.internal.wizard.common.extensionpts;

import com.ibm.imp.worklight.core.internal.WorklightCorePlugin;
import com.ibm.imp.worklight.core.wizard.common.extensionpts.IWorklightWizardInstallDelegate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Reads the install delegates contributed to the Worklight wizards.
 */
public class WorklightWizardExtensionRegistry {

	private static final String EXTENSION_POINT = WorklightCorePlugin.PLUGIN_ID + ".installDelegates"; //$NON-NLS-1$

	private WorklightWizardExtensionRegistry() {
	}

	/**
	 * Creates the install delegates contributed for the given wizard, each handed the given data model.
	 */
	public static List<IWorklightWizardInstallDelegate> createInstallDelegates(String wizardId, IDataModel model) {
		List<IWorklightWizardInstallDelegate> delegates = new ArrayList<IWorklightWizardInstallDelegate>();
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT)) {
			// Calling equals on wizardId means a null wizardId throws NullPointerException, while
			// elements lacking the attribute simply don't match.
			if (wizardId.equals(element.getAttribute("wizardId"))) { //$NON-NLS-1$
				try {
					// Each match yields a new instance; a CoreException from loading or
					// constructing the class is logged and the loop goes on.
					IWorklightWizardInstallDelegate delegate = (IWorklightWizardInstallDelegate) element.createExecutableExtension("class"); //$NON-NLS-1$
					// The model is set before the delegate is returned, since delegates such as
					// JSToolkitInstallDelegate read all their input from it in execute.
					delegate.setDataModel(model);
					delegates.add(delegate);
				} catch (CoreException e) {
					WorklightCorePlugin.logError(e.getStatus());
				}
			}
		}
		return delegates;
	}
}
