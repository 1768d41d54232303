package androidx.core.widget;

public class e {
}
