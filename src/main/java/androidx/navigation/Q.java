package androidx.navigation;

public class Q {
}
