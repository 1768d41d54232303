package androidx.core.app;

public class g {
}
