/*
 * Stand-in for WTP's static web project (org.eclipse.wst.web): the data model of the wst.web facet's install,
 * with the project folder that holds the web content.
 */
package org.eclipse.wst.project.facet;

import java.util.Set;

import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;

public class SimpleWebFacetInstallDataModelProvider extends FacetInstallDataModelProvider {

	public static final String CONTENT_DIR = "IStaticWebFacetInstallDataModelProperties.CONTENT_DIR"; //$NON-NLS-1$

	@Override
	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(CONTENT_DIR);
		return names;
	}

	@Override
	public Object getDefaultProperty(String propertyName) {
		if (CONTENT_DIR.equals(propertyName)) {
			return "WebContent"; //$NON-NLS-1$
		}
		return super.getDefaultProperty(propertyName);
	}
}
