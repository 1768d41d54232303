package kotlin.collections;

public class f {
}
