/*
 * Stand-in for RAD's Dojo tools (com.ibm.etools.webtools.dojo.core): a Dojo distribution contributed to the stand-in's
 * dojoDistributions extension point, a folder of the contributing bundle whose files a Dojo install copies.
 */
package com.ibm.etools.webtools.dojo.core.distributions.api;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.rad.internal.RadUtil;

public class DojoDistribution {

	private final IConfigurationElement element;

	DojoDistribution(IConfigurationElement element) {
		this.element = element;
	}

	public String getId() {
		return element.getAttribute("id"); //$NON-NLS-1$
	}

	public void install(IFolder folder, IProgressMonitor monitor) throws CoreException {
		RadUtil.createFolder(folder);
		IPath location = new Path(element.getAttribute("location")).makeAbsolute(); //$NON-NLS-1$
		Enumeration<URL> entries = Platform.getBundle(element.getContributor().getName()).findEntries(location.toString(), "*", true); //$NON-NLS-1$
		while (entries.hasMoreElements()) {
			URL entry = entries.nextElement();
			IPath path = new Path(entry.getPath()).makeRelativeTo(location);
			if (!entry.getPath().endsWith("/")) { //$NON-NLS-1$
				IFile file = folder.getFile(path);
				RadUtil.createFolder(file.getParent());
				try (InputStream in = entry.openStream()) {
					file.create(in, true, monitor);
				} catch (IOException e) {
					throw new CoreException(new Status(IStatus.ERROR, RadUtil.PLUGIN_ID, e.getMessage(), e));
				}
			}
		}
	}
}
