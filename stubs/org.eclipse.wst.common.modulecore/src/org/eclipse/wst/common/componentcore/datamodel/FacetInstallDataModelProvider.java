/*
 * Stand-in for WTP module core (org.eclipse.wst.common.modulecore): the base of facet install data model
 * providers, with the project's name and, for a new project, its facet working copy; as a facet action's config
 * factory it creates the data model of a new provider of its class.
 */
package org.eclipse.wst.common.componentcore.datamodel;

import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetInstallDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.project.facet.core.IActionConfigFactory;

public class FacetInstallDataModelProvider extends AbstractDataModelProvider implements IFacetInstallDataModelProperties, IActionConfigFactory {

	@Override
	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(FACET_PROJECT_NAME);
		names.add(FACETED_PROJECT_WORKING_COPY);
		return names;
	}

	@Override
	public Object create() throws CoreException {
		try {
			return DataModelFactory.createDataModel((IDataModelProvider) getClass().getDeclaredConstructor().newInstance());
		} catch (ReflectiveOperationException e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.wst.common.modulecore", e.getMessage(), e)); //$NON-NLS-1$
		}
	}
}
