/*
 * Adds hybrid-application constants to the shared artifact keys: one path prefix and one
 * native-environment key.
 */
package com.ibm.imp.worklight.core.wizard.application.hybrid;

import com.ibm.imp.worklight.core.wizard.common.IAbstractWorklightArtifactDataModelProvider;

public interface IWorklightHybridApplicationDataModelProvider extends
		IAbstractWorklightArtifactDataModelProvider {
	
	/**
	 * Begins and ends with a slash, unlike the dotted key strings beside it.
	 */
	String PREFIX = "/apps/";
	String NATIVE_ENVIRONMENT = "IWorklightHybridApplicationDataModelProvider.NATIVE_ENVIRONMENT";
	
}
