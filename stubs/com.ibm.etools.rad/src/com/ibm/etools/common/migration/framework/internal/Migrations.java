/*
 * Stand-in for RAD's migration framework (com.ibm.etools.common.migration.framework): the migrations contributed to
 * the stand-in's migrations extension point whose enablement holds for a project, and their run: the files each
 * changes are made writable through the workspace's validateEdit, then it migrates the project.
 */
package com.ibm.etools.common.migration.framework.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.rad.internal.RadUtil;

public final class Migrations {

	private Migrations() {
	}

	public static List<IConfigurationElement> getEnabledMigrations(IProject project) {
		List<IConfigurationElement> migrations = new ArrayList<IConfigurationElement>();
		EvaluationContext context = new EvaluationContext(null, project);
		context.setAllowPluginActivation(true);
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(RadUtil.PLUGIN_ID, "migrations")) { //$NON-NLS-1$
			try {
				if (ExpressionConverter.getDefault().perform(element.getChildren("enablement")[0]).evaluate(context) == EvaluationResult.TRUE) { //$NON-NLS-1$
					migrations.add(element);
				}
			} catch (CoreException e) {
				Platform.getLog(Migrations.class).log(e.getStatus());
			}
		}
		return migrations;
	}

	public static IStatus migrate(IProject project, Object context, IProgressMonitor monitor) {
		MultiStatus result = new MultiStatus(RadUtil.PLUGIN_ID, 0, NLS.bind("Migration of {0}", project.getName()), null); //$NON-NLS-1$
		for (IConfigurationElement element : getEnabledMigrations(project)) {
			try {
				AbstractMigration migration = (AbstractMigration) element.createExecutableExtension("class"); //$NON-NLS-1$
				List<IFile> files = migration.getResourcesToChange(project, monitor);
				IStatus status = project.getWorkspace().validateEdit(files.toArray(new IFile[files.size()]), context);
				result.add(status.isOK() ? migration.migrate(project, monitor).getStatus() : status);
			} catch (CoreException e) {
				result.add(e.getStatus());
			}
		}
		return result;
	}
}
