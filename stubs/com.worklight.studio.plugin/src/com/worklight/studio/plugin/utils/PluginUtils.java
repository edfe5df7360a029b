/*
 * Stand-in for Worklight Studio (com.worklight.studio.plugin): reads a Worklight project's layout: applications
 * under apps/, shell components under components/, an artifact's environment folders, and an environment's skins
 * (the artifact's folders named <environment>.<skin>).
 */
package com.worklight.studio.plugin.utils;

import com.worklight.common.type.Environment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public final class PluginUtils {

	private PluginUtils() {
	}

	public static Collection<String> getApplicationNames(IProject project) throws CoreException {
		return getFolderNames(project.getFolder("apps"), ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static IFolder getApplicationFolder(IProject project, String applicationName) {
		return project.getFolder("apps").getFolder(applicationName); //$NON-NLS-1$
	}

	public static List<Environment> getAppExistingOptimizationsEnvironments(IFolder applicationFolder) {
		return getExistingEnvironments(applicationFolder);
	}

	public static Collection<String> getSkinNames(IFolder applicationFolder, Environment environment) throws CoreException {
		return getFolderNames(applicationFolder, environment + "."); //$NON-NLS-1$
	}

	public static Collection<String> getShellNames(IProject project) throws CoreException {
		return getFolderNames(project.getFolder("components"), ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static IFolder getShellComponentFolder(IProject project, String shellName) {
		return project.getFolder("components").getFolder(shellName); //$NON-NLS-1$
	}

	public static List<Environment> getShellExistingOptimizationsEnvironments(IFolder shellComponentFolder) {
		return getExistingEnvironments(shellComponentFolder);
	}

	private static List<Environment> getExistingEnvironments(IFolder artifactFolder) {
		List<Environment> environments = new ArrayList<Environment>();
		for (Environment environment : Environment.values()) {
			if (artifactFolder.getFolder(environment.toString()).exists()) {
				environments.add(environment);
			}
		}
		return environments;
	}

	private static Collection<String> getFolderNames(IContainer parent, String prefix) throws CoreException {
		List<String> names = new ArrayList<String>();
		if (parent.exists()) {
			for (IResource member : parent.members()) {
				if (member.getType() == IResource.FOLDER && member.getName().startsWith(prefix)) {
					names.add(member.getName());
				}
			}
		}
		return names;
	}
}
