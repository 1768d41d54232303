package androidx.security.crypto;

public class g {
}
