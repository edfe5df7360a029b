/*
 * Drives the publish preference page and the publish error dialog through their SWT widgets. The
 * preference test opens the page without blocking, finds widgets by walking the shell's tree with
 * find(), fires clicks with click(), and then reads the stored values back through
 * PublishPreferencePage after OK. It reopens the page to see how a stored https URL is shown, and
 * at the end resets the two store keys it changed. The error test cannot call the blocking Show
 * and check the result afterwards, so a timer reads and then hides the native message box from
 * inside its modal loop.
 */
package com.ibm.imp.tools.server.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.Test;

import com.ibm.imp.tools.server.internal.Activator;
import com.ibm.imp.tools.server.internal.Constants;
import com.ibm.imp.tools.server.internal.popup.actions.PublishErrorMessageBox;
import com.ibm.imp.tools.server.preferences.PublishPreferencePage;
import com.ibm.puremeap.ant.PublishException;

public class PublishTest {

	/**
	 * Used both as the page to select and as the only page the dialog lists.
	 */
	private static final String PAGE_ID = "com.ibm.imp.tools.server.preferences.PublishPreferencePage"; //$NON-NLS-1$
	/**
	 * The two URLs differ only in scheme, which is what the SSL check box switches.
	 */
	private static final String DEFAULT_URL = "http://localhost:9080/applicationcenter"; //$NON-NLS-1$
	private static final String SSL_URL = "https://localhost:9080/applicationcenter"; //$NON-NLS-1$

	@Test
	public void preferencePageSwitchesSslAndStoresValues() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		PreferenceDialog dialog = openPage();
		List<Text> texts = find(dialog.getShell(), Text.class);
		// Taken from the end of the list, which find() fills in tree order, so text fields placed
		// earlier in the dialog do not shift these three.
		Text login = texts.get(texts.size() - 3), password = texts.get(texts.size() - 2), server = texts.get(texts.size() - 1);
		assertEquals(Constants.DEFAULT_LOGIN, login.getText());
		assertEquals(Constants.DEFAULT_PASS, password.getText());
		assertEquals(DEFAULT_URL, server.getText());
		// The password is masked with ECHO_CHAR until "show password" is clicked; an echo char of
		// 0 shows the text as typed.
		assertEquals(Constants.ECHO_CHAR, password.getEchoChar());
		click(button(dialog, Constants.SHOW_PASSWORD));
		assertEquals(0, password.getEchoChar());
		Button ssl = button(dialog, Constants.SSL);
		assertTrue(!ssl.getSelection());
		// Checking SSL rewrites the server URL from http to https.
		click(ssl);
		assertEquals(SSL_URL, server.getText());
		login.setText("tester"); //$NON-NLS-1$
		// JFace stores each dialog button's id as an Integer in its data, so this finds OK; its
		// selection event stores the values and closes the dialog.
		click(find(dialog.getShell(), Button.class).stream().filter(b -> Integer.valueOf(IDialogConstants.OK_ID).equals(b.getData())).findFirst().get());
		assertEquals("tester", PublishPreferencePage.getLogin()); //$NON-NLS-1$
		// The password was not edited, so the default is stored.
		assertEquals(Constants.DEFAULT_PASS, PublishPreferencePage.getPassword());
		assertEquals(SSL_URL, PublishPreferencePage.getServerURL());

		// A new dialog reads the values stored by the OK above.
		dialog = openPage();
		texts = find(dialog.getShell(), Text.class);
		ssl = button(dialog, Constants.SSL);
		// The check box state comes from the scheme of the stored URL, not from a stored flag of
		// its own.
		assertTrue("stored https URL checks SSL", ssl.getSelection()); //$NON-NLS-1$
		click(ssl);
		assertEquals(DEFAULT_URL, texts.get(texts.size() - 1).getText());
		// The label includes the & mnemonic marker, since button() compares the raw text.
		click(button(dialog, "Restore &Defaults")); //$NON-NLS-1$
		assertEquals(Constants.DEFAULT_LOGIN, texts.get(texts.size() - 3).getText());
		// Closed without OK, so Restore Defaults changed only the fields; the two keys this test
		// stored are reset by hand.
		dialog.close();
		store.setToDefault("loginProperty"); //$NON-NLS-1$
		store.setToDefault("serverProperty"); //$NON-NLS-1$
	}

	@Test
	public void errorDialogShowsEachPartCapitalized() throws Exception {
		// Display.getCurrent() gives null off the UI thread, so the test must run on it.
		Display display = Display.getCurrent();
		String[] shown = new String[2];
		// The timer fires after 500 ms, while Show is blocked in the dialog's modal loop; the
		// array carries title and message out of the lambda.
		display.timerExec(500, () -> {
			// This data key and the GTK class below work only with SWT on GTK.
			MessageBox box = (MessageBox) display.getData("org.eclipse.swt.internal.gtk.getModalDialog"); //$NON-NLS-1$
			shown[0] = box.getText();
			shown[1] = box.getMessage();
			try {
				// the dialog is GTK's own: hiding it ends its modal loop
				Field handle = MessageBox.class.getDeclaredField("handle"); //$NON-NLS-1$
				handle.setAccessible(true);
				Class<?> gtk = MessageBox.class.getClassLoader().loadClass("org.eclipse.swt.internal.gtk.GTK"); //$NON-NLS-1$
				// The native handle is a long, so the method is looked up with a long parameter.
				gtk.getMethod("gtk_widget_hide", long.class).invoke(null, handle.get(box)); //$NON-NLS-1$
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		// Split on ":" the text has four parts; the expected message keeps two of them, trimmed
		// and capitalized, and drops "x" and the blank trailing part.
		PublishErrorMessageBox.Show(shell, new PublishException("upload failed:x: server refused the file:  ")); //$NON-NLS-1$
		assertEquals(Constants.ERROR_DURING_PUBLISH, shown[0]);
		// The fixed message, a blank line, then one line per kept part.
		assertEquals(Constants.PUBLISH_ERROR_MESSAGE + "\n\nUpload failed\nServer refused the file", shown[1]); //$NON-NLS-1$
	}

	/**
	 * With blocking off, open() returns at once and the test can work the widgets of the open
	 * dialog.
	 */
	private static PreferenceDialog openPage() {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(shell, PAGE_ID, new String[] { PAGE_ID }, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		assertTrue(dialog.getSelectedPage() instanceof PublishPreferencePage);
		return dialog;
	}

	private static Button button(PreferenceDialog dialog, String text) {
		// Exact label match; get() throws NoSuchElementException if no button has that text.
		return find(dialog.getShell(), Button.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	/**
	 * notifyListeners alone does not toggle a check box, so its selection is flipped first to act
	 * like a user click; push buttons only get the event.
	 */
	private static void click(Button button) {
		if ((button.getStyle() & SWT.CHECK) != 0) {
			button.setSelection(!button.getSelection());
		}
		button.notifyListeners(SWT.Selection, null);
	}

	/**
	 * Depth first, each control before its children and children in getChildren order; callers
	 * that index from the end of the list rely on this order.
	 */
	private static <T extends Control> List<T> find(Control control, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(control)) {
			found.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}
}
