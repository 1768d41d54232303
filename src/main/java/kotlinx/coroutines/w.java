package kotlinx.coroutines;

public class w {
}
