package org.bouncycastle.pqc.asn1;

public class e {
}
