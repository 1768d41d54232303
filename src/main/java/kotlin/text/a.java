package kotlin.text;

public class a {
}
