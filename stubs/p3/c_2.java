package p3;

/**
 * Stand-in for the ads SDK's initialisation listener (in stubs/): {@code a()} runs when it is done.
 */
public interface c_2 {
    void a();
}
