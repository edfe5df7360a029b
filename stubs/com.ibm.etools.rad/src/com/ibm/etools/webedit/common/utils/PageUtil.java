/*
 * Stand-in for Page Designer (com.ibm.etools.webedit.core): where a script tag of the edited page goes, its head.
 */
package com.ibm.etools.webedit.common.utils;

import org.w3c.dom.Node;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

public final class PageUtil {

	private PageUtil() {
	}

	public static Node findAppropriateScriptTagParent(HTMLEditDomain domain) {
		return domain.getActiveModel().getDocument().getElementsByTagName("head").item(0); //$NON-NLS-1$
	}
}
