/*
 * Adds a choice of native environment to the hybrid application model. The constructor loads the
 * environment names once. The first name becomes the default value, the whole list becomes the
 * valid choices, and the property descriptor wraps the value currently set. When no names are
 * available, both the default and the valid choices fall back to the hybrid provider.
 */
package com.ibm.imp.worklight.core.internal.wizard.application.nativeapp;

import com.ibm.imp.worklight.core.internal.wizard.application.hybrid.WorklightHybridApplicationDataModelProvider;
import com.ibm.imp.worklight.core.wizard.application.hybrid.IWorklightHybridApplicationDataModelProvider;
import com.ibm.imp.worklight.core.wizard.application.nativeapp.IWorklightNativeApplicationDataModelProvider;
import com.worklight.common.type.Environment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;

public class WorklightNativeApplicationDataModelProvider extends WorklightHybridApplicationDataModelProvider
		implements IWorklightNativeApplicationDataModelProvider {

	private Set<String> propertyNames;
	/**
	 * Never null after construction, because a null result is replaced by an empty list, so later
	 * isEmpty calls need no null check.
	 */
	private List<String> nativeEnvNames;

	public WorklightNativeApplicationDataModelProvider() {
		nativeEnvNames = Environment.getNativeEnvNames();
		if (nativeEnvNames == null) {
			nativeEnvNames = new ArrayList<String>();
		}
	}
	
	@Override
	public Set<String> getPropertyNames() {
		if (propertyNames == null) {
			propertyNames = new HashSet<String>(super.getPropertyNames());
			propertyNames.add(IWorklightHybridApplicationDataModelProvider.NATIVE_ENVIRONMENT);
		}
		return propertyNames;
	}
	
	@Override
	public Object getDefaultProperty(final String propertyName) {
		if (IWorklightHybridApplicationDataModelProvider.NATIVE_ENVIRONMENT.equals(propertyName)) {
			// With names [a, b], the default is a. With no names, super decides the default.
			if (!nativeEnvNames.isEmpty()) {
				return nativeEnvNames.get(0);
			}
		}
		return super.getDefaultProperty(propertyName);
	}
	
	@Override
	public DataModelPropertyDescriptor getPropertyDescriptor(final String propertyName) {
		if (IWorklightHybridApplicationDataModelProvider.NATIVE_ENVIRONMENT.equals(propertyName)) {
			final String nativeEnvironmentName = 
					getStringProperty(IWorklightHybridApplicationDataModelProvider.NATIVE_ENVIRONMENT);
			// The descriptor carries only the current value, with no separate label.
			return new DataModelPropertyDescriptor(nativeEnvironmentName);
		}
		return super.getPropertyDescriptor(propertyName);
	}
	
	@Override
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(final String propertyName) {
		if (IWorklightHybridApplicationDataModelProvider.NATIVE_ENVIRONMENT.equals(propertyName)) {
			if (!nativeEnvNames.isEmpty()) {
				// Each environment name becomes one valid descriptor, in list order.
				return DataModelPropertyDescriptor.createDescriptors(nativeEnvNames.toArray());
			}
		}
		return super.getValidPropertyDescriptors(propertyName);
	}


}
