package okio.internal;

public class c {
}
