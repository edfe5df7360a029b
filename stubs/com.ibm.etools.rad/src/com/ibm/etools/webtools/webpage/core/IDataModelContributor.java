/*
 * Stand-in for RAD's web page wizard core (com.ibm.etools.webtools.webpage.core): a contribution to the
 * dataModelContributors extension point; its model is nested in each new web page model, which it is then given.
 */
package com.ibm.etools.webtools.webpage.core;

import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public interface IDataModelContributor {

	IDataModel getDataModel();

	void init(IDataModel model);

	List getPersistentPropertyNames();

	List getProjectPropertyNames();
}
