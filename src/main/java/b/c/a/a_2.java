package b.c.a;

/**
 * Type of the registry's second singleton; declares no members.
 */
public interface a_2 {
}
