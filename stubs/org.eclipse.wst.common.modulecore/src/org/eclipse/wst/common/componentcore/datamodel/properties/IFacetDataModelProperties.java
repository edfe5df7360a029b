/*
 * Stand-in for WTP module core (org.eclipse.wst.common.modulecore): the properties of a facet action's data model.
 */
package org.eclipse.wst.common.componentcore.datamodel.properties;

public interface IFacetDataModelProperties {

	String FACET_PROJECT_NAME = "IFacetDataModelProperties.FACET_PROJECT_NAME"; //$NON-NLS-1$

	String FACETED_PROJECT_WORKING_COPY = "IFacetDataModelProperties.FACETED_PROJECT_WORKING_COPY"; //$NON-NLS-1$
}
