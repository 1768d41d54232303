package androidx.core.view;

public class f {
}
