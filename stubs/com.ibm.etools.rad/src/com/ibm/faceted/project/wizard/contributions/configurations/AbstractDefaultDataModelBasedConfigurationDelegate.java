/*
 * Stand-in for RAD's template-based faceted project wizard (com.ibm.faceted.project.wizard): a configuration of a
 * project template whose content edits a data model.
 */
package com.ibm.faceted.project.wizard.contributions.configurations;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

import com.ibm.faceted.project.wizard.core.configuration.IContributionProjectManager;

public abstract class AbstractDefaultDataModelBasedConfigurationDelegate implements IDataModelListener {

	private IContributionProjectManager projectManager;

	private boolean disposed;

	public void setProjectManager(IContributionProjectManager projectManager) {
		this.projectManager = projectManager;
	}

	protected IContributionProjectManager getProjectManager() {
		return projectManager;
	}

	public void init() {
	}

	public abstract Composite getContent(Composite parent);

	public boolean shouldShow(Object element) {
		return true;
	}

	public void propertyChanged(DataModelEvent event) {
	}

	protected Layout getLayout() {
		return new GridLayout(1, false);
	}

	protected void checkDisposed() {
		if (disposed) {
			throw new IllegalStateException();
		}
	}

	public void dispose() {
		disposed = true;
	}

	protected abstract IDataModel getConfigurationDataModel();

	protected abstract String[] getValidationPropertyNames();
}
