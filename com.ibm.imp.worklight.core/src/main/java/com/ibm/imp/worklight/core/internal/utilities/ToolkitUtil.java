package com.ibm.imp.worklight.core.internal.utilities;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * Utility class to manage the toolkits in use with a worklight artifact.
 */
public class ToolkitUtil {
	
	// Prefix of the preference node path holding an artifact's toolkits.
	private static final String TOOLKIT_PREFIX = "toolkit/"; // $NON-NLS-1$
	
	// Hidden constructor since this is a utility class
	private ToolkitUtil () { }

	
	/**
	 * Return true if the given artifact has the given toolkit associated
	 * with it. 
	 * @param packageLevelFolder Folder of the worklight artifact.
	 * @param toolkit Toolkit property name
	 * @return boolean True if the current Worklight project has the given toolkit associated
	 * with it.
	 */
	public static boolean hasToolkit (IFolder packageLevelFolder, String toolkit) {
		// A null or inaccessible folder reads as "no toolkit" without touching preferences.
		// Otherwise node() creates the toolkit node if it is missing.
		if ((packageLevelFolder == null) || (!packageLevelFolder.isAccessible())) {return false;}
		Preferences prefnode = getToolkitNode(packageLevelFolder);
		return prefnode.getBoolean(toolkit, false);
	}
	
	
	
	/**
	 * Set the specified toolkit to be associated with 
	 * this worklight artifact
	 * @param packageLevelFolder Folder of the worklight artifact
	 * @param toolkit Toolkit name
	 */
	public static void addToolkit (IFolder packageLevelFolder, String toolkit) {
		// Null or blank toolkit names are ignored.
		if (packageLevelFolder == null || !packageLevelFolder.isAccessible() || toolkit == null || toolkit.trim().length() <= 0) {return;}
		Preferences node = getToolkitNode(packageLevelFolder);
		node.putBoolean(toolkit, true);
		// Each change is flushed at once so it persists in the project settings. Flush failures
		// are dropped.
		flush(node);
	}
	
	
	/**
	 * Remove the given toolkit from the list of toolkits associated
	 * with this worklight artifact.
	 * @param packageLevelFolder Folder of the worklight artifact
	 * @param toolkit Toolkit name
	 */
	public static void removeToolkit (IFolder packageLevelFolder, String toolkit) {
		if (packageLevelFolder == null || !packageLevelFolder.isAccessible() || toolkit == null || toolkit.trim().length() <= 0) {return;}
		Preferences node = getToolkitNode(packageLevelFolder);
		node.remove(toolkit);
		flush(node);
	}
	
	
	/**
	 * Clear all the toolkit preferences for this worklight artifact
	 * @param packageLevelFolder Folder of the worklight artifact
	 */
	public static void resetArtifact (IFolder packageLevelFolder) {
		if (packageLevelFolder == null || !packageLevelFolder.isAccessible()) {return;}
		Preferences prefnode = getToolkitNode(packageLevelFolder);
		// The parent is taken before removeNode because a removed node can no longer be used.
		// Flushing the parent persists the removal.
		Preferences parent = prefnode.parent();
		try {
			prefnode.removeNode();
		} catch (BackingStoreException e) {
			// Do nothing, it probably doesn't exists.
		}
		flush(parent);
	}
	
	
	/**
	 * Get the collection of toolkits associated with this worklight artifact
	 * @param packageLevelFolder Folder of the worklight artifact
	 * @return String[] List of the toolkit names to associating with this 
	 * artifact or empty array.
	 */
	public static String[] getToolkits (IFolder packageLevelFolder) {
		String[] childnodes = new String[] {};
		try {
			if (packageLevelFolder != null && packageLevelFolder.isAccessible()) {
				Preferences prefnode = getToolkitNode(packageLevelFolder);
				// The toolkit names are the keys of the artifact's node; removeToolkit drops a
				// name by removing its key.
				childnodes = prefnode.keys();
			}
		} catch (BackingStoreException e) {
			// Just ignore, the artifact probably has no preference node so return an 
			// empty array.
		}
		return childnodes;
	}
	
	/**
	 * Get the project preference node holding the toolkits of the worklight
	 * artifact defined by the given folder.
	 * @return
	 */
	private static Preferences getToolkitNode (IFolder packageLevelFolder) {
		// The first path segment is the project. The rest becomes the node path, e.g. /P/apps/App1
		// gives toolkit/apps/App1 under the plugin's project-scope node.
		IProject element = ResourcesPlugin.getWorkspace().getRoot().getProject(packageLevelFolder.getFullPath().segment(0));
		IScopeContext scope = new ProjectScope(element ); 
		Preferences prefs = scope.getNode("com.ibm.imp.worklight.core"); //$NON-NLS-1$
		// Return the toolkit node for the artifact's project-relative path
		return prefs.node(TOOLKIT_PREFIX + packageLevelFolder.getFullPath().removeFirstSegments(1).toString());
	}
	
	
	/**
	 * Save the preferences
	 * @param prefs
	 */
	private static void flush (Preferences prefs) {
		try {
			prefs.flush();
		} catch (BackingStoreException e) {
			// Do nothing.
		}	
	}
	
}
