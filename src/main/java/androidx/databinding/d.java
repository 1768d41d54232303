package androidx.databinding;

public class d {
}
