/*
 * Stand-in for IBM Application Center publishing (com.ibm.puremeap.ant): the error a publish
 * to the Application Center ends with, carrying the server's error text.
 */
package com.ibm.puremeap.ant;

public class PublishException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String publishError;

	public PublishException(String publishError) {
		super(publishError);
		this.publishError = publishError;
	}

	public String getPublishError() {
		return publishError;
	}
}
