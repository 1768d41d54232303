package org.bouncycastle.asn1.isara;

public class a {
}
