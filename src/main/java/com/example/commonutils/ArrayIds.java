package com.example.commonutils;

/**
 * Resource ids (array) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class ArrayIds {
    public static int KYCType = 2130903042;
    public static int KYCTypeID = 2130903043;
    public static int RDservicePackage = 2130903048;
    public static int RDserviceType = 2130903049;
    public static int scanstatusID = 2130903070;
    public static int scanstatusOption = 2130903071;
}
