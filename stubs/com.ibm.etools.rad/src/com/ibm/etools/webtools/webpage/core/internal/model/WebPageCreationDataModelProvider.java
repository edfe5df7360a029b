/*
 * Stand-in for RAD's web page wizard core (com.ibm.etools.webtools.webpage.core): the data model of a new web page,
 * its folder, file name and template.
 */
package com.ibm.etools.webtools.webpage.core.internal.model;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;

public class WebPageCreationDataModelProvider extends AbstractDataModelProvider {

	public static final String FOLDER = "IWebPageCreationDataModelProperties.FOLDER"; //$NON-NLS-1$

	public static final String FILE_NAME = "IWebPageDataModelProperties.FILE_NAME"; //$NON-NLS-1$

	public static final String TEMPLATE = "IWebPageDataModelProperties.TEMPLATE"; //$NON-NLS-1$

	@Override
	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(FOLDER);
		names.add(FILE_NAME);
		names.add(TEMPLATE);
		return names;
	}
}
