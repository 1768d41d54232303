package kotlin.text;

public class r {
}
