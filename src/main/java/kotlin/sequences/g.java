package kotlin.sequences;

public class g {
}
