/*
 * Stand-in for RAD's Dojo tools (com.ibm.etools.webtools.dojo.core): an operation contributed to the stand-in's
 * dojoInstallOperations extension point; it adjusts the Dojo set-up model before Dojo is installed into a project.
 */
package com.ibm.etools.webtools.dojo.core.internal.projectsetup.model;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public interface IDojoInstallOperation {

	void execute(IDataModel model);
}
