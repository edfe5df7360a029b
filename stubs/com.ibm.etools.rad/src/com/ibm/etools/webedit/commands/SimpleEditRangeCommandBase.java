/*
 * Stand-in for Page Designer (com.ibm.etools.webedit.core): an edit command that runs its doExecute on the edit
 * domain that it targets (no undo history here, so its label is not kept).
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

public abstract class SimpleEditRangeCommandBase {

	private HTMLEditDomain domain;

	protected SimpleEditRangeCommandBase(String label) {
	}

	public void setCommandTarget(HTMLEditDomain domain) {
		this.domain = domain;
	}

	protected HTMLEditDomain getDomain() {
		return domain;
	}

	public boolean canExecute() {
		return domain != null && domain.getActiveModel() != null;
	}

	public void execute() {
		doExecute();
	}

	protected abstract void doExecute();
}
