/*
 * Stand-in for WTP module core (org.eclipse.wst.common.modulecore): the properties of a facet install's data model.
 */
package org.eclipse.wst.common.componentcore.datamodel.properties;

public interface IFacetInstallDataModelProperties extends IFacetDataModelProperties {
}
