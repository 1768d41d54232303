package androidx.activity;

public class u {
}
