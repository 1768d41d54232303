package androidx.core.app;

public class b {
}
