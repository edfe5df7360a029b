/*
 * Inner applications inherit every hybrid and shared artifact key and add one key for a shell
 * archive path.
 */
package com.ibm.imp.worklight.core.wizard.application.inner;

import com.ibm.imp.worklight.core.wizard.application.hybrid.IWorklightHybridApplicationDataModelProvider;

public interface IWorklightInnerApplicationDataModelProvider extends
		IWorklightHybridApplicationDataModelProvider {
	
	 String SHELL_ARCHIVE_PATH = "IWorklightInnerApplicationDataModelProvider.SHELL_ARCHIVE_PATH";
	 
}
