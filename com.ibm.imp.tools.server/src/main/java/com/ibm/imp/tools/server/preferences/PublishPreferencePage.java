/*
 * Builds a preference page that stores a login, a password and a server URL, and offers static
 * getters that read those same keys back from the plug-in's preference store. The workbench calls
 * init to register defaults, then createFieldEditors to build the widgets, then initialize to load
 * stored values into them. The page keeps the text controls and the SSL check box in fields so
 * that listeners, initialize and performDefaults can change them directly. The SSL check box and
 * the server URL's scheme are kept in step: checking the box edits the URL, and loading a URL sets
 * the box.
 */
package com.ibm.imp.tools.server.preferences;

import com.ibm.imp.tools.server.internal.Activator;
import com.ibm.imp.tools.server.internal.Constants;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class PublishPreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {

	/**
	 * Text control taken from the login field editor; performDefaults writes into it directly.
	 */
	private Text loginText;
	/**
	 * Password control; it starts masked with the echo character, and the show-password box
	 * toggles that mask.
	 */
	private Text passText;
	/**
	 * Server URL control, read and rewritten by the SSL listener and by initialize and
	 * performDefaults.
	 */
	private Text serverText;
	private Button sslCheckBox;

	/**
	 * GRID style makes the page lay its children out in columns, which is why each group below
	 * spans two of them.
	 */
	public PublishPreferencePage() {
		super(FieldEditorPreferencePage.GRID);
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
		setDescription(Constants.PAGE_DESCRIPTION);
		setTitle(Constants.PREFERENCES_TITLE);
	}

	/**
	 * Lays out the same fields as createFieldEditors, but flat on the page and split by separator
	 * labels instead of inside titled groups.
	 */
	public void createFieldEditorsOrig() {
		Composite parent= getFieldEditorParent();
		
		Label label = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		StringFieldEditor login = new StringFieldEditor(
				"loginProperty", Constants.LOGIN_LABEL, parent);
		loginText = login.getTextControl(parent);
		addField(login);
		StringFieldEditor pass = new StringFieldEditor(
				"passwordProperty", Constants.PASSWORD_LABEL,
				parent);
		addField(pass);
		passText = pass.getTextControl(parent);
		passText.setEchoChar(Constants.ECHO_CHAR);
		// The empty label fills the first grid column, so the check box lines up under the text
		// fields.
		new Label(parent, SWT.HORIZONTAL);
		final Button showPasswordCheckBox = new Button(parent,
				SWT.CHECK);
		showPasswordCheckBox.setText(Constants.SHOW_PASSWORD);
		showPasswordCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Button b = (Button) e.getSource();
				char echoChar = b.getSelection() ? 0
						: Constants.ECHO_CHAR;
				passText.setEchoChar(echoChar);
			}
		});

		Label label3 = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = SWT.FILL;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.horizontalSpan = 2;
		label3.setLayoutData(gridData3);
		StringFieldEditor server = new StringFieldEditor(
				"serverProperty", Constants.SERVER_LABEL,
				parent);
		addField(server);
		serverText = server.getTextControl(parent);
		new Label(parent, SWT.HORIZONTAL);
		sslCheckBox = new Button(parent,
				SWT.CHECK);
		sslCheckBox.setText(Constants.SSL);
		sslCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				Button selection = (Button) event.getSource();
				boolean sslEnabled = selection.getSelection();
				String currentValue = serverText.getText();
				if(sslEnabled && currentValue.startsWith("http") && !currentValue.startsWith("https")) {
					currentValue = currentValue.replaceFirst("http", "https");
				}
				if(!sslEnabled && currentValue.startsWith("https")) {
					currentValue = currentValue.replaceFirst("https", "http");
				}
				serverText.setText(currentValue);
			}
		});
		boolean sslEnabled = serverText.getText().startsWith("https");
		sslCheckBox.setSelection(sslEnabled);		
	}

	/**
	 * Each group has a two-column grid, so every field editor gets one label cell and one text
	 * cell, and each check box follows an empty placeholder label.
	 */
	public void createFieldEditors() {
		Composite parent= getFieldEditorParent();
		Group loginGroup = new Group(parent, SWT.NONE);
		loginGroup.setText(Constants.LOGIN_TITLE);
		GridData loginGroupGridData = new GridData();
		loginGroupGridData.horizontalAlignment = SWT.FILL;
		loginGroupGridData.grabExcessHorizontalSpace = true;
		loginGroupGridData.horizontalSpan = 2;
		loginGroup.setLayoutData(loginGroupGridData);
		
		GridLayout loginLayout = new GridLayout();
		loginLayout.numColumns = 2;
		loginGroup.setLayout(loginLayout);
		StringFieldEditor login = new StringFieldEditor(
				"loginProperty", Constants.LOGIN_LABEL, loginGroup);
		loginText = login.getTextControl(loginGroup);
		addField(login);
		StringFieldEditor pass = new StringFieldEditor(
				"passwordProperty", Constants.PASSWORD_LABEL,
				loginGroup);
		addField(pass);
		passText = pass.getTextControl(loginGroup);
		passText.setEchoChar(Constants.ECHO_CHAR);
		new Label(loginGroup, SWT.HORIZONTAL);
		final Button showPasswordCheckBox = new Button(loginGroup,
				SWT.CHECK);
		showPasswordCheckBox.setText(Constants.SHOW_PASSWORD);
		showPasswordCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Button b = (Button) e.getSource();
				// An echo character of 0 makes SWT show the password as plain text; clearing the
				// box brings the mask back.
				char echoChar = b.getSelection() ? 0
						: Constants.ECHO_CHAR;
				passText.setEchoChar(echoChar);
			}
		});

		Group serverGroup = new Group(parent, SWT.NONE);
		serverGroup.setText(Constants.SERVER_TITLE);
		GridData serverGroupGridData = new GridData();
		serverGroupGridData.horizontalAlignment = SWT.FILL;
		serverGroupGridData.grabExcessHorizontalSpace = true;
		serverGroupGridData.horizontalSpan = 2;
		serverGroup.setLayoutData(serverGroupGridData);
		GridLayout serverLayout = new GridLayout();
		serverLayout.numColumns = 2;
		serverGroup.setLayout(serverLayout);
		StringFieldEditor server = new StringFieldEditor(
				"serverProperty", Constants.SERVER_LABEL,
				serverGroup);
		addField(server);
		serverText = server.getTextControl(serverGroup);
		new Label(serverGroup, SWT.HORIZONTAL);
		sslCheckBox = new Button(serverGroup,
				SWT.CHECK);
		sslCheckBox.setText(Constants.SSL);
		sslCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				Button selection = (Button) event.getSource();
				boolean sslEnabled = selection.getSelection();
				String currentValue = serverText.getText();
				// The extra "https" test keeps an already secure URL from becoming "httpss".
				if(sslEnabled && currentValue.startsWith("http") && !currentValue.startsWith("https")) {
					currentValue = currentValue.replaceFirst("http", "https");
				}
				if(!sslEnabled && currentValue.startsWith("https")) {
					currentValue = currentValue.replaceFirst("https", "http");
				}
				serverText.setText(currentValue);
			}
		});
		// The stored value is loaded in initialize, which runs after this method, so initialize
		// repeats this step once the text holds the real URL.
		boolean sslEnabled = serverText.getText().startsWith("https");
		sslCheckBox.setSelection(sslEnabled);		
	}
	
	public void init(IWorkbench workbench) {
		IPreferenceStore store = Activator.getDefault()
				.getPreferenceStore();
		// Registers fallback values, so getString on these keys returns them when nothing has been
		// saved.
		store.setDefault("loginProperty", Constants.DEFAULT_LOGIN);
		store.setDefault("passwordProperty", Constants.DEFAULT_PASS);
		store.setDefault("serverProperty", "http://localhost:9080/applicationcenter");
	}

	@Override
	protected void initialize() {
		// The superclass loads each field editor from the store first, so the SSL box is set from
		// the loaded URL and not from an empty control.
		super.initialize();
		boolean sslEnabled = serverText.getText().startsWith("https");
		sslCheckBox.setSelection(sslEnabled);		
	}

	@Override
	protected void performDefaults() {
		// Puts the default values straight into the controls; the field editors write them to the
		// store only when the page is confirmed.
		loginText.setText(Constants.DEFAULT_LOGIN);
		passText.setText(Constants.DEFAULT_PASS);
		serverText.setText("http://localhost:9080/applicationcenter");
		// The default URL uses plain http, so this step clears the SSL box.
		boolean sslEnabled = serverText.getText().startsWith("https");
		sslCheckBox.setSelection(sslEnabled);		
	}

	@Override
	public boolean performOk() {
		return super.performOk();
	}

	/**
	 * Reads the saved value straight from the store, so it works without the page being open;
	 * before any default is registered, an unset key gives an empty string.
	 */
	public static String getLogin() {
		return Activator.getDefault().getPreferenceStore().getString(
				"loginProperty");
	}
	
	public static String getPassword() {
		return Activator.getDefault().getPreferenceStore().getString(
				"passwordProperty");
	}

	public static String getServerURL() {
		return Activator.getDefault().getPreferenceStore().getString(
				"serverProperty");
	}
}
