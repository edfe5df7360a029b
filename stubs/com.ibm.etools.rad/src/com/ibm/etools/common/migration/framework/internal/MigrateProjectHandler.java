/*
 * Stand-in for RAD's migration framework (com.ibm.etools.common.migration.framework): the Migrate Project command of
 * a project's context menu; it runs the project's enabled migrations and shows the result.
 */
package com.ibm.etools.common.migration.framework.internal;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class MigrateProjectHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) {
		IProject project = Adapters.adapt(HandlerUtil.getCurrentStructuredSelection(event).getFirstElement(), IProject.class);
		Shell shell = HandlerUtil.getActiveShell(event);
		IStatus status = Migrations.migrate(project, shell, null);
		if (status.isOK()) {
			MessageDialog.openInformation(shell, "Migrate Project", NLS.bind("{0} was migrated.", project.getName())); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			ErrorDialog.openError(shell, "Migrate Project", null, status); //$NON-NLS-1$
		}
		return null;
	}
}
