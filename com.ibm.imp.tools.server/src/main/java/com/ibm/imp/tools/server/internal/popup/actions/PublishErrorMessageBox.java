/*
 * Shows a modal error dialog for a failed publish and returns the id of the button the user
 * pressed.
 */
package com.ibm.imp.tools.server.internal.popup.actions;

import com.ibm.imp.tools.server.internal.Constants;
import com.ibm.puremeap.ant.PublishException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class PublishErrorMessageBox {
	
	public static int Show(Shell shell, PublishException pe){
		MessageBox pemb = new MessageBox(shell,SWT.OK | SWT.ICON_ERROR);
		pemb.setText(Constants.ERROR_DURING_PUBLISH);
		
		// Each colon-separated part of the error goes on its own capitalized line
		String [] splt = pe.getPublishError().split(":");
		String msg = "";
		for (String s: splt){
			// Parts of one character or less are dropped before trimming, so an error text of
			// "a:b" yields no lines.
			if (s != null && s.length() > 1){
				s = s.trim();
				if (s.isEmpty()){
					continue;
				}
				// The empty check above leaves at least one character, so substring(0,1) cannot
				// fail.
				s = s.substring(0,1).toUpperCase() + s.substring(1);
				msg += "\n" + s;
			}
		}
		pemb.setMessage(Constants.PUBLISH_ERROR_MESSAGE+"\n"+ msg);
		return pemb.open();
	}
}
