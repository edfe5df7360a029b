/*
 * Adds a shell archive path property to the hybrid application model. The name set is the hybrid
 * set plus SHELL_ARCHIVE_PATH. Validation of that property goes to
 * InnerApplicationHelper.validateShellComponent with its current string value. All other
 * properties, including the artifact name check, are handled by the hybrid provider.
 */
package com.ibm.imp.worklight.core.internal.wizard.application.inner;

import com.ibm.imp.worklight.core.internal.wizard.application.hybrid.WorklightHybridApplicationDataModelProvider;
import com.ibm.imp.worklight.core.wizard.application.inner.IWorklightInnerApplicationDataModelProvider;
import com.worklight.studio.plugin.wizards.newapp.helper.InnerApplicationHelper;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;

/**
 * Default implementation for the Worklight inner application data model provider
 * interface. Defines the Worklight inner application wizard page's data.
 */
public class WorklightInnerApplicationDataModelProvider extends WorklightHybridApplicationDataModelProvider
		implements IWorklightInnerApplicationDataModelProvider {

	/**
	 * Kept separate from the superclass's private cache, so the set returned here is the hybrid
	 * set with one extra name.
	 */
	private Set<String> propertyNames;

	@Override
	public Object getDefaultProperty(final String propertyName) {
		if (ARTIFACT_TYPE.equals(propertyName))
			return "/apps/"; //$NON-NLS-1$
		return super.getDefaultProperty(propertyName);
	}

	@Override
	public Set<String> getPropertyNames() {
		if (propertyNames == null) {
			// Copying into a new HashSet keeps the add below from changing the parent's cached
			// set.
			propertyNames = new HashSet<String>(super.getPropertyNames());
			propertyNames.add(IWorklightInnerApplicationDataModelProvider.SHELL_ARCHIVE_PATH);
		}
		return propertyNames;
	}

	@Override
	public IStatus validate(final String propertyName) {
		if (SHELL_ARCHIVE_PATH.equals(propertyName)) {
			return InnerApplicationHelper.validateShellComponent(
					getStringProperty(SHELL_ARCHIVE_PATH));
		}
		return super.validate(propertyName);
	}

}
