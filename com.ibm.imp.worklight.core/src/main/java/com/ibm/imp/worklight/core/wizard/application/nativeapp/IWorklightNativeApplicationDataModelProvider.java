/*
 * Native applications reuse the hybrid and shared keys and add one.
 */
package com.ibm.imp.worklight.core.wizard.application.nativeapp;

import com.ibm.imp.worklight.core.wizard.application.hybrid.IWorklightHybridApplicationDataModelProvider;

/**
 * Native Application Data Model properties.
 */
public interface IWorklightNativeApplicationDataModelProvider extends
		IWorklightHybridApplicationDataModelProvider {

	/**
	 * Holds the same string as the inherited NATIVE_ENVIRONMENT key, so both names address one
	 * data-model property.
	 */
	String SUPPORTED_NATIVE_ENVIRONMENTS = "IWorklightHybridApplicationDataModelProvider.NATIVE_ENVIRONMENT";

}
