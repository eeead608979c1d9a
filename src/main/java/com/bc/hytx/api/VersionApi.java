/*
 * Builds the version-info URL from a fixed path whose last segment is always 3, prefixed with
 * Config.WEBSERVICE_URL.
 */
package com.bc.hytx.api;

public class VersionApi {
	public final static String ACTION_VERSION = "version/getVersionInfo/3";

	public final static int API_VERSION = 0x1101;

	public static String url;

	public static String getVersionUrl() {

		url = String.format(ACTION_VERSION);
		return new StringBuffer(Config.WEBSERVICE_URL).append(url).toString();
	}
}
