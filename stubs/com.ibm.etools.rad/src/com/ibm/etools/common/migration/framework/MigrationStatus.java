/*
 * Stand-in for RAD's migration framework (com.ibm.etools.common.migration.framework): the outcome of a migration.
 */
package com.ibm.etools.common.migration.framework;

import org.eclipse.core.runtime.IStatus;

public class MigrationStatus implements IMigrationStatus {

	private final IStatus status;

	public MigrationStatus(IStatus status) {
		this.status = status;
	}

	@Override
	public IStatus getStatus() {
		return status;
	}
}
