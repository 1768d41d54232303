package kotlinx.coroutines.tasks;

public class a {
}
