package androidx.core.app;

public class s {
}
