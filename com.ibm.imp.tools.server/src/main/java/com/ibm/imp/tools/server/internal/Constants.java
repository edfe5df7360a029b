/*
 * Fixed English UI strings for publishing applications to a server: page title and description,
 * login and server field labels, error texts, the character that masks a hidden password, and
 * default login values.
 */
package com.ibm.imp.tools.server.internal;

public class Constants {

	public static final String PAGE_DESCRIPTION = "Settings used to publish applications to the Application Center.";
	public static final String PREFERENCES_TITLE = "Publish";

	public static final String LOGIN_TITLE = "Login";
	public static final String LOGIN_LABEL = "Login:";
	public static final String PASSWORD_LABEL = "Password:";
	public static final String SHOW_PASSWORD = "Show password";
	public static final char ECHO_CHAR = '*';

	public static final String SERVER_TITLE = "Server";
	public static final String SERVER_LABEL = "Server URL:";
	public static final String SSL = "Use SSL";

	public static final String DEFAULT_LOGIN = "appcenteradmin";
	public static final String DEFAULT_PASS = "admin";

	public static final String ERROR_DURING_PUBLISH = "Error during publish";
	public static final String PUBLISH_ERROR_MESSAGE = "The application could not be published:";
}
