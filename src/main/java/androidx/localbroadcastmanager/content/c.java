package androidx.localbroadcastmanager.content;

public class c {
}
