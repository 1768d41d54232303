package kotlin.collections;

public class v {
}
