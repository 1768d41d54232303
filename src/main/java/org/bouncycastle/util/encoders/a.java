package org.bouncycastle.util.encoders;

public class a {
}
