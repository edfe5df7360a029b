/*
 * Stand-in for RAD's migration framework (com.ibm.etools.common.migration.framework): whether any contributed
 * migration is enabled for a project.
 */
package com.ibm.etools.common.migration.framework.internal;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;

public class MigrationsPropertyTester extends PropertyTester {

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		return !Migrations.getEnabledMigrations((IProject) receiver).isEmpty();
	}
}
