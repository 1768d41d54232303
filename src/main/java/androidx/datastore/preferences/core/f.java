package androidx.datastore.preferences.core;

public class f {
}
