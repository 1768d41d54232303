package kotlin.time;

public class a {
}
