/*
 * Stand-in for Page Designer (com.ibm.etools.webedit.common): the edit domain over the WTP DOM model of the page
 * being edited.
 */
package com.ibm.etools.webedit.common.editdomain;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class HTMLEditDomain {

	private final IDOMModel model;

	public HTMLEditDomain(IDOMModel model) {
		this.model = model;
	}

	public IDOMModel getModel() {
		return model;
	}

	public IDOMModel getActiveModel() {
		return model;
	}
}
