/*
 * Stand-in for RAD's web page wizard core (com.ibm.etools.webtools.webpage.core): a contribution to the
 * postOperations extension point; it runs after a new web page is saved.
 */
package com.ibm.etools.webtools.webpage.core;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public interface IPostOperation {

	boolean shouldRun(IDataModel model);

	boolean execute(IDataModel model);
}
