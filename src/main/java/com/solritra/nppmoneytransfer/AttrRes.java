/*
 * Two public, non-final static int values named kyctypeid and kyctypeoption.
 */
package com.solritra.nppmoneytransfer;

public abstract class AttrRes {
	public static int kyctypeid=2130903061;

	public static int kyctypeoption=2130903062;
}
