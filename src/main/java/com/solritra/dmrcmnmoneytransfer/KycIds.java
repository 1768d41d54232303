/*
 * Holds four public static int fields that are not final, so any class can read them or overwrite
 * them at runtime.
 */
package com.solritra.dmrcmnmoneytransfer;

public abstract class KycIds {
    public static int RDservicePackage = 2130903048;
    public static int RDserviceType = 2130903049;
    public static int kyctypeid = 2130903061;
    public static int kyctypeoption = 2130903062;
}
