package org.bouncycastle.pqc.crypto.util;

public class c {
}
