package kotlin.internal.jdk7;

public class a {
}
