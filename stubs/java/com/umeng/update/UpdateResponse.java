// A plain stand-in for the Umeng update SDK, which is not served.
package com.umeng.update;

public class UpdateResponse {

	/**
	 * Only the version is kept, whereas the Umeng class also carries other update details such as
	 * the update log.
	 */
	public String version;

	public UpdateResponse(String version) {
		this.version = version;
	}
}
