package androidx.camera.core.internal;

public class a {
}
