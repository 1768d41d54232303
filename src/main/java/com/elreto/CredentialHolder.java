/*
 * Plain holder for three string values, with no behavior and no checks.
 */
package com.elreto;

public final class CredentialHolder {

    public String firstValue;

    public String secondValue;

    public String thirdValue;
}
