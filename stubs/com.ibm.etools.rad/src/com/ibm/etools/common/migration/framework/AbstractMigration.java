/*
 * Stand-in for RAD's migration framework (com.ibm.etools.common.migration.framework): a migration of a project,
 * with the files it changes.
 */
package com.ibm.etools.common.migration.framework;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractMigration {

	public abstract List<IFile> getResourcesToChange(IProject project, IProgressMonitor monitor);

	public abstract IMigrationStatus migrate(IProject project, IProgressMonitor monitor);
}
