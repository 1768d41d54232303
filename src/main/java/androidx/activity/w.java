package androidx.activity;

public class w {
}
