package androidx.core.view;

public class X {
}
