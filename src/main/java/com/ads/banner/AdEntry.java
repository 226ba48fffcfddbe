/*
 * Plain holder for one ad: its package name, its HTML markup and its app id.
 */
package com.ads.banner;

import java.io.Serializable;

public class AdEntry implements Serializable{
	public String packageName;
	public String html;
	public String appId;
}
