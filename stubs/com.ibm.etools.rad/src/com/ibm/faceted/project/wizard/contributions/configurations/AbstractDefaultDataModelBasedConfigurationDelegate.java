/*
 * Stand-in for RAD's template-based faceted project wizard (com.ibm.faceted.project.wizard): a configuration of a
 * project template whose content edits a data model.
 */
package com.ibm.faceted.project.wizard.contributions.configurations;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

import com.ibm.faceted.project.wizard.core.configuration.IContributionProjectManager;

public abstract class AbstractDefaultDataModelBasedConfigurationDelegate implements IDataModelListener {

	private IContributionProjectManager projectManager;

	private IDataModelListener listener;

	private IDataModel dataModel;

	private String[] validationPropertyNames;

	private boolean disposed;

	public void setProjectManager(IContributionProjectManager projectManager) {
		this.projectManager = projectManager;
	}

	protected IContributionProjectManager getProjectManager() {
		return projectManager;
	}

	/** The wizard's page, told of each change of the data this configuration edits. */
	public void setListener(IDataModelListener listener) {
		this.listener = listener;
	}

	public void init() {
		dataModel = getConfigurationDataModel();
		validationPropertyNames = getValidationPropertyNames();
		if (dataModel != null) {
			dataModel.addListener(this);
		}
	}

	/** The first status of the data model's validation properties that is not OK. */
	public IStatus validate() {
		if (dataModel != null) {
			for (String name : validationPropertyNames) {
				IStatus status = dataModel.validateProperty(name);
				if (!status.isOK()) {
					return status;
				}
			}
		}
		return Status.OK_STATUS;
	}

	public abstract Composite getContent(Composite parent);

	public boolean shouldShow(Object element) {
		return true;
	}

	public void propertyChanged(DataModelEvent event) {
		listener.propertyChanged(event);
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
		if (dataModel != null) {
			dataModel.removeListener(this);
		}
		disposed = true;
	}

	protected abstract IDataModel getConfigurationDataModel();

	protected abstract String[] getValidationPropertyNames();
}
