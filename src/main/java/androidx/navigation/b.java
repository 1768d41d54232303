package androidx.navigation;

public class b {
}
