/*
 * Shell components get the shared artifact keys and their own path prefix.
 */
package com.ibm.imp.worklight.core.wizard.shell;

import com.ibm.imp.worklight.core.wizard.common.IAbstractWorklightArtifactDataModelProvider;

public interface IWorklightShellDataModelProvider extends
		IAbstractWorklightArtifactDataModelProvider {
	
	String PREFIX = "/components/";
}
