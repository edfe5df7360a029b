/*
 * Stand-in for RAD's Dojo tools (com.ibm.etools.webtools.dojo.core): the Dojo distributions of a type contributed to
 * the stand-in's dojoDistributions extension point.
 */
package com.ibm.etools.webtools.dojo.core.distributions.api;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

import com.ibm.etools.rad.internal.RadUtil;

public final class DojoDistributionManager {

	private DojoDistributionManager() {
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Collection getDojoDistributions(String type) {
		Collection distributions = new ArrayList();
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(RadUtil.PLUGIN_ID, "dojoDistributions")) { //$NON-NLS-1$
			if (type.equals(element.getAttribute("type"))) { //$NON-NLS-1$
				distributions.add(new DojoDistribution(element));
			}
		}
		return distributions;
	}
}
