package kotlin;

public class u {
}
