/*
 * Stand-in for RAD's migration framework (com.ibm.etools.common.migration.framework): the outcome of a migration.
 */
package com.ibm.etools.common.migration.framework;

import org.eclipse.core.runtime.IStatus;

public interface IMigrationStatus {

	IStatus getStatus();
}
