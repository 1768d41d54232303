package androidx.core.view;

public class N {
}
