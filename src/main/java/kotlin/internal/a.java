package kotlin.internal;

public class a {
}
