package androidx.core.content;

public class c {
}
