package androidx.core.widget;

public class d {
}
