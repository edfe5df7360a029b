/*
 * Stand-in for Worklight Studio (com.worklight.studio.plugin): the nature of a Worklight project. It configures no
 * builders.
 */
package com.worklight.studio.plugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

public class WorklightNature implements IProjectNature {

	private IProject project;

	@Override
	public void configure() {
	}

	@Override
	public void deconfigure() {
	}

	@Override
	public IProject getProject() {
		return project;
	}

	@Override
	public void setProject(IProject project) {
		this.project = project;
	}
}
