/*
 * Holds a built report: its text body, readable through getBody, and the signature set by the
 * builder.
 */
package app.report;

public class ReportRecord {

	private String body;

	private String signature;

	public ReportRecord() {
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
