package org.bouncycastle.asn1.pkcs;

public class a {
}
